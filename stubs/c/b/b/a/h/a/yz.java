package c.b.b.a.h.a;

/** Stand-in for the ads SDK (not rebuilt here): the adapter creator handed to its client. */
public class yz {
}
