package c.b.b.a.a;

/** Stand-in for the ads SDK (not rebuilt here): the request configuration, both fields unset (-1). */
public class s {
    public int a = -1;
    public int b = -1;
}
