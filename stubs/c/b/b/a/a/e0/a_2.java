package c.b.b.a.a.e0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.f;
import c.b.b.a.h.a.jx;

/**
 * Stand-in for the ads SDK's interstitial (not rebuilt here, no network): a load hands a blank
 * ad, a jx, to the callback on the main thread; b(activity) shows it.
 */
public abstract class a_2 {

    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        c(() -> callback.b(new jx()));
    }

    public abstract void b(Activity activity);

    /** Runs later on the main thread, where the SDK calls back. */
    protected static void c(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
