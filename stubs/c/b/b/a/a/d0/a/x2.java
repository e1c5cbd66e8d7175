package c.b.b.a.a.d0.a;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): finishes the start on the executor that runs it. */
public class x2 implements Runnable {
    private final b3 manager;
    private final Context context;

    public x2(b3 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
