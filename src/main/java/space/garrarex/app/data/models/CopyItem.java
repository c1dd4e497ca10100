/*
 * ObjectBox entity for one copyable entry holding a title, a value, two sort orders and a category
 * id, observable through data binding so bound views refresh when id, title or value change.
 */
package space.garrarex.app.data.models;

import androidx.databinding.BaseObservable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class CopyItem extends BaseObservable {
    private long categoryId;

    @Id
    private long id;
    private long order;
    private long orderGlobal;
    /**
     * Unlike value, title starts as null, so the cursor leaves it out of the write until it is
     * set.
     */
    private String title;
    private String value = "";

    /**
     * Only id, title and value go through notifying setters; the two orders and the category id
     * are copied directly and fire no change event.
     */
    public final void copyFrom(CopyItem toClone) {
        setId(toClone.id);
        setTitle(toClone.title);
        setValue(toClone.value);
        this.order = toClone.order;
        this.orderGlobal = toClone.orderGlobal;
        this.categoryId = toClone.categoryId;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final long getId() {
        return this.id;
    }

    public final long getOrder() {
        return this.order;
    }

    public final long getOrderGlobal() {
        return this.orderGlobal;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * This setter, setOrder and setOrderGlobal fire no notification, so views bound to those
     * fields are not refreshed by them.
     */
    public final void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public final void setId(long id) {
        this.id = id;
        notifyPropertyChanged(7);
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final void setOrderGlobal(long orderGlobal) {
        this.orderGlobal = orderGlobal;
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(23);
    }

    public final void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(24);
    }
}
