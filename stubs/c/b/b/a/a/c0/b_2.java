package c.b.b.a.a.c0;

import java.util.Map;

/** Stand-in for the ads SDK (not rebuilt here): the initialisation status, by adapter name. */
public class b_2 {
    private final Map<String, a_2> statusMap;

    public b_2(Map<String, a_2> statusMap) {
        this.statusMap = statusMap;
    }

    public Map<String, a_2> a() {
        return statusMap;
    }
}
