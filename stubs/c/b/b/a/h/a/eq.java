package c.b.b.a.h.a;

/** Stand-in for the ads SDK (not rebuilt here): start-up flags a and b, both false. */
public class eq {
    public static final eq a = new eq();
    public static final eq b = new eq();

    public Object e() {
        return Boolean.FALSE;
    }
}
