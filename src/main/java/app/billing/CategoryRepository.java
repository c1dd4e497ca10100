/*
 * Declares the Category storage operations: a reusable sorted query, single and bulk writes,
 * removal, counting, listing and a live-data lookup by id, all carried out by
 * CategoryRepositoryImpl.
 */
package app.billing;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

import java.util.List;

import space.garrarex.app.data.models.Category;

public interface CategoryRepository {

    Query<Category> query();

    void put(Category category);

    void clear();

    long count();

    List<Category> getAll();

    long insert(Category category);

    void remove(Category category);

    void putAll(List<Category> categories);

    ObjectBoxLiveData<Category> findById(long id);
}
