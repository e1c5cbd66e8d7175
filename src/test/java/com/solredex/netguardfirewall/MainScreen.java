/*
 * Runs MainActivity under Robolectric with a few faked installed apps and prints the screen's
 * state, asserting nothing. install registers the packages with the shadow PackageManager before
 * launch builds the activity and polls through waitFor until activity.adapter is set. waitFor
 * alternates sleeping with idling the main looper, so work posted back to the main thread runs.
 * show then prints the action-bar switch and one line per laid-out row.
 */
package com.solredex.netguardfirewall;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solredex.netprotectfirewall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The start: runs the app in Robolectric, its host here, as the device's part and no more. It
 * installs a few sample apps, launches MainActivity, waits for the list and prints what the
 * screen shows. Not part of the test run: `mvn test -Dtest=MainScreen` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreen {

    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Set directly so loadLabel returns it without needing a string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks before each round; after 500 rounds of 10 ms, about 5 s, it returns silently
        // whether or not the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    static MainActivity launch() throws InterruptedException {
        // setup() runs create, start and resume before the wait begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void show() throws InterruptedException {
        install("org.example.browser", "Browser");
        install("org.example.mail", "Mail");
        install("org.example.maps", "Maps");
        MainActivity activity = launch();

        SwitchCompat swEnabled = activity.getSupportActionBar().getCustomView().findViewById(R.id.swEnabled);
        System.out.println("Protection: " + (swEnabled.isChecked() ? "on" : "off"));
        System.out.println("App | Wi-Fi blocked | other blocked");
        RecyclerView rvApplication = activity.findViewById(R.id.rvApplication);
        // getChildCount counts laid-out row views, not adapter items, so apps past the visible
        // area go unprinted.
        for (int i = 0; i < rvApplication.getChildCount(); i++) {
            android.view.View row = rvApplication.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.tvName)).getText()
                    + " | " + ((CheckBox) row.findViewById(R.id.cbWifi)).isChecked()
                    + " | " + ((CheckBox) row.findViewById(R.id.cbOther)).isChecked());
        }
    }
}
