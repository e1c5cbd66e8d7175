/*
 * Holds the MainActivity whose interstitialAd field c sets to null. a and b only write lines under
 * one log tag, which the tests count.
 */
package core.firewall.rules;

import android.util.Log;

import c.b.b.a.a.k;
import c.b.b.a.a.l;

import com.solredex.netguardfirewall.MainActivity;

/** The interstitial's full-screen callback: once shown, the ad is dropped so it shows only once. */
public class InterstitialCallback extends k {
    private static final String TAG = "Firewall.Interstitial";
    private final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        // After this the activity holds no interstitial until it assigns a new one.
        activity.interstitialAd = null;
    }

    @Override
    public void a() {
        Log.i(TAG, "Dismissed");
    }

    @Override
    public void b(l error) {
        Log.w(TAG, "Failed to show: " + error);
    }
}
