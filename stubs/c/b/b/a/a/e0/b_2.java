package c.b.b.a.a.e0;

import c.b.b.a.a.l;

/** Stand-in for the ads SDK (not rebuilt here): told when a full-screen ad loaded or failed. */
public abstract class b_2 {

    public abstract void b(Object ad);

    public abstract void a(l error);
}
