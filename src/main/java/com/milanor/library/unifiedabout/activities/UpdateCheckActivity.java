package com.milanor.library.unifiedabout.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.fragments.UpdateCheckFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;

/**
 * Hosts the update-check fragment. prefTag and debug from the launching intent are forwarded as
 * fragment arguments.
 */
public class UpdateCheckActivity extends AppCompatActivity {


	private UnifiedPrefs prefs;
	private boolean debug;
	private String prefTag;
	private String appFullName;

	private UpdateCheckFragment updateFragment;
	private void initPrefs() {
		prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
		prefs.init(getApplicationContext());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras take priority. A recreated activity keeps its launching intent, so saved state is
		// only read when the intent had no extras.
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			debug = extras.getBoolean("debug", false);
			prefTag = extras.getString("prefTag");
			appFullName = extras.getString("appfullname");
		} else if (null != savedInstanceState) {
			debug = savedInstanceState.getBoolean("debug",
					false);
			prefTag = savedInstanceState.getString("prefTag");
			appFullName = savedInstanceState.getString("appfullname");
		}

		// prefTag must be assigned before this call. It is null when neither source supplied it.
		initPrefs();
		setContentView(LayoutRes.singlefragment);

		Toolbar toolbar = (Toolbar)findViewById(IdRes.fragment_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(appFullName);

		// Create the fragment on first launch, otherwise look up the existing one
		if (savedInstanceState == null) {
			updateFragment = new UpdateCheckFragment();
			Bundle bundle = new Bundle();
			bundle.putString("prefTag",prefTag);
			bundle.putBoolean("debug", debug);
			updateFragment.setArguments(bundle);

			// Commit the transaction
			getSupportFragmentManager().beginTransaction()
					.add(IdRes.common_fragment, updateFragment, "main").commit();
			getSupportFragmentManager().executePendingTransactions();
		} else {
			// Relies on the "main" tag used when the fragment was added.
			updateFragment = (UpdateCheckFragment) getSupportFragmentManager().findFragmentByTag("main");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		// Runs after onCreate and re-applies the saved values. "debug" falls back to false when
		// absent.
		debug = savedInstanceState.getBoolean("debug");
		prefTag = savedInstanceState.getString("prefTag");
		appFullName = savedInstanceState.getString("appfullname");
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("debug", debug);
		savedInstanceState.putString("prefTag", prefTag);
		savedInstanceState.putString("appfullname",appFullName);
	}

}
