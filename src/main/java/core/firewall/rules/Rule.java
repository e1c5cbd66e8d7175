/*
 * Builds a sorted snapshot of every installed app with its two blocked flags. The flags are read
 * once from the default preferences and from the wifi and other prefs files. The service reads the
 * snapshot to pick exempt apps, and the adapter shows and edits it. Changing a flag here is not
 * stored until the adapter writes it.
 */
package core.firewall.rules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One installed app and whether it is blocked on Wi-Fi and on other networks. A stored rule in
 * the prefs file "wifi" or "other" (key: package name) wins over the default, whitelist_wifi or
 * whitelist_other (true = blocked).
 */
public class Rule implements Comparable<Rule> {
    public final String name;
    public final String packageName;
    public final Drawable icon;
    /**
     * Mutable, so the adapter can update the rule in memory alongside the stored preference.
     */
    public boolean wifi_blocked;
    public boolean other_blocked;

    private Rule(ApplicationInfo info, PackageManager pm, boolean wifi_blocked, boolean other_blocked) {
        // Label and icon are loaded for every package, so getRules costs one load of each per
        // installed app.
        this.name = info.loadLabel(pm).toString();
        this.packageName = info.packageName;
        this.icon = info.loadIcon(pm);
        this.wifi_blocked = wifi_blocked;
        this.other_blocked = other_blocked;
    }

    public static List<Rule> getRules(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences wifi = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
        SharedPreferences other = context.getSharedPreferences("other", Context.MODE_PRIVATE);
        // Both defaults are true when unset, so an app with no stored rule is blocked on both
        // networks.
        boolean wifiDefault = prefs.getBoolean("whitelist_wifi", true);
        boolean otherDefault = prefs.getBoolean("whitelist_other", true);

        PackageManager pm = context.getPackageManager();
        List<Rule> rules = new ArrayList<>();
        // Each app takes its stored value if present, otherwise the default. For example, with
        // wifi holding org.example.mail=false and whitelist_wifi unset, Mail gets wifi_blocked
        // false and every other app gets true.
        for (ApplicationInfo info : pm.getInstalledApplications(0))
            rules.add(new Rule(info, pm,
                    wifi.getBoolean(info.packageName, wifiDefault),
                    other.getBoolean(info.packageName, otherDefault)));
        // Sorted by label ignoring case, so "Mail" sorts before "maps".
        Collections.sort(rules);
        return rules;
    }

    @Override
    public int compareTo(Rule other) {
        return name.compareToIgnoreCase(other.name);
    }
}
