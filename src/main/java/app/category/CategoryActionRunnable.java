/*
 * Packs four CategoryViewModel actions into one Action class, so the view model can keep each one
 * as its own field. The kind is fixed when the object is built, and viewModel is stored as Object
 * and cast on every run.
 */
package app.category;

import space.garrarex.app.data.models.CopyItem;

import r.b.j.Action;

/**
 * The kind fixes the action: 0 starts a new item in the current category, 1 fires backEvent, 2
 * selects id 2, 3 clears the search.
 */
public final class CategoryActionRunnable implements Action  {

    public final int kind;
    public final Object viewModel;

    public CategoryActionRunnable(int kind, Object viewModel) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final  void run() {
        switch (kind){
            case 0: {
                CopyItem item = new CopyItem();
                // The new item takes its categoryId from the category currently held by the view
                // model, so editEvent carries an unsaved item already tied to that category.
                item.setCategoryId(((CategoryViewModel) viewModel).category.getId());
                ((CategoryViewModel) viewModel).editEvent.setValue(item);
                break;
            }
            case 1: {
                ((CategoryViewModel) viewModel).backEvent.setValue(null);
                break;
            }
            case 2: {
                ((CategoryViewModel) viewModel).selectedIdEvent.setValue(2);
                break;
            }
            case 3: {
                o.j.l<String> searchValue = ((CategoryViewModel) viewModel).searchValue;
                String v = "";
                // This compares references, not contents. The field is written, and c() called,
                // only when it does not already hold this same string instance.
                if (v != searchValue.e) {
                    searchValue.e = v;
                    searchValue.c();
                }
                break;
            }
            default:
                // Any kind outside 0 to 3 ends in a NullPointerException, because it throws null.
                throw null;
        }
    }

}
