package c.b.b.a.a;

/** Stand-in for the ads SDK (not rebuilt here): a full-screen ad's callback. */
public abstract class k {

    /** Dismissed. */
    public void a() {
    }

    /** Failed to show. */
    public void b(l error) {
    }

    /** Shown. */
    public void c() {
    }
}
