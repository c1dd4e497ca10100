/*
 * Takes two numbers from GlobalFragment and runs a MoveItemTask for them on a new thread, keeping
 * the repository reads and writes off the calling thread.
 */
package app.ui.global;

import space.garrarex.app.ui.global.GlobalFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoveItemAction extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Long, Long, Unit> {
    public final GlobalFragment owner;

    @Override
    public Unit invoke(Long first, Long second) {
        // Whatever its name, this value reaches MoveItemTask as the order it compares with
        // getOrderGlobal.
        long itemId = ((Number) first).longValue();
        long newPosition = ((Number) second).longValue();
        GlobalViewModel viewModel = owner.getViewModel();
        new Thread(new MoveItemTask(viewModel, itemId, newPosition)).start();
        return Unit.INSTANCE;
    }

    public MoveItemAction(GlobalFragment owner) {
        super(2);
        this.owner = owner;
    }
}
