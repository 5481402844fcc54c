/*
 * Hosts a DeviceDiagFragment that shows device diagnostics and lets the user share them or send a
 * problem report. onCreate takes its settings from the intent extras, or from saved state when
 * there are none, and opens preferences under prefTag. It then sets up the toolbar and either adds
 * a new fragment with those settings as arguments or looks up the restored one by the "main" tag.
 * The options menu asks that fragment for its diagnostic text to build a share intent, and the
 * problem report button is handed straight to the fragment.
 */
package com.milanor.library.unifiedabout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.MenuRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.fragment.DeviceDiagFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;
import com.milanor.library.util.IntentHelper;

public class DeviceDiagActivity extends AppCompatActivity {

    /**
     * Set in onCreate, either created new or found by tag; createShareIntent and onClickListener
     * call into it when the menu is built or a button is tapped.
     */
    private DeviceDiagFragment diagFragment;
    private UnifiedPrefs prefs;
    private boolean debug;
    private boolean showAdmob;
    private boolean showTimeDiag;
    private String prefTag;
    private String parentAppPackageName;
    private String parentAppVersion;
    private String appFullName;
    /**
     * Passed unchanged to the fragment under "extralibver"; Bundle.getStringArray gives null when
     * the key is absent.
     */
    private String[] extraLibVersions;
    private int buttonBg;
    private ShareActionProvider shareProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras take priority; saved state is read here only when the intent carries no extras,
        // and onRestoreInstanceState applies it again later.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            debug = b.getBoolean("debug", false);
            prefTag = b.getString("prefTag");
            showAdmob = b.getBoolean("showadmob", false);
            showTimeDiag = b.getBoolean("showtimediag", false);
            parentAppPackageName = b.getString("parentapppackagename");
            parentAppVersion = b.getString("parentappversion");
            appFullName = b.getString("appfullname");
            extraLibVersions = b.getStringArray("extralibver");
            buttonBg = b.getInt("buttonbg");
        } else if (savedInstanceState != null) {
            debug = savedInstanceState.getBoolean("debug", false);
            prefTag = savedInstanceState.getString("prefTag");
            showAdmob = savedInstanceState.getBoolean("showadmob", false);
            showTimeDiag = savedInstanceState.getBoolean("showtimediag", false);
            parentAppPackageName = savedInstanceState.getString("parentapppackagename");
            parentAppVersion = savedInstanceState.getString("parentappversion");
            appFullName = savedInstanceState.getString("appfullname");
            extraLibVersions = savedInstanceState.getStringArray("extralibver");
            buttonBg = savedInstanceState.getInt("buttonbg");
        }

        // Needs prefTag, so it follows the reads above.
        initPrefs();

        setContentView(LayoutRes.singlefragment);

        // Set up a Toolbar
        Toolbar tb = (Toolbar) findViewById(IdRes.fragment_toolbar);
        if (tb != null) {
            setSupportActionBar(tb);
        }

        // ------ Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Set Toolbar Title
        getSupportActionBar().setTitle(appFullName);

        // A fresh start builds the fragment with a copy of the settings as arguments; on
        // recreation the manager has already restored it along with its original arguments.
        if (savedInstanceState == null) {
            // Instantiate the fragment
            diagFragment = new DeviceDiagFragment();
            Bundle args = new Bundle();
            args.putString("prefTag", prefTag);
            args.putBoolean("debug", debug);
            args.putBoolean("showtimediag", showTimeDiag);
            args.putBoolean("showadmob", showAdmob);
            args.putString("parentapppackagename", parentAppPackageName);
            args.putString("parentappversion", parentAppVersion);
            args.putString("appfullname", appFullName);
            args.putStringArray("extralibver", extraLibVersions);
            args.putInt("buttonbg", buttonBg);

            // Set the new args to our Fragment
            diagFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(IdRes.common_fragment, diagFragment, "main").commit();
            // Executing the add now means the fragment is already in place when
            // onCreateOptionsMenu later calls createShareIntent.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            // Get the previous Fragment so I can reuse it
            diagFragment = (DeviceDiagFragment) getSupportFragmentManager().findFragmentByTag("main");
        }
    }

    private void initPrefs() {
        // Instantiate Preferences
        prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
        prefs.load(getApplicationContext());
    }

    /**
     * Builds an intent that shares the device diagnostics text.
     *
     * @return The share intent.
     */
    public final Intent createShareIntent() {
        // Asks the fragment for its diagnostic text with the flag set to false, then passes the
        // devicediag string and that text to IntentHelper.createShareIntent.
        String diagString = diagFragment.getDiagString(false);

        return IntentHelper.createShareIntent(getString(StringRes.devicediag), diagString);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuRes.fragment_menu, menu);

        MenuItem shareItem = menu.findItem(IdRes.action_share);

        // The share item's provider is taken from the inflated menu. The intent set next holds the
        // diagnostic text as it was when the menu was built.
        shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        // Set the share intent
        Intent shareIntent = createShareIntent();
        shareProvider.setShareIntent(shareIntent);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (debug) {
            Log.d(getClass().toString(), String.format("onOptionsItemSelected - ItemID = %d", item.getItemId()));
        }

        switch (item.getItemId()) {
            // Up finishes the activity and then falls through to the superclass call, whose result
            // is returned for every item.
            case android.R.id.home: {
                finish();
                break;
            }
            // More items go here (if any) ...
        }
        return super.onOptionsItemSelected(item);
    }

    public void onClickListener(View v) {
        // Only the problem report button is handled here, and the fragment does the work.
        if (v.getId() == IdRes.diagfrag_problemreport) {
            diagFragment.sendProblemReport();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation and overwrites its fields with the saved values; the
        // fragment keeps the arguments it was given when first created.
        super.onRestoreInstanceState(savedInstanceState);

        debug = savedInstanceState.getBoolean("debug");
        prefTag = savedInstanceState.getString("prefTag");
        showAdmob = savedInstanceState.getBoolean("showadmob");
        showTimeDiag = savedInstanceState.getBoolean("showtimediag");
        parentAppPackageName = savedInstanceState.getString("parentapppackagename");
        parentAppVersion = savedInstanceState.getString("parentappversion");
        appFullName = savedInstanceState.getString("appfullname");
        extraLibVersions = savedInstanceState.getStringArray("extralibver");
        buttonBg = savedInstanceState.getInt("buttonbg");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves each setting that onCreate reads, so a recreated activity without extras can
        // rebuild the same configuration.
        super.onSaveInstanceState(outState);

        // Save Instance State here
        outState.putBoolean("debug", debug);
        outState.putString("prefTag", prefTag);
        outState.putBoolean("showadmob", showAdmob);
        outState.putBoolean("showtimediag", showTimeDiag);
        outState.putString("parentapppackagename", parentAppPackageName);
        outState.putString("parentappversion", parentAppVersion);
        outState.putString("appfullname", appFullName);
        outState.putStringArray("extralibver", extraLibVersions);
        outState.putInt("buttonbg", buttonBg);
    }
}
