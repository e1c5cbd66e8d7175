package c.b.b.a.h.a;

import android.app.Activity;

import c.b.b.a.a.d0.a.q0;
import c.b.b.a.a.e0.a_2;
import c.b.b.a.a.k;

/**
 * Stand-in for the ads SDK's blank full-screen ad (not rebuilt here). Showing it reports shown,
 * then dismissed, to the callback set through c_4, later on the main thread, so that a callback
 * set just after the show hears both.
 */
public class jx extends a_2 {
    public final q0 c_4 = new q0();

    @Override
    public void b(Activity activity) {
        c(() -> {
            k callback = c_4.a;
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
