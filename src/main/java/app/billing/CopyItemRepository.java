/*
 * Declares storage operations for CopyItem entities, most of them scoped by a category id. They
 * cover filtered queries and lists, counts, single and bulk writes, clearing, removal and a
 * live-data lookup by id. CopyItemRepositoryImpl treats the id -1 as all categories.
 */
package app.billing;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

public interface CopyItemRepository {

    Query<CopyItem> queryByCategory(long mainCategoryId);

    List<CopyItem> getByCategory(long mainCategoryId);

    void put(CopyItem copyItem);

    void clear();

    void remove(CopyItem copyItem);

    long countByCategory(long mainCategoryId);

    List<CopyItem> getAll();

    void putAll(List<CopyItem> copyItems);

    ObjectBoxLiveData<CopyItem> findById(long id);
}
