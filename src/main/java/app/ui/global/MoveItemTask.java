/*
 * Moves one stored item to a new 1-based position in the global order: it loads every item of
 * category -1, reorders them in memory, renumbers them from 1 and writes them all back.
 */
package app.ui.global;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

public final class MoveItemTask implements Runnable {
    public final GlobalViewModel viewModel;
    public final long order;
    public final long newPosition;

    @Override
    public final void run() {
        List<CopyItem> allItems = viewModel.repo.getByCategory(-1L);

        // get item on old position and remove
        CopyItem item = null;
        // The first item whose orderGlobal equals order is taken; when none matches, nothing is
        // written.
        for (CopyItem candidate : allItems) {
            if (candidate.getOrderGlobal() == order) {
                item = candidate;
                break;
            }
        }

        if (item != null) {
            allItems.remove(item);

            // add it back in desired position
            if (newPosition >= 1L && newPosition <= allItems.size()) {
                allItems.add((int) newPosition - 1, item);
            } else {
                allItems.add(item);
            }

            // reset ordering
            int index = 0;
            for (CopyItem copyItem : allItems) {
                copyItem.setOrderGlobal(index + 1L);
                index++;
            }

            viewModel.repo.putAll(allItems);
        }
    }

    public MoveItemTask(GlobalViewModel viewModel, long orderId, long newPosition) {
        this.viewModel = viewModel;
        this.order = orderId;
        this.newPosition = newPosition;
    }
}
