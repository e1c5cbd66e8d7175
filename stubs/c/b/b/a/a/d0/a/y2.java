package c.b.b.a.a.d0.a;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): the start for the second executor, as x2. */
public class y2 extends x2 {
    public y2(b3 manager, Context context) {
        super(manager, context);
    }
}
