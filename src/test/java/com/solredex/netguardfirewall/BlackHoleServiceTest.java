/*
 * Runs BlackHoleService under Robolectric against a fake system VPN. The fake records each
 * requested configuration and returns a temporary file as the interface. Tests send commands
 * through the static start, reload and stop helpers, then replay the last sent intent into a
 * single service instance. The config list therefore grows only when the service really builds an
 * interface. install and launch come from MainScreen.
 */
package com.solredex.netguardfirewall;

import static android.os.Looper.getMainLooper;
import static com.solredex.netguardfirewall.MainScreen.install;
import static com.solredex.netguardfirewall.MainScreen.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageManager;
import android.net.ConnectivityManager;
import android.net.IVpnManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.SwitchCompat;

import com.android.internal.net.VpnConfig;
import com.solredex.netprotectfirewall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlackHoleServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /** What the service asked the system's VPN for, and the interfaces it got. */
    private final List<VpnConfig> configs = new ArrayList<>();
    private final List<ParcelFileDescriptor> interfaces = new ArrayList<>();

    @Before
    public void standInForTheSystemsVpn() {
        // Registers a null proxy for the package binder, so calls that reach it get default
        // answers.
        ShadowServiceManager.addBinderService("package", IPackageManager.class,
                ReflectionHelpers.createNullProxy(IPackageManager.class));
        // Only establishVpn is answered; every other VPN manager call returns null.
        ShadowServiceManager.addBinderService("vpn_management", IVpnManager.class, (IVpnManager) Proxy.newProxyInstance(
                IVpnManager.class.getClassLoader(), new Class<?>[]{IVpnManager.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("establishVpn"))
                        return null;
                    configs.add((VpnConfig) args[0]);
                    // A real read-write descriptor on a temp file, so tests can later check
                    // whether the service closed it.
                    interfaces.add(ParcelFileDescriptor.open(File.createTempFile("vpn", null), ParcelFileDescriptor.MODE_READ_WRITE));
                    return interfaces.get(interfaces.size() - 1);
                }));
        // Two apps whose stored rules differ, so the disallowed lists have something to tell
        // apart.
        install("org.example.browser", "Browser");
        install("org.example.mail", "Mail");
    }

    /** Runs the command that the app last sent to the service. */
    private void run(ServiceController<BlackHoleService> service) {
        // Takes the next queued start intent, so each call consumes exactly one command.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 0);
    }

    private void setWifi() {
        // Only the active network info changes. The service learns of the change through the
        // connectivity broadcast the test sends afterwards.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void switchOnStartsWithConsentAndOtherwiseAsksForItWithResultOne() throws Exception {
        // Starting from false, so the click turns the switch on.
        prefs.edit().putBoolean("enabled", false).commit();
        MainActivity activity = launch();
        SwitchCompat swEnabled = activity.getSupportActionBar().getCustomView().findViewById(R.id.swEnabled);

        swEnabled.performClick();
        // Before setPrepareResult(null), the click leads to a consent request with request code 1.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, consent.requestCode);
        // A cancelled consent leaves enabled false and the switch unticked.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("enabled", true));
        assertFalse(swEnabled.isChecked());

        // Cleared so the command checked below comes from the second click.
        shadowOf(app).clearStartedServices();
        // A null prepare result means consent is already given, so the click stores enabled true
        // and sends start directly.
        ShadowVpnService.setPrepareResult(null);
        swEnabled.performClick();
        assertTrue(prefs.getBoolean("enabled", false));
        assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("Command"));
    }

    @Test
    public void failingToShowTheConsentScreenWritesDisabled() throws Exception {
        MainActivity activity = launch();
        // Starting an activity that nothing resolves now throws. The app stores enabled false and
        // names the exception in a toast.
        shadowOf(app).checkActivities(true);

        activity.getSupportActionBar().getCustomView().findViewById(R.id.swEnabled).performClick();
        // contains shows the value was written, not merely defaulted.
        assertTrue(prefs.contains("enabled"));
        assertFalse(prefs.getBoolean("enabled", true));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
    }

    @Test
    public void interfaceLeavesOutTheAllowedAppsAndFollowsReloadsAndTheNetwork() {
        // Mail is allowed on other networks and Browser on Wi-Fi; the true defaults block
        // everything else.
        prefs.edit().putBoolean("enabled", true).commit();
        app.getSharedPreferences("other", 0).edit().putBoolean("org.example.mail", false).commit();
        app.getSharedPreferences("wifi", 0).edit().putBoolean("org.example.browser", false).commit();
        ServiceController<BlackHoleService> service = Robolectric.buildService(BlackHoleService.class).create();

        BlackHoleService.start(app);
        // No network is set yet, so the service is on other and exempts only Mail.
        run(service);
        assertEquals(List.of("org.example.mail"), configs.get(0).disallowedApplications);
        // The IPv4 and IPv6 default routes.
        assertEquals(2, configs.get(0).routes.size());

        // A reload for wifi while on other builds nothing, so the config count stays 1.
        BlackHoleService.reload("wifi", app);
        run(service);
        assertEquals(1, configs.size());
        // A reload for the current network rebuilds: a second config appears and the first
        // descriptor is closed.
        BlackHoleService.reload("other", app);
        run(service);
        assertEquals(2, configs.size());
        assertFalse(interfaces.get(0).getFileDescriptor().valid());

        setWifi();
        // With an interface open, the broadcast rebuilds for Wi-Fi, and the third config exempts
        // Browser instead of Mail.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper delivers the broadcast to the registered receiver.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("org.example.browser"), configs.get(2).disallowedApplications);

        BlackHoleService.stop(app);
        // stop closes the latest interface, and the service stops itself.
        run(service);
        assertFalse(interfaces.get(2).getFileDescriptor().valid());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void disabledBuildsNothingAndRevokingDisables() {
        ServiceController<BlackHoleService> service = Robolectric.buildService(BlackHoleService.class).create();
        BlackHoleService.start(app);
        // enabled is unset and defaults to false, so start builds nothing and the service stops.
        run(service);
        assertTrue(configs.isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        prefs.edit().putBoolean("enabled", true).commit();
        BlackHoleService.start(app);
        run(service);
        // Called directly, as the system would, and it turns the preference off.
        service.get().onRevoke();
        assertFalse(prefs.getBoolean("enabled", true));
    }

    @Test
    public void bootStartsTheServiceOnlyWithConsent() {
        // Without consent, the boot broadcast starts no service. After a null prepare result, the
        // same broadcast sends start.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        ShadowVpnService.setPrepareResult(null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("Command"));
    }
}
