/*
 * Shows a contact screen that hosts a ContactUsFragment and turns button taps into outgoing
 * intents for mail, a web page and social pages. onCreate reads its settings from the launching
 * intent's extras, or from saved state when there are no extras. It then loads the order id from
 * UnifiedPrefs, attaches the fragment and, for non-paid users, prepares an interstitial ad.
 * onResume starts loading the ad, and onStop shows it once it has loaded, unless a button has just
 * sent the user to another app. The leavingApp flag carries that decision from onClickListener to
 * onStop, and onResume clears it.
 */
package com.milanor.library.unifiedabout.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.fragment.ContactUsFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;

public class ContactUsActivity extends AppCompatActivity {

    /**
     * Created only when paidUser is false; each use of it below sits behind the same check, so it
     * stays unset for paid users.
     */
    InterstitialAd interstitial;
    private boolean debug;
    private ContactUsFragment contactFragment;
    private UnifiedPrefs prefs;
    private String prefTag;
    private String parentAppPackageName;
    private String parentAppVersion;
    private String appFullName;
    private int buttonBg;
    private String interstitialAdId;
    /**
     * Read from the "paiduser" extra or saved state; true skips creating, loading and showing the
     * interstitial.
     */
    private boolean paidUser = false;
    /**
     * Filled from preferences in initPrefs and, on recreation, replaced by the saved "mOrderID"
     * value; it ends the feedback mail subject.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras win over saved state: when the activity is recreated with its original intent,
        // the values come from the extras here, and the saved copies are applied only later in
        // onRestoreInstanceState.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            debug = b.getBoolean("debug", false);
            prefTag = b.getString("prefTag");
            parentAppPackageName = b.getString("parentapppackagename");
            parentAppVersion = b.getString("parentappversion");
            appFullName = b.getString("appfullname");
            buttonBg = b.getInt("buttonbg");
            interstitialAdId=b.getString("interadid");
            paidUser=b.getBoolean("paiduser", false);
        } else if (savedInstanceState != null) {
            debug = savedInstanceState.getBoolean("debug", false);
            prefTag = savedInstanceState.getString("prefTag");
            parentAppPackageName = savedInstanceState.getString("parentapppackagename");
            parentAppVersion = savedInstanceState.getString("parentappversion");
            appFullName = savedInstanceState.getString("appfullname");
            buttonBg = savedInstanceState.getInt("buttonbg");
            interstitialAdId=savedInstanceState.getString("interadid");
            paidUser=savedInstanceState.getBoolean("paiduser", false);
        }

        // Must run after prefTag is set, since the preferences are opened under that tag.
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

        // Only a fresh start adds the fragment; after recreation the FragmentManager has already
        // restored it, so adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            // Instantiate the fragment
            contactFragment = new ContactUsFragment();
            Bundle args = new Bundle();
            args.putString("prefTag", prefTag);
            args.putBoolean("debug", debug);
            args.putString("parentapppackagename", parentAppPackageName);
            args.putString("parentappversion", parentAppVersion);
            args.putString("appfullname", appFullName);
            args.putInt("buttonbg", buttonBg);

            // Set the new args to our Fragment
            contactFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(IdRes.common_fragment, contactFragment, "main").commit();
            // Runs the add at once instead of on a later pass of the main loop, so the fragment is
            // already attached when the following lifecycle callbacks run.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            // Get the previous Fragment so I can reuse it
            contactFragment = (ContactUsFragment) getSupportFragmentManager().findFragmentByTag("main");
        }

        if(!paidUser) {
            // Instantiate Interstitial for Ad display
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitialAdId);
            interstitial.setAdListener(new ContactUsAdListener(this));
        }
    }

    /**
     * Set when a button starts an external activity, read by onStop so no ad appears as the user
     * leaves, and cleared in onResume when they come back.
     */
    private boolean leavingApp = false;

    /**
     * Dispatches on the clicked view's id. Each branch sets leavingApp before starting its intent,
     * and any exception, such as no app being able to handle the intent, is swallowed and printed
     * only in debug mode.
     */
    public void onClickListener(View v) {
        int id = v.getId();

        if (id == IdRes.button_contactus) {
            try {
                leavingApp = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@mail.example"});
                // For example, appFullName "Demo", version "1.2" and orderId "A7" give "Demo 1.2
                // feedback A7"; an empty orderId leaves a trailing space.
                String subject = appFullName + " " + parentAppVersion + " feedback " + orderId;
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The chooser lets the user pick which app handles the ACTION_SEND intent, with a
                // title from string resources.
                startActivity(Intent.createChooser(intent, this.getString(StringRes.unifiedabouthd_tagSendMail)));
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        } else if (id == IdRes.button_web) {
            leavingApp = true;
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(StringRes.rwmmsurl)));
                this.startActivity(i);
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        } else if (id == IdRes.button_fb) {
            leavingApp = true;

            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                this.startActivity(i);
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        } else if (id == IdRes.button_gp) {
            leavingApp = true;

            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExamplePage/posts"));
                this.startActivity(i);
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the preferences stored under prefTag and reads the order id used in the feedback
     * subject.
     */
    private void initPrefs() {
        // Instantiate Preferences
        prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
        prefs.load(getApplicationContext());

        // Obtain the mOrderID number
        orderId = prefs.getString(getApplicationContext(), "orderid");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (debug) {
            Log.d(getClass().toString(), String.format("onOptionsItemSelected - ItemID = %d", item.getItemId()));
        }

        switch (item.getItemId()) {
            // Up in the toolbar closes this activity and returns true to mark the event handled;
            // other items go to the superclass.
            case android.R.id.home: {
                finish();
                return true;
            }
            // More items go here (if any) ...
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The framework calls this after onCreate when saved state exists, so these values overwrite
     * what onCreate read, including the order id from preferences.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        debug = savedInstanceState.getBoolean("debug");
        prefTag = savedInstanceState.getString("prefTag");
        parentAppPackageName = savedInstanceState.getString("parentapppackagename");
        parentAppVersion = savedInstanceState.getString("parentappversion");
        appFullName = savedInstanceState.getString("appfullname");
        buttonBg = savedInstanceState.getInt("buttonbg");
        interstitialAdId=savedInstanceState.getString("interadid");
        paidUser=savedInstanceState.getBoolean("paiduser", false);
        orderId = savedInstanceState.getString("mOrderID", "");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new request is made on every resume, so the ad is reloaded each time the user returns.
        if(!paidUser) {
            // Load Interstitial Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

        // Reset the boolean flag back to false for next time.
        leavingApp = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save Instance State here
        outState.putBoolean("debug", debug);
        outState.putString("prefTag", prefTag);
        outState.putString("parentapppackagename", parentAppPackageName);
        outState.putString("parentappversion", parentAppVersion);
        outState.putString("appfullname", appFullName);
        outState.putInt("buttonbg", buttonBg);
        outState.putString("interadid", interstitialAdId);
        outState.putBoolean("paiduser", paidUser);
        outState.putString("mOrderID", orderId);
    }

    @Override
    public final void onStop() {

        // A stop caused by one of the contact buttons shows no ad; other stops, such as pressing
        // Home or leaving with Up, show one if it has loaded.
        if (!leavingApp) {
            showInterstitialIfReady();
        }

        super.onStop();
    }

    /**
     * Shows the interstitial only for non-paid users and only once it has finished loading;
     * otherwise nothing happens.
     */
    public void showInterstitialIfReady() {
        // Show Interstitial if it is ready
        if(!paidUser) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }
}
