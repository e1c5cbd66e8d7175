package c.b.b.a.a;

/** Stand-in for the ads SDK (not rebuilt here): an ad request, built by f.a_2. */
public class f {

    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
