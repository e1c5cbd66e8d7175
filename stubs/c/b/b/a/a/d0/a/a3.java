package c.b.b.a.a.d0.a;

/** Stand-in for the ads SDK (not rebuilt here): the start listener handed to the remote client. */
public class a3 {
    public final b3 a;

    public a3(b3 manager) {
        a = manager;
    }
}
