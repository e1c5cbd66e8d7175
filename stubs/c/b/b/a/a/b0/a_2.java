package c.b.b.a.a.b0;

import android.content.Context;

import c.b.b.a.a.e0.b_2;
import c.b.b.a.a.f;
import c.b.b.a.h.a.jx;

/**
 * Stand-in for the ads SDK's app-open ad (not rebuilt here, no network): loaded and shown as the
 * interstitial is.
 */
public class a_2 extends jx {

    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        c(() -> callback.b(new a_2()));
    }
}
