/*
 * Fetches and shows no banner, unlike the SDK's AdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.f;

/** Stand-in for the ads SDK's banner (not rebuilt here, no network): a plain view. */
public class AdView extends View {
    public f request;
    public boolean paused;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load a banner. */
    public void b(f request) {
        this.request = request;
        paused = false;
    }

    /** Pause. */
    public void a() {
        paused = true;
    }
}
