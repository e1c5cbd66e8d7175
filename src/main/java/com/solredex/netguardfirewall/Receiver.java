package com.solredex.netguardfirewall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

import c.b.b.a.e.q.a_2;

public class Receiver extends BroadcastReceiver {
    private static final String TAG = "NetGuard.Receiver";

    /**
     * Starts the service only when VPN consent already exists, since a receiver cannot show the
     * consent dialog.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Received " + intent);
        a_2.d(TAG, intent);

        // Start service
        if (VpnService.prepare(context) == null)
            BlackHoleService.start(context);
    }
}
