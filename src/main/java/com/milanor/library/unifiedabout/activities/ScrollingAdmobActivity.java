package com.milanor.library.unifiedabout.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.fragments.RssFeedFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;

/**
 * Full-screen host for the RSS feed fragment, with its toolbar hidden. Settings arrive as intent
 * extras and are forwarded to the fragment's arguments under the same keys.
 */
public class ScrollingAdmobActivity extends AppCompatActivity {

	private UnifiedPrefs prefs;
	private boolean debug;
	private String prefTag;
	private String interAdId;
	private String bannerAdId;

	private RssFeedFragment feedFragment;
	private final void initPrefs() {
		prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
		prefs.init(getApplicationContext());
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this stays ahead of
		// setContentView. The fullscreen flag is set alongside it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// Extras take priority over saved state. A recreated activity keeps its launching intent,
		// so the saved-state branch only runs when the intent carried no extras.
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			debug = extras.getBoolean("debug", false);
			prefTag = extras.getString("prefTag");
			interAdId = extras.getString("interadid");
			bannerAdId = extras.getString("banneradid");
		} else if (null != savedInstanceState) {
			debug = savedInstanceState.getBoolean("debug",
					false);
			prefTag = savedInstanceState.getString("prefTag");
			interAdId = savedInstanceState.getString("interadid");
			bannerAdId = savedInstanceState.getString("banneradid");
		}
		// Needs prefTag assigned first. With neither extras nor saved state it is still null here.
		initPrefs();
		setContentView(LayoutRes.singlefragment_trans);

		Toolbar toolbar = (Toolbar)findViewById(IdRes.fragment_toolbar);
		if (toolbar != null) {
			toolbar.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (debug) {
			Log.d(getClass().toString(), String.format(
					"onOptionsItemSelected - ItemID = %d", item.getItemId()));
		}
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and re-applies the values written in onSaveInstanceState. "debug"
		// falls back to false when absent.
		debug = savedInstanceState.getBoolean("debug");
		prefTag = savedInstanceState.getString("prefTag");
		interAdId = savedInstanceState.getString("interadid");
		bannerAdId = savedInstanceState.getString("banneradid");
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The tag checked here is the one given when adding below. Keep both strings equal so a
		// resume does not add a second feed fragment.
		if (null == getSupportFragmentManager().findFragmentByTag("mRSSFeedFragment")) {
			try {
				feedFragment = new RssFeedFragment();

				Bundle bundle = new Bundle();
				bundle.putString("prefTag",prefTag);
				bundle.putBoolean("debug",debug);
				bundle.putString("interadid",interAdId);
				bundle.putString("banneradid",bannerAdId);
				feedFragment.setArguments(bundle);

				// Commit the transaction
				getSupportFragmentManager().beginTransaction().add(IdRes.common_fragment, feedFragment, "mRSSFeedFragment").commit();
				getSupportFragmentManager().executePendingTransactions();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
				finish();
			}
		}

	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("debug", debug);
		savedInstanceState.putString("prefTag", prefTag);
		savedInstanceState.putString("interadid", interAdId);
		savedInstanceState.putString("banneradid", bannerAdId);
	}

}
