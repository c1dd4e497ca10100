/*
 * ObjectBox entity for a category with an id, a sort order and a text value, observable through
 * data binding so bound views refresh when the id or value changes.
 */
package space.garrarex.app.data.models;

import androidx.databinding.BaseObservable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class Category extends BaseObservable {
    @Id
    private long id;
    private long order;
    private String value = "";

    /**
     * Id and value go through their setters and so fire change notifications, while order is
     * assigned directly and fires none.
     */
    public final void copyFrom(Category toClone) {
        setId(toClone.id);
        setValue(toClone.value);
        this.order = toClone.order;
    }

    public final long getId() {
        return this.id;
    }

    public final long getOrder() {
        return this.order;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setId(long id) {
        this.id = id;
        notifyPropertyChanged(7);
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(24);
    }
}
