package c.b.b.a.a.d0.a;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import c.b.b.a.a.c0.a_2;
import c.b.b.a.a.c0.b_2;
import c.b.b.a.a.c0.c_2;
import c.b.b.a.a.s;

/**
 * Stand-in for the ads SDK's settings manager (not rebuilt here, no network). One shared
 * instance; the caller claims the start under lock a, and e(Context) completes it: it marks the
 * SDK started and runs each queued callback once with the status.
 */
public class b3 {
    private static final b3 instance = new b3();

    public final Object a = new Object();
    public final List<c_2> b_4 = new ArrayList<>();
    public boolean c_4;
    public boolean d;
    public final Object e = new Object();
    public f1 f;
    public final s g = new s();
    private long startedAt;
    private b_2 status;

    public static b3 c() {
        return instance;
    }

    public void a(Context context) {
        startedAt = SystemClock.elapsedRealtime();
        if (f == null) {
            f = new f1();
        }
    }

    public b_2 b() {
        return status;
    }

    public void e(Context context) {
        List<c_2> callbacks;
        synchronized (a) {
            status = new b_2(Collections.singletonMap(getClass().getName(), new a_2(
                    "Stand-in, no network", (int) (SystemClock.elapsedRealtime() - startedAt))));
            c_4 = false;
            d = true;
            callbacks = new ArrayList<>(b_4);
            b_4.clear();
        }
        for (c_2 callback : callbacks) {
            callback.a(status);
        }
    }
}
