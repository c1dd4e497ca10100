/*
 * Stores Category entities in the ObjectBox box taken from the injected BoxStoreHolder. Reads
 * build queries sorted ascending by order, with a case-insensitive contains condition on
 * titleProperty. That condition is aliased title, so callers can change its text on the returned
 * Query. put gives a category without an order the next number inside a transaction, while insert
 * stores it as given; putAll also writes in a transaction.
 */
package app.billing;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import space.garrarex.app.data.models.Category;

import app.data.meta.CategoryEntityInfo;
import app.data.prefs.BoxStoreHolder;

public final class CategoryRepositoryImpl implements CategoryRepository{
    public final BoxStore store;
    public final Box<Category> box;

    public CategoryRepositoryImpl(BoxStoreHolder container) {
        t.o.c.g.e(container, "container");
        this.store = container.boxStore;
        // Store and box are fixed at construction, and every method here works on this one box.
        this.box = this.store.boxFor(Category.class);
    }
    @Override
    public void clear(){
        this.box.removeAll();
    }
    @Override
    public Query<Category> query(){
        QueryBuilder qb = box.query();
        // The alias lets the search text be set by the name title on the built query; order flag 0
        // sorts ascending by order.
        qb.contains(CategoryEntityInfo.titleProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
        qb.parameterAlias("title");
        qb.order(CategoryEntityInfo.orderProperty, 0);
        Query query = qb.build();
        t.o.c.g.d(query,
                "store.query()\n          \u2026der)\n            .build()");
        return query;
    }
    @Override
    public List<Category> getAll(){
        final List categories;
        // When box.count() is 0 the query is skipped and a new empty list is returned.
        if (this.box.count() > 0L) {
            QueryBuilder qb = this.box.query();
            qb.contains(CategoryEntityInfo.titleProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE);
            qb.parameterAlias("title");
            qb.order(CategoryEntityInfo.orderProperty, 0);
            Query query = qb.build();
            // Uses the same condition and sort as query(), so the list matches what query()
            // returns before any parameter is changed.
            categories = query.find();


            t.o.c.g.d(categories, "store.query()\n          \u2026          .build().find()");

        }else{
            categories = new ArrayList();
        }
        return categories;
    }
    @Override
    public long count(){
        return this.box.count();
    }
    @Override
    public void put(final Category category)  {
        t.o.c.g.e(category, "category");
        // Counting, reading the highest order and putting all run inside one transaction, so the
        // lookup and the write are applied together.
        this.store.runInTx((Runnable)(new Runnable() {
            public final void run() {
                // Only a category whose order is 0 gets a new number; any non-zero order is stored
                // unchanged.
                if (category.getOrder() == 0L) {
                    long lastOrder = 0L;
                    // With box.count() at 0 the lookup is skipped and the first category gets order 1.
                    if (CategoryRepositoryImpl.this.box.count() > 0L) {
                        try {
                            QueryBuilder qb = CategoryRepositoryImpl.this.box.query();
                            // Flag 1 sorts descending, so findFirst returns the category with the
                            // highest order; with orders 1, 2 and 5 stored, the new category gets
                            // 6.
                            qb.order(CategoryEntityInfo.orderProperty, 1);


                            Category lastCategory = (Category) qb.build().findFirst();
                            if (lastCategory != null) {
                                lastOrder = lastCategory.getOrder();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    category.setOrder(lastOrder + 1L);
                }

                CategoryRepositoryImpl.this.box.put(category);
            }
        }));
    }

    /**
     * Stores as given, with no order assignment and no store.runInTx wrapper.
     */
    @Override
    public long insert(Category category){
        t.o.c.g.e(category, "category");
        return this.box.put(category);
    }
    @Override
    public void remove(Category category){
        t.o.c.g.e(category, "category");
        // Removes straight from the box, without a transaction wrapper; the category's id selects
        // which entity is removed.
        this.box.remove(category);
    }
    @Override
    public ObjectBoxLiveData<Category> findById(long id){
        QueryBuilder<Category> qb = this.box.query();
        qb.equal(CategoryEntityInfo.idProperty, id);
        Query<Category> query = qb.build();
        // Matches at most the one entity with this id, and results arrive through
        // ObjectBoxLiveData rather than being returned.
        return new ObjectBoxLiveData<>(query);
    }

    @Override
    public void putAll(final List<Category> categories){
        t.o.c.g.e(categories, "categories");
        this.store.runInTx((Runnable)(new Runnable() {
            public final void run() {


                // The whole list is written in one transaction with no order numbers assigned, so
                // each category keeps the order it already carries.
                CategoryRepositoryImpl.this.box.put(categories);
            }
        }));
    }


}
