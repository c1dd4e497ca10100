package app.data.meta;

import r.a.c;
import r.a.f;

import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.data.models.CopyItemCursor;

public final class CopyItemEntityInfo implements c<CopyItem> {

    @Override
    public String h() {
        return "CopyItem";
    }

    @Override
    public Class<CopyItem> o() {
        return CopyItem.class;
    }

    @Override
    public r.a.h.a<CopyItem> k() {
        return cursorFactory;
    }

    @Override
    public r.a.h.b_2<CopyItem> l() {
        return idGetter;
    }

    public static final r.a.h.a<CopyItem> cursorFactory = new CopyItemCursor.Factory();

    public static final CopyItemIdGetter idGetter = new CopyItemIdGetter();

    public static final class CopyItemIdGetter implements r.a.h.b_2<CopyItem> {}

    /**
     * This must stay above the property fields. Static fields initialize in text order, so moving
     * it down would give them null.
     */
    public final static CopyItemEntityInfo entityInfo = new CopyItemEntityInfo();

    public final static f<CopyItem> idProperty = new f<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * The second number does not follow slot order here (title 5, value 2), so it is not derived
     * from position.
     */
    public final static f<CopyItem> titleProperty = new f<>(entityInfo, 1, 5, String.class, "title");

    public final static f<CopyItem> valueProperty = new f<>(entityInfo, 2, 2, String.class, "value");

    public final static f<CopyItem> orderProperty = new f<>(entityInfo, 3, 3, long.class, "order");

    public final static f<CopyItem> orderGlobalProperty = new f<>(entityInfo, 4, 6, long.class, "orderGlobal");

    public final static f<CopyItem> categoryIdProperty = new f<>(entityInfo, 5, 4, long.class, "categoryId");
    /**
     * Six properties fill six slots, and each slot index must match that property's first number.
     */
    @SuppressWarnings("unchecked")
    public final static f<CopyItem>[] properties = new f[6];

    static {
        properties[0] = idProperty;
        properties[1] = titleProperty;
        properties[2] = valueProperty;
        properties[3] = orderProperty;
        properties[4] = orderGlobalProperty;
        properties[5] = categoryIdProperty;
    }

    @Override
    public f<CopyItem>[] n() {
        return properties;
    }
}
