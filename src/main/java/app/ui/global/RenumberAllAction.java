/*
 * Runs a RenumberTask on a new thread for GlobalFragment's view model, so every stored item of
 * category -1 gets orders 1, 2, 3 and so on in loaded order.
 */
package app.ui.global;

import space.garrarex.app.ui.global.GlobalFragment;

import kotlin.Unit;

public final class RenumberAllAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final GlobalFragment owner;

    @Override
    public Unit invoke() {
        GlobalViewModel viewModel = owner.getViewModel();
        new Thread(new RenumberTask(viewModel)).start();
        return Unit.INSTANCE;
    }

    public RenumberAllAction(GlobalFragment owner) {
        super(0);
        this.owner = owner;
    }
}
