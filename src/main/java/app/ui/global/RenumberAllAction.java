package app.ui.global;

import space.garrarex.app.ui.global.GlobalFragment;

import t.j;

/**
 * Renumbers every item in category -1 on a new thread and returns before that work finishes.
 */
public final class RenumberAllAction extends t.o.c.h implements t.o.b.a<j> {
    public final GlobalFragment.RenumberCallback owner;

    @Override
    public Object invoke() {
        GlobalViewModel viewModel = (GlobalViewModel) owner.this$0.getViewModel();
        new Thread(new RenumberTask(viewModel)).start();
        return j.a;
    }

    public RenumberAllAction(GlobalFragment.RenumberCallback owner) {
        super(0);
        this.owner = owner;
    }
}
