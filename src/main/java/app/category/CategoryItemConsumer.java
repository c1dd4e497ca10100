/*
 * Handles the item callbacks that CategoryViewModel installs on its adapter: kind 0 copies, kind 1
 * edits and kind 2 moves. Each one casts the argument to CopyItem, acts through the view model's
 * fields and returns Unit.
 */
package app.category;

import android.content.ClipData;
import android.content.ClipboardManager;

import space.garrarex.app.data.models.CopyItem;

import t.o.c.Intrinsics;

/**
 * Item callbacks of {@link CategoryViewModel}'s adapter.
 **/
public final class CategoryItemConsumer<T, R> implements r.b.j.d {
    public final int kind;
    public final Object viewModel;

    public CategoryItemConsumer(int kind, Object viewModel){
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public final Object a(Object o) {
        switch (kind) {
            case 0: {
                CopyItem item = (CopyItem) o;
                Intrinsics.e(item, "it");
                // The clip is plain text holding the item's value, with the label "Copied".
                ClipData clip = ClipData.newPlainText("Copied", item.getValue());
                ClipboardManager clipboard = ((CategoryViewModel) viewModel).clipboardManager;
                // With a null clipboard nothing is copied, yet copiedEvent still fires and the
                // copy count still goes up.
                if (clipboard != null) clipboard.setPrimaryClip(clip);
                ((CategoryViewModel) viewModel).copiedEvent.setValue(null);
                ((CategoryViewModel) viewModel).prefsProvider.incrementCopyCount();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CopyItem item = (CopyItem) o;
                Intrinsics.e(item, "it");
                ((CategoryViewModel) viewModel).editEvent.setValue(item);
                return kotlin.Unit.INSTANCE;
            }
            // This kind is installed in the adapter's onItemDelete slot, and it posts the item to
            // moveEvent.
            case 2: {
                CopyItem item = (CopyItem) o;
                Intrinsics.e(item, "it");
                ((CategoryViewModel) viewModel).moveEvent.setValue(item);
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Any unknown kind ends in a NullPointerException, because it throws null.
                throw null;
        }
    }
}
