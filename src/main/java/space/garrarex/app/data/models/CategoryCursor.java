/*
 * ObjectBox cursor that maps Category objects to stored properties; the nested factory builds one
 * for a transaction and cursor handle, and put writes the value and order in one native call, then
 * stores the returned id back on the object.
 */
package space.garrarex.app.data.models;

import app.data.meta.CategoryEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

public final class CategoryCursor extends Cursor<Category> {
    public static final CategoryEntityInfo.CategoryIdGetter idProperty = CategoryEntityInfo.idGetter;
    public static final int valueOffset = CategoryEntityInfo.titleProperty.id;
    public static final int orderOffset = CategoryEntityInfo.orderProperty.id;

    public static final class Factory implements CursorFactory<Category> {
        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CategoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CategoryEntityInfo.entityInfo, boxStore);
    }

    @Override
    public long getId(Category category) {
        Objects.requireNonNull(idProperty);
        return category.getId();
    }

    @Override
    public long put(Category category) {
        String value = category.getValue();
        // A null value is passed with property id 0 so the store leaves that field out instead of
        // writing a null string.
        int valueId = value != null ? valueOffset : 0;
        long collect313311 = Cursor.collect313311(this.cursor, category.getId(), 3, valueId, value, 0, null, 0, null, 0, null, orderOffset, category.getOrder(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the returned id back lets a new entity, put with id 0, carry the id the store
        // assigned to it.
        category.setId(collect313311);
        return collect313311;
    }
}
