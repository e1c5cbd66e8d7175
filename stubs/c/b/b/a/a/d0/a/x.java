package c.b.b.a.a.d0.a;

import c.b.b.a.h.a.po;

/** Stand-in for the ads SDK (not rebuilt here): x.d.c holds the SDK's flags. */
public class x {
    public static final x d = new x();
    public final po c = new po();
}
