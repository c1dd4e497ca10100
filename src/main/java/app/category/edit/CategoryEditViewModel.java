/*
 * State for the category edit dialog: the repository, the single Category being edited, the locked
 * flag, and three actions that work on them.
 */
package app.category.edit;

import app.base.EventViewModel;
import app.base.events.LiveEvent;
import app.billing.CategoryRepository;

import r.b.j.Action;

import space.garrarex.app.data.models.Category;

import kotlin.Unit;
import t.o.c.Intrinsics;

public final class CategoryEditViewModel extends EventViewModel {
    public final LiveEvent<Unit> deletedEvent = new LiveEvent<>();
    public final CategoryRepository repository;
    public final Category category;
    /**
     * Set by CategoryEditDialog from the parent's access flag; when true, the limit on saving new
     * categories does not apply.
     */
    public boolean locked;

    public CategoryEditViewModel(final CategoryRepository objectBoxRepository) {
        Intrinsics.e(objectBoxRepository, "repo");
        this.repository = objectBoxRepository;
        this.category = new Category();
    }

    /**
     * These initializers run before the constructor body sets repository and category; that works
     * because the actions read those fields only when run.
     */
    public final Action dismissAction = new CategoryEditAction(0, this);
    public final Action saveAction = new CategoryEditAction(2, this);
    public final Action deleteAction = new CategoryEditAction(1, this);
}
