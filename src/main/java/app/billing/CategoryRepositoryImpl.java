package app.billing;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import space.garrarex.app.data.models.Category;

import app.data.meta.CategoryEntityInfo;
import app.data.prefs.BoxStoreHolder;

public final class CategoryRepositoryImpl implements CategoryRepository{
    public final BoxStore store;
    public final r.a.a<Category> box;

    public CategoryRepositoryImpl(BoxStoreHolder container) {
        t.o.c.g.e(container, "container");
        this.store = container.boxStore;
        this.box = this.store.j(Category.class);
    }
    @Override
    public void clear(){
        // The cursor is released in finally even if the delete throws.
        r.a.a box = this.box;
        Cursor cursor = box.e();
        try {
            cursor.nativeDeleteAll(cursor.f);
            box.a(cursor);
        } finally {
            box.k(cursor);
        }
    }
    @Override
    public Query<Category> query(){
        QueryBuilder qb = box.h();
        // query() and getAll() build the same conditions, so change them together.
        qb.j(CategoryEntityInfo.titleProperty, "");
        qb.E("title");
        qb.u(CategoryEntityInfo.orderProperty, 0);
        Query query = qb.b();
        t.o.c.g.d(query,
                "store.query()\n          \u2026der)\n            .build()");
        return query;
    }
    @Override
    public List<Category> getAll(){
        final List categories;
        // When box.b() is 0 the query is skipped and a new empty list is returned.
        if (this.box.b() > 0L) {
            QueryBuilder qb = this.box.h();
            qb.j(CategoryEntityInfo.titleProperty, "");
            qb.E("title");
            qb.u(CategoryEntityInfo.orderProperty, 0);
            Query query = qb.b();
            categories = query.j();


            t.o.c.g.d(categories, "store.query()\n          \u2026          .build().find()");

        }else{
            categories = new ArrayList();
        }
        return categories;
    }
    @Override
    public long count(){
        return this.box.b();
    }
    @Override
    public void put(final Category category)  {
        t.o.c.g.e(category, "category");
        this.store.V((Runnable)(new Runnable() {
            public final void run() {
                // An order of 0 means none is assigned yet; a nonzero order is stored unchanged.
                if (category.getOrder() == 0L) {
                    long lastOrder = 0L;
                    // With box.b() at 0 the lookup is skipped and the first category gets order 1.
                    if (CategoryRepositoryImpl.this.box.b() > 0L) {
                        try {
                            QueryBuilder q = null;
                            q = CategoryRepositoryImpl.this.box.h();
                            ((QueryBuilder)q).u(CategoryEntityInfo.orderProperty, 1);


                            Category obj = (Category)((QueryBuilder)q).b().m();
                            if (obj != null) {
                                lastOrder = obj.getOrder();
                            }
                        } catch (Exception e) {
                            // A failed lookup is only printed; the category is still stored, with
                            // order 1.
                            e.printStackTrace();
                        }
                    }
                    // If the first match sorted by order with flag 1 has order 4, this category
                    // gets 5.
                    category.setOrder(lastOrder + 1L);
                }

                CategoryRepositoryImpl.this.box.f(category);
            }
        }));
    }

    /**
     * Stores as given, with no order assignment and no store.V wrapper.
     */
    @Override
    public long insert(Category category){
        t.o.c.g.e(category, "category");
        return this.box.f(category);
    }
    @Override
    public void remove(Category category){
        t.o.c.g.e(category, "category");
        this.box.l(category);
    }
    @Override
    public r.a.g.a<Category> findById(long id){
        QueryBuilder<Category> qb = this.box.h();
        qb.m(CategoryEntityInfo.idProperty, id);
        Query<Category> query = qb.b();
        return new r.a.g.a<>(query);
    }

    @Override
    public void putAll(final List<Category> categories){
        t.o.c.g.e(categories, "categories");
        this.store.V((Runnable)(new Runnable() {
            public final void run() {


                CategoryRepositoryImpl.this.box.g(categories);
            }
        }));
    }


}
