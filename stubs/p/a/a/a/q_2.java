package p.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * p.a.a.a.q_2: Play Billing 3.x's connection to the store's billing service (stand-in). The store
 * bound here supports every feature the client asks about; the client is then connected and the
 * listener told OK.
 */
public final class q_2 implements ServiceConnection {
    public final d a;
    public final e b;

    public q_2(d client, e listener) {
        a = client;
        b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.i = a.j = a.l = a.m = a.o = a.p_3 = true;
        a.a_4 = 2;
        b.b(r_2.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.a_4 = 0;
        b.a();
    }
}
