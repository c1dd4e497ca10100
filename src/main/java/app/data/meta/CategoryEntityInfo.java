package app.data.meta;

import r.a.c;
import r.a.f;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CategoryCursor;

public final class CategoryEntityInfo implements c<Category> {

    @Override
    public String h() {
        return "Category";
    }

    @Override
    public Class<Category> o() {
        return Category.class;
    }

    @Override
    public r.a.h.a<Category> k() {
        return cursorFactory;
    }

    @Override
    public r.a.h.b_2<Category> l() {
        return idGetter;
    }

    public static final r.a.h.a<Category> cursorFactory = new CategoryCursor.Factory();

    public static final CategoryIdGetter idGetter = new CategoryIdGetter();

    public static final class CategoryIdGetter implements r.a.h.b_2<Category> {}

    /**
     * This must stay above the property fields. Static fields initialize in text order, so moving
     * it down would hand them null.
     */
    public final static CategoryEntityInfo entityInfo = new CategoryEntityInfo();

    /**
     * Each property's first number equals its slot in properties; keep them in step when adding
     * fields.
     */
    public final static f<Category> idProperty = new f<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * titleProperty maps to the field named "value".
     */
    public final static f<Category> titleProperty = new f<>(entityInfo, 1, 2, String.class, "value");

    public final static f<Category> orderProperty = new f<>(entityInfo, 2, 3, long.class, "order");
    @SuppressWarnings("unchecked")
    public final static f<Category>[] properties = new f[3];

    static {
        properties[0] = idProperty;
        properties[1] = titleProperty;
        properties[2] = orderProperty;
    }

    @Override
    public f<Category>[] n() {
        return properties;
    }
}
