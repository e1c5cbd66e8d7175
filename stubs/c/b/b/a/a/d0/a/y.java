package c.b.b.a.a.d0.a;

import c.b.b.a.a.k;

/** Stand-in for the ads SDK (not rebuilt here): a full-screen callback wrapped for q0. */
public class y {
    public final k a;

    public y(k callback) {
        a = callback;
    }
}
