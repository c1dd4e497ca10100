/*
 * Stores CopyItem entities in the ObjectBox box from the injected BoxStoreHolder and keeps two
 * sort keys. order is numbered within one category, and orderGlobal is numbered across all items.
 * Methods that take a category id treat -1 as all categories: they drop the categoryId filter and
 * sort by orderGlobal instead of order. put fills both keys inside a transaction when order is 0,
 * and putAll, clear and remove also run in transactions.
 */
package app.billing;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

import app.data.meta.CopyItemEntityInfo;
import app.data.prefs.BoxStoreHolder;

public final class CopyItemRepositoryImpl  implements CopyItemRepository {

    public final BoxStore store;
    public final Box<CopyItem> box;

    public CopyItemRepositoryImpl(BoxStoreHolder container) {
        t.o.c.g.e(container, "container");
        this.store = container.boxStore;
        this.box = this.store.boxFor(CopyItem.class);
    }

    @Override
    public Query<CopyItem> queryByCategory(long mainCategoryId){

        Query query;
        QueryBuilder qb;
        // With a real id the query keeps only that category and sorts by per-category order; -1
        // drops the filter and sorts by orderGlobal instead.
        if(mainCategoryId != -1L){
            qb = this.box.query();
            qb.equal(CopyItemEntityInfo.categoryIdProperty,mainCategoryId);
            // The title and value conditions are joined by or() and aliased title and value, so
            // callers can set search text on either one through the returned Query.
            qb.contains(CopyItemEntityInfo.titleProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
            qb.parameterAlias("title");
            qb.or();
            qb.contains(CopyItemEntityInfo.valueProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
            qb.parameterAlias("value");
            qb.order(CopyItemEntityInfo.orderProperty, 0);
            query = qb.build();
        }else{

            qb = this.box.query();
            qb.contains(CopyItemEntityInfo.titleProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
            qb.parameterAlias("title");
            qb.or();
            qb.contains(CopyItemEntityInfo.valueProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
            qb.parameterAlias("value");
            qb.order(CopyItemEntityInfo.orderGlobalProperty, 0);
            query = qb.build();
        }

        t.o.c.g.d(query,
                "store.query()\n          \u2026\n                .build()");
        return query;
    }

    @Override
    public List<CopyItem> getByCategory(long mainCategoryId){

        QueryBuilder qb;
        Query query;
        // Same category split as queryByCategory but without text conditions, so the list holds
        // every item in scope. For example, id 3 lists category 3 by order, and -1 lists all items
        // by orderGlobal.
        if(mainCategoryId != -1L){

            qb = this.box.query();
            qb.equal(CopyItemEntityInfo.categoryIdProperty,mainCategoryId);
            qb.order(CopyItemEntityInfo.orderProperty, 0);
            query = qb.build();
        }else{
            qb = this.box.query();
            qb.order(CopyItemEntityInfo.orderGlobalProperty, 0);
            query = qb.build();
        }
        List copyItems = query.find();
        t.o.c.g.d(copyItems, "store.query()\n          \u2026)\n                .find()");
        return copyItems;
    }
    @Override
    public List<CopyItem> getAll(){

        QueryBuilder qb = this.box.query();
        // Sorted only by the per-category order, so categories interleave. With orders 1 and 2 in
        // one category and 1 in another, the list runs 1, 1, 2.
        qb.order(CopyItemEntityInfo.orderProperty, 0);
        Query query = qb.build();
        List copylist = query.find();
        t.o.c.g.d(copylist, "store.query()\n          \u2026ild()\n            .find()");
        return copylist;
    }
    @Override
    public void clear(){
        // Deletes every item inside one transaction.
        this.store.runInTx((Runnable)(new Runnable() {
            public final void run() {
                CopyItemRepositoryImpl.this.box.removeAll();
            }
        }));
    }
    @Override
    public void putAll(final List<CopyItem> copyItems){
        t.o.c.g.e(copyItems, "copyItems");
        this.store.runInTx((Runnable)(new Runnable() {
            public final void run() {
                // No order or orderGlobal values are filled in here; each item is stored with the
                // values it carries.
                CopyItemRepositoryImpl.this.box.put(copyItems);
            }
        }));
    }
    @Override
    public void put(final CopyItem copyItem){
        t.o.c.g.e(copyItem, "copyItem");
        this.store.runInTx((Runnable)(new Runnable() {
            public final void run() {
                // Both keys are assigned only when order is 0; an item with its own order keeps
                // both its order and its orderGlobal.
                if (copyItem.getOrder() == 0L) {
                    long lastOrder = 0L;
                    if (CopyItemRepositoryImpl.this.box.count() > 0L) {
                        try {
                            QueryBuilder qb = CopyItemRepositoryImpl.this.box.query();
                            // The highest order is looked up within the item's own category, with
                            // flag 1 meaning descending, so numbering restarts per category. If
                            // category 4 holds orders 1 to 3, the new item gets 4; an empty
                            // category gives 1.
                            qb.equal(CopyItemEntityInfo.
                                    categoryIdProperty, copyItem.getCategoryId());
                            qb.order(CopyItemEntityInfo.orderProperty, 1);
                            CopyItem lastItem = (CopyItem)qb.build().findFirst();
                            if (lastItem != null) {
                                lastOrder = lastItem.getOrder();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    copyItem.setOrder(lastOrder + 1L);
                    // orderGlobal is box.count() plus one, read before this item is stored; with count()
                    // at 7 it becomes 8.
                    copyItem.setOrderGlobal(CopyItemRepositoryImpl.this.box.count() + 1L);
                }
                CopyItemRepositoryImpl.this.box.put(copyItem);
            }
        }));
    }
    @Override
    public void remove(final CopyItem copyItem) {
        t.o.c.g.e(copyItem, "copyItem");
        // Removal runs inside store.runInTx, unlike the direct remove in CategoryRepositoryImpl.
        this.store.runInTx(new Runnable() {
            public final void run() {
                CopyItemRepositoryImpl.this.box.remove(copyItem);
            }
        });
    }
    @Override
    public ObjectBoxLiveData<CopyItem> findById(long id){
        QueryBuilder<CopyItem> qb = this.box.query();
        // Live data over a query that matches this one id.
        qb.equal(CopyItemEntityInfo.idProperty, id);
        Query<CopyItem> query = qb.build();
        return new ObjectBoxLiveData<>(query);
    }
    @Override
    public long countByCategory(long mainCategoryId){
        Query query;
        // -1 counts every item; any other id counts only items with that categoryId, giving 0 for
        // an id with none.
        if (mainCategoryId != -1L) {
            QueryBuilder qb = this.box.query();
            qb.equal(CopyItemEntityInfo.categoryIdProperty, mainCategoryId);
            query = qb.build();
        } else {
            query = this.box.query().build();
        }

        return query.count();
    }
}
