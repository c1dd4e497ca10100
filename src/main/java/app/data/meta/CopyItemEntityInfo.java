/*
 * ObjectBox entity metadata for CopyItem, describing six properties: id, title, value,
 * per-category order, orderGlobal and categoryId. CopyItemRepositoryImpl uses them for filtering,
 * text search and both sort orders. entityInfo is declared before the Property fields that take
 * it, and the static block fills the properties array by ordinal.
 */
package app.data.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.data.models.CopyItemCursor;

public final class CopyItemEntityInfo implements EntityInfo<CopyItem> {

    @Override
    public String getEntityName() {
        return "CopyItem";
    }

    @Override
    public Class<CopyItem> getEntityClass() {
        return CopyItem.class;
    }

    @Override
    public CursorFactory<CopyItem> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CopyItem> getIdGetter() {
        return idGetter;
    }

    public static final CursorFactory<CopyItem> cursorFactory = new CopyItemCursor.Factory();

    public static final CopyItemIdGetter idGetter = new CopyItemIdGetter();

    public static final class CopyItemIdGetter implements IdGetter<CopyItem> {
        @Override
        public long getId(CopyItem object) {
            return object.getId();
        }
    }

    public final static CopyItemEntityInfo entityInfo = new CopyItemEntityInfo();

    public final static Property<CopyItem> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal and property id differ for most fields: title is ordinal 1 but id 5, value 2 and 2,
     * order 3 and 3, orderGlobal 4 and 6, categoryId 5 and 4. Neither number can be derived from
     * the other.
     */
    public final static Property<CopyItem> titleProperty = new Property<>(entityInfo, 1, 5, String.class, "title");

    public final static Property<CopyItem> valueProperty = new Property<>(entityInfo, 2, 2, String.class, "value");

    public final static Property<CopyItem> orderProperty = new Property<>(entityInfo, 3, 3, long.class, "order");

    public final static Property<CopyItem> orderGlobalProperty = new Property<>(entityInfo, 4, 6, long.class, "orderGlobal");

    public final static Property<CopyItem> categoryIdProperty = new Property<>(entityInfo, 5, 4, long.class, "categoryId");
    @SuppressWarnings("unchecked")
    public final static Property<CopyItem>[] properties = new Property[6];

    static {
        // Each slot matches the ordinal passed to that property, 0 through 5.
        properties[0] = idProperty;
        properties[1] = titleProperty;
        properties[2] = valueProperty;
        properties[3] = orderProperty;
        properties[4] = orderGlobalProperty;
        properties[5] = categoryIdProperty;
    }

    @Override
    public Property<CopyItem>[] getAllProperties() {
        return properties;
    }

    @Override
    public String getDbName() {
        return getEntityName();
    }

    @Override
    public int getEntityId() {
        // Entity id 2, distinct from the 1 used by CategoryEntityInfo.
        return 2;
    }

    @Override
    public Property<CopyItem> getIdProperty() {
        return idProperty;
    }
}
