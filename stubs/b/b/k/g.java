package b.b.k;

/** AppCompat under its shortened name, as far as back press calls it. */
public class g {

    /** Called on back press; nothing tells what it does, so it does nothing. */
    public static void a() {
    }
}
