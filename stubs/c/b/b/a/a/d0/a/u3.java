package c.b.b.a.a.d0.a;

import c.b.b.a.a.s;

/** Stand-in for the ads SDK (not rebuilt here): a request configuration as sent to the client. */
public class u3 {
    public final int a;
    public final int b;

    public u3(s configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
