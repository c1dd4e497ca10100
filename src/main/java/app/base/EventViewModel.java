/*
 * Adds dismissEvent to BaseViewModel; BaseDialogFragment dismisses its dialog whenever this event
 * gets a value.
 */
package app.base;

import app.base.events.LiveEvent;

import kotlin.Unit;

public abstract class EventViewModel extends BaseViewModel
{
    public final LiveEvent<Unit> dismissEvent;
    
    public EventViewModel() {
        super();
        this.dismissEvent = new LiveEvent<Unit>();
    }
}
