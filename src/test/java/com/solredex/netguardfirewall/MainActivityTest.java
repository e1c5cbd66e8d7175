/*
 * Drives MainActivity under Robolectric: the toolbar switch, the rule rows and boxes, search, the
 * network icon, menu items, ad objects and back handling. Three fake apps are installed before
 * each test, and the app's own package also appears in the list as Firewall. Service commands are
 * read from the started-service queue rather than run, so these tests check what the activity
 * sends. What the service then builds is checked in BlackHoleServiceTest.
 */
package com.solredex.netguardfirewall;

import static android.os.Looper.getMainLooper;
import static com.solredex.netguardfirewall.MainScreen.install;
import static com.solredex.netguardfirewall.MainScreen.launch;
import static com.solredex.netguardfirewall.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.solredex.netprotectfirewall.R;

import core.firewall.rules.RuleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void installApps() {
        install("org.example.browser", "Browser");
        install("org.example.mail", "Mail");
        install("org.example.maps", "Maps");
    }

    private static RuleAdapter.ViewHolder row(MainActivity activity, int position) {
        // Creates and binds a fresh holder for a position the way RecyclerView would, so checks do
        // not depend on which rows are laid out.
        RuleAdapter.ViewHolder holder = activity.adapter.createViewHolder(activity.findViewById(R.id.rvApplication), 0);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads every current row, so the result reflects any active filter.
        for (int i = 0; i < activity.adapter.getItemCount(); i++)
            names.add(row(activity, i).tvName.getText().toString());
        return names;
    }

    private static SwitchCompat swEnabled(MainActivity activity) {
        return activity.getSupportActionBar().getCustomView().findViewById(R.id.swEnabled);
    }

    private String nextCommand() {
        Intent service = shadowOf(app).getNextStartedService();
        // Joined as "command network". A command with no Network extra reads as, for example,
        // "stop null".
        return service.getStringExtra("Command") + " " + service.getStringExtra("Network");
    }

    @Test
    public void opensWithTheSwitchAndOneRowPerAppSortedByName() throws Exception {
        prefs.edit().putBoolean("enabled", true).commit();
        MainActivity activity = launch();

        assertTrue(swEnabled(activity).isChecked());
        assertEquals("Loading all Apps..", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.adView));
        // Sorted by label ignoring case, with the app itself listed as Firewall.
        assertEquals(List.of("Browser", "Firewall", "Mail", "Maps"), names(activity));
    }

    @Test
    public void boxesShowStoredRulesOverDefaultsAndTickingStoresAndReloads() throws Exception {
        // A stored rule allows Mail on Wi-Fi, and the default for other networks is set to not
        // blocked.
        app.getSharedPreferences("wifi", 0).edit().putBoolean("org.example.mail", false).commit();
        prefs.edit().putBoolean("whitelist_other", false).commit();
        MainActivity activity = launch();
        RuleAdapter.ViewHolder browser = row(activity, 0);

        // Browser has no stored Wi-Fi rule and whitelist_wifi is unset, so its box shows blocked.
        // Mail, at row 2 after Browser and Firewall, shows its stored false.
        assertTrue(browser.cbWifi.isChecked());
        assertFalse(row(activity, 2).cbWifi.isChecked());
        assertFalse(browser.cbOther.isChecked());

        // The click ticks the box, stores true for Browser in the other file and sends reload for
        // other.
        browser.cbOther.performClick();
        assertTrue(app.getSharedPreferences("other", 0).getBoolean("org.example.browser", false));
        assertEquals("reload other", nextCommand());
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndClosingShowsAll() throws Exception {
        MainActivity activity = launch();
        SearchView searchView = (SearchView) activity.searchMenuItem.getActionView();

        // Submitting "MA" keeps Mail and Maps, since case is ignored on both sides.
        searchView.setQuery("MA", true);
        assertEquals(List.of("Mail", "Maps"), names(activity));
        // Closing the search clears the query, and all four rows return.
        searchView.setIconified(true);
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void switchFollowsEnabledWrittenElsewhere() throws Exception {
        // Consent is already given, so a switch change made through preferences sends start
        // without a consent screen.
        ShadowVpnService.setPrepareResult(null);
        MainActivity activity = launch();

        // The preference is written outside the switch, yet the switch follows it and the matching
        // command goes out without a Network extra.
        prefs.edit().putBoolean("enabled", true).commit();
        assertTrue(swEnabled(activity).isChecked());
        assertEquals("start null", nextCommand());
        prefs.edit().putBoolean("enabled", false).commit();
        assertFalse(swEnabled(activity).isChecked());
        assertEquals("stop null", nextCommand());
    }

    @Test
    public void networkIconFollowsWifiAndTappingOpensItsSettings() throws Exception {
        MainActivity activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // With no active network, the icon is the cell one.
        assertEquals(R.drawable.ic_network_cell_white_24dp,
                shadowOf(menu.findItem(R.id.menu_network).getIcon()).getCreatedFromResId());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_network_wifi_white_24dp,
                shadowOf(menu.findItem(R.id.menu_network).getIcon()).getCreatedFromResId());

        // With nothing to resolve Wi-Fi settings, the tap starts nothing. Once a resolver is
        // registered, the same tap opens that settings screen.
        shadowOf(activity).clickMenuItem(R.id.menu_network);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS),
                ShadowResolveInfo.newResolveInfo("Wi-Fi", "com.android.settings", "WifiSettings"));
        shadowOf(activity).clickMenuItem(R.id.menu_network);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void defaultBlockToggleFlipsRebuildsAndReloadsThatNetwork() throws Exception {
        MainActivity activity = launch();
        RuleAdapter before = activity.adapter;

        // The toggle flips whitelist_wifi from its default true to false and sends reload for
        // wifi.
        shadowOf(activity).clickMenuItem(R.id.menu_whitelist_wifi);
        assertFalse(prefs.getBoolean("whitelist_wifi", true));
        assertEquals("reload wifi", nextCommand());
        // The list is rebuilt later into a new adapter, so the test waits for the reference to
        // change before reading rows.
        waitFor(() -> activity.adapter != before);
        // Browser now defaults to allowed on Wi-Fi, while other networks keep their default of
        // blocked.
        assertFalse(row(activity, 0).cbWifi.isChecked());
        assertTrue(row(activity, 0).cbOther.isChecked());
    }

    @Test
    public void resetAsksAndOnlyYesEmptiesThatFile() throws Exception {
        SharedPreferences wifi = app.getSharedPreferences("wifi", 0);
        wifi.edit().putBoolean("org.example.mail", false).commit();
        MainActivity activity = launch();

        // The negative button leaves the wifi file as it was. Only the positive one empties it,
        // shows a toast and sends reload for wifi.
        shadowOf(activity).clickMenuItem(R.id.menu_reset_wifi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(wifi.getAll().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.menu_reset_wifi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(wifi.getAll().isEmpty());
        assertEquals("Rules Reset!", ShadowToast.getTextOfLatestToast());
        assertEquals("reload wifi", nextCommand());
    }

    @Test
    public void refreshAndPackageBroadcastsRebuildTheList() throws Exception {
        MainActivity activity = launch();

        // The first new app shows up after refresh, and the second through the package-added
        // broadcast alone.
        install("org.example.news", "News");
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        // waitFor polls until the rebuilt list is in place, and the assert below states the
        // expected count.
        waitFor(() -> activity.adapter.getItemCount() == 5);
        assertEquals(5, activity.adapter.getItemCount());

        install("org.example.radio", "Radio");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.radio")));
        waitFor(() -> activity.adapter.getItemCount() == 6);
        assertEquals(6, activity.adapter.getItemCount());
    }

    @Test
    public void vpnSettingsAreSkippedWhenNotThere() throws Exception {
        MainActivity activity = launch();
        // Nothing handles VPN settings here, so the click starts nothing and the activity stays
        // up.
        shadowOf(activity).clickMenuItem(R.id.menu_vpn_settings);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void darkThemeFlipsAndRecreates() {
        // setup runs the full lifecycle. The dark item stores dark_theme and recreates the
        // activity with AppThemeDark.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_dark);
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dark_theme", false));
        assertEquals(R.style.AppThemeDark, (int) shadowOf(controller.get()).callGetThemeResId());
    }

    @Test
    public void aboutSupportAndGamesSendTheirIntents() throws Exception {
        MainActivity activity = launch();

        shadowOf(activity).clickMenuItem(R.id.menu_support);
        // Support opens this package's store page through the market scheme.
        assertEquals("market://details?id=com.example.netprotectfirewall",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.menu_games);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        // Games opens a custom tab in the named browser package, with a session extra and a
        // toolbar colour of 0xff336699.
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(0xff336699, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));

        shadowOf(activity).clickMenuItem(R.id.menu_about);
        // About first tries a market search.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search"));
        // No market app: the web page instead
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=- Example Studio"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("Web", "org.example.web"));
        // With activity checks on and only the web page resolvable, About falls back to that page.
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // No Chrome: nothing starts and the app stays up
        shadowOf(activity).clickMenuItem(R.id.menu_games);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adsStartOnceBannerFollowsResumeAndPause() throws Exception {
        // Two launches give two MyApp log lines, but at most one Ads line starting with
        // Initializing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("MyApp").size());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Initializing")).count() <= 1);

        MainActivity activity = controller.get();
        // After setup, both an interstitial and the app-open manager's loaded object are present.
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.appOpenManager.appOpenAd);
        AdView adView = activity.findViewById(R.id.adView);
        Object firstRequest = adView.request;
        // Pausing pauses the banner. Resuming unpauses it and issues a new request object.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        assertNotSame(firstRequest, adView.request);
    }

    @Test
    public void switchOffStopsTheServiceAndShowsTheInterstitialOnce() throws Exception {
        prefs.edit().putBoolean("enabled", true).commit();
        MainActivity activity = launch();
        Object shown = activity.interstitialAd;

        // Switching off stores enabled false and sends stop. After the looper runs, the
        // interstitial callback has logged once, and the activity holds a new interstitial rather
        // than the one shown.
        swEnabled(activity).performClick();
        assertFalse(prefs.getBoolean("enabled", true));
        assertEquals("stop null", nextCommand());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("Firewall.Interstitial").size());
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void backPressLeavesTheScreenOpen() throws Exception {
        MainActivity activity = launch();
        // Back does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
