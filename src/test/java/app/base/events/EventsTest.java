/*
 * Tests the id-based event bus and LiveEvent. The first test shows that subscriptions are kept per
 * owner and that disposing one owner leaves the others running. The second shows that each
 * LiveEvent value is handed out once, even to observers added later.
 */
package app.base.events;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event bus and the one-off LiveEvent. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void busDeliversPerIdUntilTheOwnerIsDisposed() {
        Object owner = new Object();
        Object other = new Object();
        List<Object> got = new ArrayList<>();
        Analytics.subscribe(9001, owner, value -> got.add("owner " + value));
        Analytics.subscribe(9002, owner, value -> got.add("owner 9002 " + value));
        // Two owners listen on id 9001, and the first owner also listens on 9002.
        Analytics.subscribe(9001, other, value -> got.add("other " + value));
        Analytics.post(9001, 1);
        // Removing the owner's entry and disposing it cancels both of its subscriptions together.
        Analytics.lifecycleDisposables.remove(owner).dispose();
        Analytics.track(9001, 2);
        Analytics.limitedReached(9002, 3);
        // Only the post made before disposal reaches the owner; track and limitedReached deliver
        // by id like post, so other still gets 2.
        assertEquals("[owner 1, other 1, other 2]", got.toString());
    }

    @Test
    public void liveEventHandsEachValueOnce() {
        LiveEvent<String> event = new LiveEvent<>();
        List<String> got = new ArrayList<>();
        Observer<String> first = value -> got.add("first " + value);
        event.post("a");
        // The value nobody took goes to the first observer only.
        event.observeForever(first);
        event.observeForever(value -> got.add("second " + value));
        // Observing again does not bring back a value already seen.
        event.removeObserver(first);
        event.observeForever(first);
        event.emit("b");
        // Trace: a waits and goes to first only; second, added after a was taken, gets nothing;
        // first re-added gets nothing; b reaches both, in registration order.
        assertEquals("[first a, second b, first b]", got.toString());
    }
}
