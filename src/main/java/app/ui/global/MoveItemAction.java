package app.ui.global;

import space.garrarex.app.ui.global.GlobalFragment;

import t.j;
import t.o.b.p_2;

/**
 * The first argument is matched against orderGlobal by MoveItemTask; the second is a 1-based
 * target position. The work runs on a new thread.
 */
public final class MoveItemAction extends t.o.c.h implements p_2<Long, Long, j> {
    public final GlobalFragment.MoveCallback owner;

    @Override
    public Object e(Object first, Object second) {
        long itemId = ((Number) first).longValue();
        long newPosition = ((Number) second).longValue();
        GlobalViewModel viewModel = (GlobalViewModel) owner.this$0.getViewModel();
        new Thread(new MoveItemTask(viewModel, itemId, newPosition)).start();
        return j.a;
    }

    public MoveItemAction(GlobalFragment.MoveCallback owner) {
        super(2);
        this.owner = owner;
    }
}
