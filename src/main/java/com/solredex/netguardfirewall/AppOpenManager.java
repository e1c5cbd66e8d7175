/*
 * Keeps one loaded object of type c.b.b.a.a.b0.a_2 and the last resumed activity, and showAd
 * passes the first to the second. The constructor registers the lifecycle callbacks, so activity
 * tracking starts only from then on. loadAd fills appOpenAd only when its callback's b runs.
 * showAd clears the object after one use, so another loadAd must succeed before anything shows
 * again. Destroying the tracked activity also unregisters the callbacks.
 */
package com.solredex.netguardfirewall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import c.b.b.a.a.e0.b_2;
import c.b.b.a.a.f;
import c.b.b.a.a.l;

/**
 * Loads an app-open ad and shows it once over the current activity, which it follows through
 * the application's activity callbacks until that activity is destroyed.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Firewall.AppOpen";

    private final Application application;
    private final String adUnitId;
    /**
     * Null until the load callback's b runs, and null again after showAd. Other code reads it
     * directly to see whether an object is ready.
     */
    public c.b.b.a.a.b0.a_2 appOpenAd = null;
    /**
     * Set on every resume, so it holds the last activity resumed. Only the destruction of that
     * same activity clears it.
     */
    private Activity currentActivity = null;

    public AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        // Activities that resumed before this call are not tracked until they resume again.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        c.b.b.a.a.b0.a_2.a(application, adUnitId, new f(new f.a_2()), new b_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (c.b.b.a.a.b0.a_2) ad;
            }

            @Override
            public void a(l error) {
                Log.w(TAG, "Load failed: " + error);
            }
        });
    }

    public void showAd() {
        // If either value is missing, nothing happens and the loaded object is kept for a later
        // call.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.b(currentActivity);
            // Dropped after one call to b, so the same object is never passed on twice.
            appOpenAd = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroyed activity other than the tracked one is ignored, and tracking goes on.
        if (activity == currentActivity) {
            currentActivity = null;
            // No later resume is tracked after this, so showAd does nothing for the rest of this
            // manager's life, even when a new activity comes up.
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
