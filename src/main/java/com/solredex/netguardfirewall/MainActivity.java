/*
 * Shows the per-app rule list with a master switch that starts or stops BlackHoleService, plus
 * menu actions that flip whitelist defaults, reset rule sets or swap the theme. The switch and the
 * "enabled" preference mirror each other. Turning the switch on asks for VPN consent, and
 * onActivityResult with request code 1 stores the outcome and starts the service.
 * onSharedPreferenceChanged pushes outside changes back into the switch. Rule lists are built off
 * the main thread by loadApplications and bound only while `created` is true, and broadcast
 * receivers refresh the menu icon or the list. Ad requests run alongside, keeping the last loaded
 * interstitial in a field.
 */
package com.solredex.netguardfirewall;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.g;

import c.b.b.a.a.c0.c_2;
import c.b.b.a.a.d0.a.a3;
import c.b.b.a.a.d0.a.b3;
import c.b.b.a.a.d0.a.q0;
import c.b.b.a.a.d0.a.u3;
import c.b.b.a.a.d0.a.x;
import c.b.b.a.a.d0.a.x2;
import c.b.b.a.a.d0.a.y;
import c.b.b.a.a.d0.a.y2;
import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.a.s;
import c.b.b.a.h.a.eq;
import c.b.b.a.h.a.ja0;
import c.b.b.a.h.a.jx;
import c.b.b.a.h.a.qo;
import c.b.b.a.h.a.ua0;
import c.b.b.a.h.a.yz;

import com.google.android.gms.ads.AdView;

import core.firewall.rules.InterstitialCallback;
import core.firewall.rules.Rule;
import core.firewall.rules.RuleAdapter;

import com.solredex.netprotectfirewall.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "Firewall.Main";

    /**
     * True from onCreate until onDestroy; the background rule load checks it so a result that
     * arrives after destruction is dropped instead of bound.
     */
    public boolean created = false;

    /**
     * Null until the first rule load completes; the search callbacks skip filtering while it is
     * null, and every reload replaces it with a new adapter.
     */
    public RuleAdapter adapter = null;
    public MenuItem searchMenuItem = null;

    public AppOpenManager appOpenManager;
    public AdView adView;
    /**
     * Holds the last interstitial that loaded successfully, or null after a failed load; the
     * switch-off path shows it only when non-null.
     */
    public c.b.b.a.a.e0.a_2 interstitialAd;

    /**
     * Each connectivity change invalidates the options menu, so onPrepareOptionsMenu picks the
     * Wi-Fi or cellular icon again.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "Received " + intent);
            Util.logExtras(TAG, intent);
            invalidateOptionsMenu(); // Update network state
        }
    };

    /**
     * Installs and removals rebuild the whole rule list, so new apps appear and removed ones drop
     * out.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "Received " + intent);
            Util.logExtras(TAG, intent);
            reloadApplications(MainActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "Create");

        // Get settings
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Set theme
        setTheme(prefs.getBoolean("dark_theme", false) ? R.style.AppThemeDark : R.style.AppTheme);

        // The theme must be set before super.onCreate and setContentView or the layout inflates
        // with the default style; the dark-theme toggle relies on recreate() re-running this.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        created = true;

        // Only logs each adapter's name, description and latency from the status map.
        c_2 initializationCompleteCallback = new c_2() {
            @Override
            public void a(c.b.b.a.a.c0.b_2 initializationStatus) {
                Map<String, c.b.b.a.a.c0.a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    c.b.b.a.a.c0.a_2 status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.a(), status.b()));
                }

            }
        };

        // Initialize the ads SDK once; later callers only get the completion callback
        b3 settingManager = b3.c();
        boolean startInitialization = false;
        // Three cases under the first lock: a start already in progress only queues the callback,
        // a finished start calls it at once with the stored status, and otherwise this caller
        // marks the start as begun, queues the callback and does the setup below after releasing
        // the lock.
        synchronized (settingManager.a) {
            if (settingManager.c_4) {
                settingManager.b_4.add(initializationCompleteCallback);
            } else if (settingManager.d) {
                initializationCompleteCallback.a(settingManager.b());
            } else {
                settingManager.c_4 = true;
                settingManager.b_4.add(initializationCompleteCallback);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            synchronized (settingManager.e) {
                try {
                    settingManager.a(this);
                    settingManager.f.L4(new a3(settingManager));
                    settingManager.f.y3(new yz());
                    // The request configuration is pushed only when at least one of its two values
                    // differs from -1; a RemoteException there is logged and setup continues.
                    if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                        s requestConfiguration = settingManager.g;
                        try {
                            settingManager.f.k2(new u3(requestConfiguration));
                        } catch (RemoteException e) {
                            ua0.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    // A failed remote call is logged, and execution still reaches the threading
                    // choice below.
                    ua0.h("MobileAdsSettingManager initialization failed", e);
                }
                qo.a(this);
                // The first of the two checks that passes hands the final step to an executor; if
                // neither passes, settingManager.e runs on the calling thread.
                if ((Boolean) eq.a.e() && (Boolean) x.d.c.a(qo.Q8)) {
                    ua0.b("Initializing on bg thread");
                    ja0.a.execute(new x2(settingManager, this));
                } else if ((Boolean) eq.b.e() && (Boolean) x.d.c.a(qo.Q8)) {
                    ja0.b.execute(new y2(settingManager, this));
                } else {
                    ua0.b("Initializing on calling thread");
                    settingManager.e(this);
                }
            }
        }

        // The custom action bar view carries the master switch; the title is hidden and the
        // launcher icon is shown as the logo.
        View actionView = getLayoutInflater().inflate(R.layout.actionbar, null);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(actionView);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        Toast.makeText(MainActivity.this, "Loading all Apps..", Toast.LENGTH_SHORT).show();

        // Action: enabled
        final SwitchCompat swEnabled = actionView.findViewById(R.id.swEnabled);
        // The stored state (default false) is applied before the listener is attached, so creating
        // the activity triggers no toast or VPN prompt.
        swEnabled.setChecked(prefs.getBoolean("enabled", false));
        swEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    Toast.makeText(MainActivity.this, "Protection is On", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "Switch on");
                    // prepare returns null when consent is already granted; the result handler is
                    // then called directly with code 1 and RESULT_OK, the same path as an approved
                    // consent dialog.
                    Intent prepare = VpnService.prepare(MainActivity.this);
                    if (prepare == null) {
                        Log.e(TAG, "Prepare done");
                        onActivityResult(1, RESULT_OK, null);

                    } else {
                        Log.i(TAG, "Start intent=" + prepare);
                        try {
                            // Request code 1 is the value onActivityResult matches on.
                            startActivityForResult(prepare, 1);
                        } catch (Throwable ex) {
                            // Prepare failed
                            Log.e(TAG, ex.toString() + "\n" + Log.getStackTraceString(ex));
                            // A launch failure takes the refusal path, which stores false and
                            // unchecks the switch.
                            onActivityResult(1, RESULT_CANCELED, null);
                            Toast.makeText(MainActivity.this, ex.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Protection is Off", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "Switch off");
                    // The off path writes false and stops the service itself; onActivityResult is
                    // not involved.
                    prefs.edit().putBoolean("enabled", false).apply();
                    BlackHoleService.stop(MainActivity.this);


                    // A RemoteException while attaching the callback is logged and does not stop
                    // the switch-off.
                    if (interstitialAd != null) {
                        interstitialAd.b(MainActivity.this);
                        InterstitialCallback callback = new InterstitialCallback(MainActivity.this);
                        jx ad = (jx) interstitialAd;
                        try {
                            q0 adManager = ad.c_4;
                            if (adManager != null) {
                                adManager.n1(new y(callback));
                            }
                        } catch (RemoteException e) {
                            ua0.i("#007 Could not call remote method.", e);
                        }

                    }


                    // Requests a new interstitial after each switch-off; the field changes only
                    // when that load finishes.
                    loadInterstitialAd();
                }
            }
        });

        // Listen for preference changes
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Runs asynchronously, so the adapter stays null until the background load returns.
        loadApplications();

        // Listen for connectivity updates
        IntentFilter ifConnectivity = new IntentFilter();
        ifConnectivity.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both receivers are unregistered in onDestroy, so registration here and removal there
        // must stay paired.
        registerReceiver(connectivityReceiver, ifConnectivity);

        // Listen for application (un)installs
        IntentFilter ifPackage = new IntentFilter();
        ifPackage.addAction(Intent.ACTION_PACKAGE_ADDED);
        ifPackage.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        ifPackage.addDataScheme("package");
        registerReceiver(packageReceiver, ifPackage);

        // First interstitial request; the field stays null until it loads.
        loadInterstitialAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);

        // Kept so loadApplications can collapse the search view before binding a new list.
        searchMenuItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change build a fresh filter over the current adapter.
                if (adapter != null)
                    adapter.new RuleFilter().filter(query);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null)
                    adapter.new RuleFilter().filter(newText);

                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search passes a null query to the filter.
                if (adapter != null)
                    adapter.new RuleFilter().filter(null);

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The icon is refreshed whenever the connectivity receiver invalidates the menu.
        menu.findItem(R.id.menu_network).setIcon(Util.isWifi(this)
                ? R.drawable.ic_network_wifi_white_24dp
                : R.drawable.ic_network_cell_white_24dp);

        // These checks read the same keys and defaults (true, true, false) that
        // onOptionsItemSelected flips.
        menu.findItem(R.id.menu_whitelist_wifi).setChecked(prefs.getBoolean("whitelist_wifi", true));
        menu.findItem(R.id.menu_whitelist_other).setChecked(prefs.getBoolean("whitelist_other", true));
        menu.findItem(R.id.menu_dark).setChecked(prefs.getBoolean("dark_theme", false));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        switch (item.getItemId()) {

            case R.id.menu_games: {
                // Open the page in a Chrome custom tab
                Intent customTab = new Intent(Intent.ACTION_VIEW);
                // OR-ing with 0xff000000 forces full opacity; for example 0x00336699 becomes
                // 0xff336699.
                Integer toolbarColor = ContextCompat.getColor(MainActivity.this, R.color.colorPrimary) | 0xff000000;
                // A freshly created intent has no extras, so a null session binder is always
                // added; custom tabs recognize the intent by this extra's presence.
                if (!customTab.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle session = new Bundle();
                    session.putBinder("android.support.customtabs.extra.SESSION", null);
                    customTab.putExtras(session);
                }
                customTab.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Bundle colorExtras = new Bundle();
                if (toolbarColor != null) {
                    colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                customTab.putExtras(colorExtras);
                customTab.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                // The intent is pinned to one browser package; if that package is missing, the
                // start throws ActivityNotFoundException, which is only logged.
                customTab.setPackage("com.android.chrome");
                customTab.setData(Uri.parse("https://www.gamezop.com/?id=YOUR_PARTNER_ID"));
                try {
                    ContextCompat.startActivity(MainActivity.this, customTab, null);
                } catch (ActivityNotFoundException ex) {
                    Log.w(TAG, customTab + " not available");
                }
                return true;
            }

            // Both reset items ask for confirmation first; the string passed names the preferences
            // file that gets cleared.
            case R.id.menu_reset_wifi:
                final AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
                adb.setMessage(R.string.msg_sure);

                adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetRules(MainActivity.this, "wifi");
                    }
                });
                adb.setNegativeButton(android.R.string.no, null);
                adb.create().show();
                return true;

            case R.id.menu_reset_other:
                AlertDialog.Builder adb1 = new AlertDialog.Builder(MainActivity.this);
                adb1.setMessage(R.string.msg_sure);
                adb1.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetRules(MainActivity.this, "other");
                    }
                });
                adb1.setNegativeButton(android.R.string.no, null);
                adb1.create().show();
                return true;

            case R.id.menu_whitelist_wifi:
                // Flips the flag with default true, rebuilds the list, then tells the service to
                // reload the "wifi" rule set.
                prefs.edit().putBoolean("whitelist_wifi", !prefs.getBoolean("whitelist_wifi", true)).apply();
                loadApplications();
                BlackHoleService.reload("wifi", MainActivity.this);
                return true;

            case R.id.menu_whitelist_other:
                // Same as the Wi-Fi toggle but for the "other" rule set.
                prefs.edit().putBoolean("whitelist_other", !prefs.getBoolean("whitelist_other", true)).apply();
                loadApplications();
                BlackHoleService.reload("other", MainActivity.this);
                return true;

            case R.id.menu_refresh:
                loadApplications();
                return true;

            case R.id.menu_network:
                // Wi-Fi settings open while on Wi-Fi, wireless settings otherwise; the
                // resolveActivity check logs instead of crashing when nothing handles the intent.
                Intent wireless = new Intent(Util.isWifi(MainActivity.this)
                        ? Settings.ACTION_WIFI_SETTINGS
                        : Settings.ACTION_WIRELESS_SETTINGS);
                if (wireless.resolveActivity(getPackageManager()) == null) {
                    Log.w(TAG, wireless + " not available");
                } else {
                    startActivity(wireless);
                }
                return true;

            case R.id.menu_vpn_settings:
                Intent vpn = new Intent("android.net.vpn.SETTINGS");
                if (vpn.resolveActivity(getPackageManager()) == null) {
                    Log.w(TAG, vpn + " not available");
                } else {
                    startActivity(vpn);
                }
                return true;

            case R.id.menu_dark:
                // The theme is read only in onCreate, so recreate() is needed to apply the flipped
                // value.
                prefs.edit().putBoolean("dark_theme", !prefs.getBoolean("dark_theme", false)).apply();
                recreate();
                return true;

            case R.id.menu_about:
                try {
                    // Tries the store app first and falls back to a web URL when no market handler
                    // exists.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:- Example Studio")));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=- Example Studio")));
                }
                return true;

            case R.id.menu_support:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.netprotectfirewall")));
                } catch (ActivityNotFoundException ex) {
                    Log.w(TAG, ex.toString());
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume looks up the banner again and loads it with a fresh default request.
        adView = findViewById(R.id.adView);
        f.a_2 adBuilder = new f.a_2();
        f adRequest = new f(adBuilder);
        adView.b(adRequest);
    }

    /**
     * Loads asynchronously: a success stores the ad, while a failure clears any previously loaded
     * one, so the field always reflects the latest attempt.
     */
    public void loadInterstitialAd() {
        f.a_2 adBuilder = new f.a_2();
        f adRequest = new f(adBuilder);

        c.b.b.a.a.e0.a_2.a(this, getString(R.string.fullScreenInt), adRequest, new c.b.b.a.a.e0.b_2() {
            @Override
            public void b(Object o) {
                interstitialAd = (c.b.b.a.a.e0.a_2) o;
            }

            @Override
            public void a(l loadAdError) {
                interstitialAd = null;
            }
        });
    }

    public static void reloadApplications(MainActivity activity) {
        activity.loadApplications();
    }

    @Override
    public void onBackPressed() {
        // Back press does not call super.onBackPressed(); it only calls g.a().
        g.a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the VPN consent request started by the switch.
        if (requestCode == 1) {
            // Handle VPN approval
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // A changed value is mirrored back to the switch by onSharedPreferenceChanged; an
            // unchanged false fires no change, so a refusal turns the switch off here.
            prefs.edit().putBoolean("enabled", resultCode == RESULT_OK).apply();
            if (resultCode == RESULT_OK) {
                // The service is started only after true has been written.
                BlackHoleService.start(this);
            } else {
                ((SwitchCompat) Objects.requireNonNull(getSupportActionBar()).getCustomView().findViewById(R.id.swEnabled)).setChecked(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Destroy");
        // Cleared first so a rule load that finishes during teardown is not bound.
        created = false;

        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these rely on onCreate having registered both.
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(packageReceiver);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // adView is assigned only in onResume, hence the null check.
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String name) {
        // The raw value is read only for logging.
        Object value = prefs.getAll().get(name);
        Log.i(TAG, "Preference " + name + "=" + value);

        if ("enabled".equals(name)) {
            boolean enabled = prefs.getBoolean(name, false);
            SwitchCompat swEnabled = Objects.requireNonNull(getSupportActionBar()).getCustomView().findViewById(R.id.swEnabled);
            // Changing the check state fires the switch listener. An outside change to true
            // therefore runs the VPN consent path, and a change to false stops the service and
            // requests an ad. The equality check keeps an unchanged value from re-running it.
            if (swEnabled.isChecked() != enabled) {
                swEnabled.setChecked(enabled);


            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new manager is built on every start, and loadAd and showAd are called back to back.
        appOpenManager = new AppOpenManager(getApplication(), getString(R.string.openAds));
        appOpenManager.loadAd();
        appOpenManager.showAd();
    }

    public static void resetRules(MainActivity activity, String name) {
        // Each network's rules live in a private preferences file named by `name`; removing every
        // key leaves it empty.
        SharedPreferences prefs = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        for (String key : prefs.getAll().keySet())
            edit.remove(key);
        edit.apply();
        // The list is rebuilt before the service reloads the emptied rule set.
        activity.loadApplications();

        BlackHoleService.reload(name, activity);
        Toast.makeText(activity, "Rules Reset!", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadApplications() {
        final RecyclerView recyclerView = findViewById(R.id.rvApplication);
        // Layout setup is repeated on every call before the background load starts.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new AsyncTask<Object, Object, List<Rule>>() {
            @Override
            protected List<Rule> doInBackground(Object... arg) {
                // Builds the rule list off the main thread.
                return Rule.getRules(MainActivity.this);
            }

            @Override
            protected void onPostExecute(List<Rule> result) {
                // Results for a destroyed activity are discarded.
                if (created) { // main activity running
                    if (searchMenuItem != null)
                        searchMenuItem.collapseActionView();

                    // Each load binds a new adapter, so any active filter is dropped along with
                    // the collapsed search.
                    adapter = new RuleAdapter(result, MainActivity.this);
                    recyclerView.setAdapter(adapter);
                }
            }
        }.execute();
    }

}
