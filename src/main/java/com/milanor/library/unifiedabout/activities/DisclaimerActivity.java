package com.milanor.library.unifiedabout.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.milanor.library.uikit.pager.transformer.PagerTransformer;
import com.milanor.library.uikit.slidingtab.SlidingTabLayout;
import com.milanor.library.unifiedabout.ColorRes;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.adapter.DisclaimerPagerAdapter;
import com.milanor.library.unifiedpref.UnifiedPrefs;

public class DisclaimerActivity extends AppCompatActivity {

    /**
     * Starts as the red material color, but is replaced by the "tabindicatorcolor" value whenever
     * extras or saved state are read in onCreate.
     */
    int tabIndicatorColor = ColorRes.material_red_800w;
    private ViewPager pager;
    private SlidingTabLayout tabs;
    private DisclaimerPagerAdapter adapter;
    private UnifiedPrefs prefs;
    private boolean debug;
    private String prefTag;
    private String copyright;
    private String appFullName;
    private String securityText;
    private int buttonBg;
    private String interstitialAdId;
    private String bannerAdId;
    /**
     * True skips every interstitial step: creation, loading and showing.
     */
    private boolean paidUser = false;

    // Interstitial Ad components
    InterstitialAd interstitial;

    /**
     * Initializes the preferences
     */
    private void initPrefs() {
        // prefTag must already be read from extras or saved state, as onCreate does before calling
        // this.
        prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
        prefs.load(getApplicationContext());
    }

    public final String getCopyright() {
        return copyright;
    }

    public final String getSecurityText() {
        return securityText;
    }

    /**
     * Unlike the other two texts, this one comes from a string resource rather than from the
     * extras.
     */
    public final String getPrivacyText() {
        return getString(StringRes.privacytext);
    }

    /**
     * Does nothing for paid users or while the ad is still loading.
     */
    public void showInterstitialIfReady() {
        // Show Interstitial if it is ready
        if (!paidUser) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    public final void onClickListener(View v) {
        // Opens the privacy URL from resources in whatever app handles ACTION_VIEW; when no app
        // can, the ActivityNotFoundException is dropped and the tap has no effect.
        if (v.getId() == IdRes.button_privacy_google) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(StringRes.privacy_google_url)));
                startActivity(i);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras take priority over saved state; the saved values are applied again later by
        // onRestoreInstanceState.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            debug = b.getBoolean("debug", false);
            prefTag = b.getString("prefTag");
            appFullName = b.getString("appfullname");
            copyright = b.getString("copyright");
            securityText = b.getString("securitytext");
            buttonBg = b.getInt("buttonbg");
            interstitialAdId = b.getString("interadid");
            bannerAdId = b.getString("banneradid");
            tabIndicatorColor = b.getInt("tabindicatorcolor");
            paidUser = b.getBoolean("paiduser", false);
        } else if (savedInstanceState != null) {
            debug = savedInstanceState.getBoolean("debug", false);
            prefTag = savedInstanceState.getString("prefTag");
            appFullName = savedInstanceState.getString("appfullname");
            copyright = savedInstanceState.getString("copyright");
            securityText = savedInstanceState.getString("securitytext");
            buttonBg = savedInstanceState.getInt("buttonbg");
            interstitialAdId = savedInstanceState.getString("interadid");
            bannerAdId = savedInstanceState.getString("banneradid");
            tabIndicatorColor = savedInstanceState.getInt("tabindicatorcolor");
            paidUser = savedInstanceState.getBoolean("paiduser", false);
        }

        // Runs after prefTag is known.
        initPrefs();

        setContentView(LayoutRes.viewpager);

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

        // Initialize the ViewPager / Fragment and its Adapter
        adapter = new DisclaimerPagerAdapter(getApplicationContext(), getSupportFragmentManager(), buttonBg);

        // Assigning the ViewPager View
        pager = (ViewPager) findViewById(IdRes.pager);

        // Assigning ViewPager View and setting its Adapter
        pager.setAdapter(adapter);
        // The first argument asks the pager to draw pages from last to first for this transformer.
        pager.setPageTransformer(true, new PagerTransformer());

        // Assigning the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(IdRes.slidingtabs);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new DisclaimerTabColorProvider(this));

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager, 0);

        if (!paidUser) {
            // Instantiate Interstitial for Ad display
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitialAdId);
            interstitial.setAdListener(new DisclaimerAdListener(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (debug) {
            Log.d(getClass().toString(), String.format("onOptionsItemSelected - ItemID = %d", item.getItemId()));
        }

        switch (item.getItemId()) {
            // Up finishes the activity and still falls through to the superclass, whose result is
            // returned.
            case android.R.id.home: {
                finish();
                break;
            }
            // More items go here (if any) ...
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate on recreation, overwriting the fields read there with the saved
        // copies.
        super.onRestoreInstanceState(savedInstanceState);

        debug = savedInstanceState.getBoolean("debug");
        prefTag = savedInstanceState.getString("prefTag");
        copyright = savedInstanceState.getString("copyright");
        appFullName = savedInstanceState.getString("appfullname");
        securityText = savedInstanceState.getString("securitytext");
        buttonBg = savedInstanceState.getInt("buttonbg");
        interstitialAdId = savedInstanceState.getString("interadid");
        bannerAdId = savedInstanceState.getString("banneradid");
        tabIndicatorColor = savedInstanceState.getInt("tabindicatorcolor");
        paidUser = savedInstanceState.getBoolean("paiduser", false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A fresh ad request is sent on every resume.
        if (!paidUser) {
            // Load Interstitial Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save Instance State here
        outState.putBoolean("debug", debug);
        outState.putString("prefTag", prefTag);
        outState.putString("copyright", copyright);
        outState.putString("appfullname", appFullName);
        outState.putString("securitytext", securityText);
        outState.putInt("buttonbg", buttonBg);
        outState.putString("interadid", interstitialAdId);
        outState.putString("banneradid", bannerAdId);
        outState.putInt("tabindicatorcolor", tabIndicatorColor);
        outState.putBoolean("paiduser", paidUser);
    }

    @Override
    public final void onStop() {
        // Every stop tries to show the ad, including when Up finished the activity or the privacy
        // button opened another app.
        showInterstitialIfReady();

        super.onStop();
    }

}
