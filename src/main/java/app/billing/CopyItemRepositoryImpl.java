package app.billing;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

import app.data.meta.CopyItemEntityInfo;
import app.data.prefs.BoxStoreHolder;

public final class CopyItemRepositoryImpl  implements CopyItemRepository {

    public final BoxStore store;
    public final r.a.a<CopyItem> box;

    public CopyItemRepositoryImpl(BoxStoreHolder container) {
        t.o.c.g.e(container, "container");
        this.store = container.boxStore;
        this.box = this.store.j(CopyItem.class);
    }

    @Override
    public Query<CopyItem> queryByCategory(long mainCategoryId){

        Query query;
        QueryBuilder qb;
        // -1 drops the category condition and sorts by orderGlobal; any other id filters on it and
        // sorts by order.
        if(mainCategoryId != -1L){
            qb = this.box.h();
            qb.m(CopyItemEntityInfo.categoryIdProperty,mainCategoryId);
            qb.j(CopyItemEntityInfo.titleProperty, "");
            qb.E("title");
            qb.r();
            qb.j(CopyItemEntityInfo.valueProperty, "");
            qb.E("value");
            qb.u(CopyItemEntityInfo.orderProperty, 0);
            query = qb.b();
        }else{

            qb = this.box.h();
            qb.j(CopyItemEntityInfo.titleProperty, "");
            qb.E("title");
            qb.r();
            qb.j(CopyItemEntityInfo.valueProperty, "");
            qb.E("value");
            qb.u(CopyItemEntityInfo.orderGlobalProperty, 0);
            query = qb.b();
        }

        t.o.c.g.d(query,
                "store.query()\n          \u2026\n                .build()");
        return query;
    }

    @Override
    public List<CopyItem> getByCategory(long mainCategoryId){

        QueryBuilder qb;
        Query query;
        // Same -1 rule as queryByCategory, without the title and value conditions.
        if(mainCategoryId != -1L){

            qb = this.box.h();
            qb.m(CopyItemEntityInfo.categoryIdProperty,mainCategoryId);
            qb.u(CopyItemEntityInfo.orderProperty, 0);
            query = qb.b();
        }else{
            qb = this.box.h();
            qb.u(CopyItemEntityInfo.orderGlobalProperty, 0);
            query = qb.b();
        }
        List copyItems = query.j();
        t.o.c.g.d(copyItems, "store.query()\n          \u2026)\n                .find()");
        return copyItems;
    }
    @Override
    public List<CopyItem> getAll(){

        QueryBuilder qb = this.box.h();
        // This sorts by per-category order only, so items from different categories interleave by
        // that number.
        qb.u(CopyItemEntityInfo.orderProperty, 0);
        Query query = qb.b();
        List copylist = query.j();
        t.o.c.g.d(copylist, "store.query()\n          \u2026ild()\n            .find()");
        return copylist;
    }
    @Override
    public void clear(){
        // Deletes every item through one cursor inside store.V; the cursor is released in finally
        // even if the delete throws.
        this.store.V((Runnable)(new Runnable() {
            public final void run() {
                r.a.a box = CopyItemRepositoryImpl.this.box;
                Cursor cursor = box.e();
                try {
                    cursor.nativeDeleteAll(cursor.f);
                    box.a(cursor);
                } finally {
                    box.k(cursor);
                }
            }
        }));
    }
    @Override
    public void putAll(final List<CopyItem> copyItems){
        t.o.c.g.e(copyItems, "copyItems");
        this.store.V((Runnable)(new Runnable() {
            public final void run() {
                CopyItemRepositoryImpl.this.box.g(copyItems);
            }
        }));
    }
    @Override
    public void put(final CopyItem copyItem){
        t.o.c.g.e(copyItem, "copyItem");
        this.store.V((Runnable)(new Runnable() {
            public final void run() {
                // Only an order of 0 triggers assignment; a nonzero order leaves both order and
                // orderGlobal untouched.
                if (copyItem.getOrder() == 0L) {
                    long lastOrder = 0L;
                    if (CopyItemRepositoryImpl.this.box.b() > 0L) {
                        try {
                            QueryBuilder qb = null;
                            qb = CopyItemRepositoryImpl.this.box.h();
                            // The lookup is limited to the item's own category, so order counts
                            // within each category.
                            qb.m(CopyItemEntityInfo.
                                    categoryIdProperty, copyItem.getCategoryId());
                            qb.u(CopyItemEntityInfo.orderProperty, 1);
                            CopyItem obj = (CopyItem)qb.b().m();
                            if (obj != null) {
                                lastOrder = obj.getOrder();
                            }
                        } catch (Exception e) {
                            // A failed lookup is only printed, and the item gets order 1.
                            e.printStackTrace();
                        }
                    }
                    // If the top order in this category is 4, the item gets 5.
                    copyItem.setOrder(lastOrder + 1L);
                    // orderGlobal is box.b() plus one, read before this item is stored; with b()
                    // at 7 it becomes 8.
                    copyItem.setOrderGlobal(CopyItemRepositoryImpl.this.box.b() + 1L);
                }
                CopyItemRepositoryImpl.this.box.f(copyItem);
            }
        }));
    }
    @Override
    public void remove(final CopyItem copyItem) {
        t.o.c.g.e(copyItem, "copyItem");
        // Removal runs inside store.V, unlike the direct remove in CategoryRepositoryImpl.
        this.store.V((Runnable) new Runnable() {
            public final void run() {
                CopyItemRepositoryImpl.this.box.l(copyItem);
            }
        });
    }
    @Override
    public r.a.g.a<CopyItem> findById(long id){
        QueryBuilder<CopyItem> qb = this.box.h();
        qb.m(CopyItemEntityInfo.idProperty, id);
        Query<CopyItem> query = qb.b();
        return new r.a.g.a<>(query);
    }
    @Override
    public long countByCategory(long mainCategoryId){
        Query count;
        // -1 counts items across all categories.
        if (mainCategoryId != -1L) {
            QueryBuilder qb = this.box.h();
            qb.m(CopyItemEntityInfo.categoryIdProperty, mainCategoryId);
            count = qb.b();
        } else {
            count = this.box.h().b();
        }

        return count.f();
    }
}
