package app.ui.global;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

/**
 * Rewrites orderGlobal of every item in category -1 as 1 to n in the order the repository returns
 * them, closing gaps, e.g. 2, 5, 9 become 1, 2, 3.
 */
public final class RenumberTask implements Runnable {
    public final GlobalViewModel viewModel;

    @Override
    public final void run() {
        // pull all CopyItems in memory and reset the ordering entirely
        List<CopyItem> allItems = viewModel.repo.getByCategory(-1L);
        int index = 0;
        for (CopyItem copyItem : allItems) {
            copyItem.setOrderGlobal(index + 1L);
            index++;
        }

        // save it all at once
        viewModel.repo.putAll(allItems);
    }

    public RenumberTask(GlobalViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
