package c.b.b.a.a.c0;

/** Stand-in for the ads SDK (not rebuilt here): one adapter's status, a description and a latency. */
public class a_2 {
    private final String description;
    private final int latency;

    public a_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String a() {
        return description;
    }

    public int b() {
        return latency;
    }
}
