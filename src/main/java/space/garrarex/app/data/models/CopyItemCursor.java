/*
 * ObjectBox cursor that turns a CopyItem into one native write of its two strings and three longs;
 * the nested factory creates it for a transaction and cursor handle, and put copies the stored id
 * back onto the item.
 */
package space.garrarex.app.data.models;

import app.data.meta.CopyItemEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

public final class CopyItemCursor extends Cursor<CopyItem> {
    public static final CopyItemEntityInfo.CopyItemIdGetter idProperty = CopyItemEntityInfo.idGetter;
    public static final int titleOffset = CopyItemEntityInfo.titleProperty.id;
    public static final int valueOffset = CopyItemEntityInfo.valueProperty.id;
    public static final int orderOffset = CopyItemEntityInfo.orderProperty.id;
    public static final int orderGlobalOffset = CopyItemEntityInfo.orderGlobalProperty.id;
    public static final int categoryIdOffset = CopyItemEntityInfo.categoryIdProperty.id;

    public static final class Factory implements CursorFactory<CopyItem> {
        @Override
        public Cursor<CopyItem> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CopyItemCursor(transaction, cursorHandle, boxStoreForEntities);
        }
    }

    public CopyItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CopyItemEntityInfo.entityInfo, boxStore);
    }

    @Override
    public long getId(CopyItem item) {
        // The id getter is only checked for presence; the id itself is read straight from the
        // item.
        Objects.requireNonNull(idProperty);
        return item.getId();
    }

    @Override
    public long put(CopyItem item) {
        String title = item.getTitle();
        // Each null string is paired with property id 0 so that field is left out of the write.
        int titleId = title != null ? titleOffset : 0;
        String value = item.getValue();
        int valueId = value != null ? valueOffset : 0;
        long collect313311 = Cursor.collect313311(this.cursor, item.getId(), 3, titleId, title, valueId, value, 0, null, 0, null, orderOffset, item.getOrder(), orderGlobalOffset, item.getOrderGlobal(), categoryIdOffset, item.getCategoryId(), 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // An item put with id 0 receives the id the store assigned, so callers can keep using the
        // same object afterwards.
        item.setId(collect313311);
        return collect313311;
    }
}
