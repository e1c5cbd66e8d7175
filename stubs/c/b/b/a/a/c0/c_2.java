package c.b.b.a.a.c0;

/** Stand-in for the ads SDK (not rebuilt here): told once when initialisation completes. */
public interface c_2 {
    void a(b_2 status);
}
