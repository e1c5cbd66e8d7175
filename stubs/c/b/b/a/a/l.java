package c.b.b.a.a;

/** Stand-in for the ads SDK (not rebuilt here): why an ad failed; the stand-in never fails. */
public class l {
}
