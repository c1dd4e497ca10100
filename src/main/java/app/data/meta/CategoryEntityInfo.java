/*
 * ObjectBox entity metadata for Category: the entity name, class, cursor factory and id getter,
 * plus three properties that CategoryRepositoryImpl uses to filter and sort. The static fields
 * describe the schema, and getAllProperties returns the properties indexed by ordinal.
 */
package app.data.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CategoryCursor;

public final class CategoryEntityInfo implements EntityInfo<Category> {

    @Override
    public String getEntityName() {
        return "Category";
    }

    @Override
    public Class<Category> getEntityClass() {
        return Category.class;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return idGetter;
    }

    public static final CursorFactory<Category> cursorFactory = new CategoryCursor.Factory();

    public static final CategoryIdGetter idGetter = new CategoryIdGetter();

    public static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        public long getId(Category object) {
            return object.getId();
        }
    }

    /**
     * Declared before the Property fields because each of them is constructed with entityInfo;
     * moved below them, the properties would receive null.
     */
    public final static CategoryEntityInfo entityInfo = new CategoryEntityInfo();

    public final static Property<Category> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * The arguments are ordinal, property id, type and name; titleProperty carries the name value,
     * not title.
     */
    public final static Property<Category> titleProperty = new Property<>(entityInfo, 1, 2, String.class, "value");

    public final static Property<Category> orderProperty = new Property<>(entityInfo, 2, 3, long.class, "order");
    @SuppressWarnings("unchecked")
    public final static Property<Category>[] properties = new Property[3];

    static {
        // Each array index must equal that property's ordinal: id 0, title 1, order 2.
        properties[0] = idProperty;
        properties[1] = titleProperty;
        properties[2] = orderProperty;
    }

    @Override
    public Property<Category>[] getAllProperties() {
        return properties;
    }

    @Override
    public String getDbName() {
        return getEntityName();
    }

    @Override
    public int getEntityId() {
        // Entity id 1, distinct from the 2 used by CopyItemEntityInfo.
        return 1;
    }

    @Override
    public Property<Category> getIdProperty() {
        return idProperty;
    }
}
