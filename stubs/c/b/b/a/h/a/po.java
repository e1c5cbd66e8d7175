package c.b.b.a.h.a;

/** Stand-in for the ads SDK (not rebuilt here): its flag store; every flag answers false. */
public class po {

    public Object a(String key) {
        return Boolean.FALSE;
    }
}
