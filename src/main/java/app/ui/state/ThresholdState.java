/*
 * Bindable state that sets limitReached when a non-premium count exceeds limit; both setters
 * recompute it, so they can be called in either order.
 */
package app.ui.state;

public final class ThresholdState extends androidx.databinding.BaseObservable {

    public final int limit;
    public boolean premium = false;
    public long count = 0;

    public boolean limitReached = false;

    public ThresholdState(int limit) {
        this.limit = limit;
    }

    public final void setCount(long count) {
        this.count = count;
        // The check is strictly greater: with limit 10, count 10 gives false and 11 gives true,
        // and premium true always gives false.
        limitReached = !premium && count > limit;
        // notify observers of the changed bound property
        d(21);
    }

    public final void setPremium(boolean premium) {
        this.premium = premium;
        limitReached = !premium && count > limit;
        d(21);
    }
}
