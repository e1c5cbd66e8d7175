/*
 * Stateless static helpers. BlackHoleService uses logExtras on connectivity broadcasts and isWifi
 * to choose between its wifi and other rules.
 */
package com.solredex.netguardfirewall;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

/** The app's helpers: an intent's extras in the log, and whether the active network is Wi-Fi. */
public class Util {

    public static void logExtras(String tag, Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent without extras logs nothing.
        if (extras != null)
            for (String key : extras.keySet())
                Log.d(tag, "Extra " + key + "=" + extras.get(key));
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, so callers treat it as other.
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
