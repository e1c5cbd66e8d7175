package c.b.b.a.h.a;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): flag names, and a(Context) to load the flags. */
public class qo {
    public static final String Q8 = "init_on_bg_thread";

    public static void a(Context context) {
    }
}
