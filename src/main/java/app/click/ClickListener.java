/*
 * Click handler that calls run on the stored action when the view is clicked; a null action makes
 * clicks do nothing.
 */
package app.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final r.b.j.a action;

    public ClickListener(r.b.j.a action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        r.b.j.a action = this.action;
        if (action != null) {
            action.run();
        }
    }
    
}
