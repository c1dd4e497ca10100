/*
 * Holds the item being edited, its repository, the isEditing flag and three EditAction objects
 * that run the dialog's clear, save and delete steps.
 */
package app.copyitem.edit;

import app.base.EventViewModel;
import app.base.events.LiveEvent;
import app.billing.CopyItemRepository;

import kotlin.Unit;

import r.b.j.a;

import space.garrarex.app.data.models.CopyItem;

public final class CopyItemEditViewModel extends EventViewModel {
    public final CopyItemRepository repository;
    public final LiveEvent<Unit> deletedEvent = new LiveEvent<>();
    public final CopyItem item = new CopyItem();
    public boolean isEditing;
    public final a clearAction;
    public final a saveAction;
    public final a deleteAction;

    public CopyItemEditViewModel(CopyItemRepository repo) {
        repository = repo;
        // The codes match EditAction's run: 0 only dismisses, 2 saves and 1 deletes.
        clearAction = new EditAction(0, this);
        saveAction = new EditAction(2, this);
        deleteAction = new EditAction(1, this);
    }
}
