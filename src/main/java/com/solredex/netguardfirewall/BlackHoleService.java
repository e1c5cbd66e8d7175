/*
 * Drives one VPN interface through commands that arrive via startService. start builds the
 * interface once if enabled is set, reload rebuilds it when the changed network is the current
 * one, and any other command closes it. The vpn field is the only state. establish reads the rules
 * and the current network afresh each time, and a connectivity broadcast rebuilds any open
 * interface, so switching networks swaps the list of exempt apps. When a command leaves no
 * interface, the service stops itself.
 */
package com.solredex.netguardfirewall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solredex.netprotectfirewall.R;

import core.firewall.rules.Rule;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The firewall: while "enabled" is set it holds one VPN interface that takes all traffic, with
 * the apps allowed on the current network left out. Nothing reads the interface, so the traffic
 * of the blocked apps goes nowhere.
 */
public class BlackHoleService extends VpnService {
    private static final String TAG = "Firewall.Service";
    private static final String EXTRA_COMMAND = "Command";
    private static final String EXTRA_NETWORK = "Network";

    /**
     * Null whenever no interface is held. Both the receiver and onStartCommand branch on it.
     */
    private ParcelFileDescriptor vpn = null;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "Received " + intent);
            Util.logExtras(TAG, intent);
            // Only an open interface is rebuilt, so connectivity changes never bring the firewall
            // up on their own.
            if (vpn != null)
                rebuild();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a sticky restart delivers, counts as start.
        String command = (intent == null ? "start" : intent.getStringExtra(EXTRA_COMMAND));
        Log.i(TAG, "Command " + command);
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enabled", false);

        if ("reload".equals(command)) {
            // reload() always sets the Network extra. If it names another network, nothing
            // happens: reload("wifi") while getNetwork() returns "other" leaves the interface
            // alone.
            if (enabled && intent.getStringExtra(EXTRA_NETWORK).equals(getNetwork()))
                rebuild();
        } else if ("start".equals(command)) {
            // A second start while an interface is open keeps the existing one.
            if (enabled && vpn == null)
                vpn = establish();
        } else
            close();

        // Covers a disabled start, a stop, a failed establish, and a reload with no interface
        // held.
        if (vpn == null)
            stopSelf();
        return START_STICKY;
    }

    private String getNetwork() {
        // Any active network that is not Wi-Fi, and having no network at all, both count as other.
        return Util.isWifi(this) ? "wifi" : "other";
    }

    private void rebuild() {
        // Closing first releases the old descriptor before the new interface is requested.
        close();
        vpn = establish();
    }

    private ParcelFileDescriptor establish() {
        String network = getNetwork();
        Builder builder = new Builder();
        builder.setSession(getString(R.string.app_name));
        try {
            // One private IPv4 and one IPv6 address, plus a default route for each family, so all
            // traffic enters the interface.
            builder.addAddress(InetAddress.getByName("10.1.10.1"), 32);
            builder.addAddress(InetAddress.getByName("fd00:1:fd00:1:fd00:1:fd00:1"), 128);
            builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
            builder.addRoute(InetAddress.getByName("::"), 0);
            // Apps not blocked on the current network are exempted. On Wi-Fi, a rule with
            // wifi_blocked false goes to addDisallowedApplication and bypasses the interface,
            // while the traffic of blocked apps enters it and is never read.
            for (Rule rule : Rule.getRules(this))
                if (!("wifi".equals(network) ? rule.wifi_blocked : rule.other_blocked))
                    builder.addDisallowedApplication(rule.packageName);
        } catch (IOException | PackageManager.NameNotFoundException ex) {
            // Any failure, such as a package removed since getRules, returns null, so no interface
            // is held.
            Log.e(TAG, ex.toString() + "\n" + Log.getStackTraceString(ex));
            return null;
        }
        Log.i(TAG, "Establish for " + network);
        // The platform returns null here when VPN consent has not been given.
        return builder.establish();
    }

    private void close() {
        if (vpn != null) {
            try {
                vpn.close();
            } catch (IOException ex) {
                Log.e(TAG, ex.toString() + "\n" + Log.getStackTraceString(ex));
            }
            // Cleared even when close throws, so a failed descriptor is never reused.
            vpn = null;
        }
    }

    @Override
    public void onRevoke() {
        Log.i(TAG, "Revoke");
        // Stored so the switch and later start commands both see the firewall as off.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("enabled", false).apply();
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Destroy");
        close();
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * Each helper sends one command intent, which onStartCommand then handles.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, BlackHoleService.class).putExtra(EXTRA_COMMAND, "start"));
    }

    public static void reload(String network, Context context) {
        context.startService(new Intent(context, BlackHoleService.class)
                .putExtra(EXTRA_COMMAND, "reload").putExtra(EXTRA_NETWORK, network));
    }

    public static void stop(Context context) {
        context.startService(new Intent(context, BlackHoleService.class).putExtra(EXTRA_COMMAND, "stop"));
    }
}
