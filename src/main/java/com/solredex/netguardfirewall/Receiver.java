/*
 * Starts BlackHoleService on any broadcast delivered to it, but only when VpnService.prepare
 * returns null, meaning VPN consent already exists; otherwise it only logs the intent.
 */
package com.solredex.netguardfirewall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

public class Receiver extends BroadcastReceiver {
    private static final String TAG = "NetGuard.Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Received " + intent);
        Util.logExtras(TAG, intent);

        // Start service
        if (VpnService.prepare(context) == null)
            BlackHoleService.start(context);
    }
}
