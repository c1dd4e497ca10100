package p.a.a.a;

import android.content.Context;

/** p.a.a.a.v_2: Play Billing 3.x's purchases broadcast manager (stand-in): a the context, b its receiver. */
public final class v_2 {
    public final Context a;
    public final u_2 b;

    public v_2(Context context, h listener) {
        a = context;
        b = new u_2(this, listener);
    }
}
