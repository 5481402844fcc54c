package com.milanor.library.unifiedabout.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.android.vending.billing.IInAppBillingService;
import com.milanor.library.unifiedabout.AnimRes;
import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.LibraryInfo;
import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.fragments.SupportUsFragment;
import com.milanor.library.unifiedpref.UnifiedPrefs;

/**
 * Screen offering in-app purchases through the Play billing service bound in onCreate. A thank-you
 * card is shown after a purchase returns successfully.
 */
public class SupportUsActivity extends AppCompatActivity {

	UnifiedPrefs prefs;
	boolean debug;
	private String prefTag;
	private String appFullName;
	private int whiteButtonBg;
	String appPackageName;
	private String interAdId;
	private String bannerAdId;

	private boolean paidUser = false;

	private View paidCardView;
	private View thankYouView;
	private Button closeButton;

	private SupportUsFragment supportFragment;

	// In-app billing service, set by the service connection
	IInAppBillingService billingService;
	/**
	 * Final, so the same connection instance given to bindService is the one passed to
	 * unbindService in onDestroy.
	 */
	private final ServiceConnection billingConnection = new BillingServiceConnection(this);

	private void initPrefs() {
		prefs = new UnifiedPrefs(getApplicationContext(), prefTag);
		prefs.init(getApplicationContext());
	}

	/**
	 * Starts the purchase flow for one SKU. The request carries a payload like
	 * "UnifiedAboutHD/com.example.app (version info)", built from the package name and the library
	 * version. If the reply has no "BUY_INTENT" entry, nothing is launched. Remote and send
	 * failures are only printed.
	 */
	private void launchPurchase(String sku) {
		try {
			PendingIntent pendingIntent = billingService.getBuyIntent(3, appPackageName, sku, "inapp",
					String.format("UnifiedAboutHD/%s (%s)",appPackageName,LibraryInfo.getVersionInfo()))
					.getParcelable("BUY_INTENT");
			if (pendingIntent != null) {
				// The result comes back to onActivityResult with request code 1001.
				startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	private void showThankYou() {
		thankYouView.setVisibility(View.VISIBLE);
		paidCardView.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
				AnimRes.karn_pushupin);
		// Delays the card's push-in by 400 ms so the thank-you view appears first.
		animation.setStartOffset(400);
		paidCardView.startAnimation(animation);
	}

	void hideThankYou() {
		paidCardView.setVisibility(View.GONE);
		paidCardView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				AnimRes.slide_out_right));
		thankYouView.setVisibility(View.GONE);
		thankYouView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				AnimRes.abc_fade_out));
	}
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed purchases leave the thank-you views hidden.
		if (resultCode == RESULT_OK) {
			showThankYou();
			new PurchaseResultThread(this, data).start();
		}
	}

	/**
	 * Maps each of the four coffee buttons to its SKU string. Any other view id does nothing.
	 */
	public final void onClickListener(View view) {
		int i = view.getId();
		if (i == IdRes.inapp_coffee1) launchPurchase(getString(StringRes.inapp_sku1));
		else if (i == IdRes.inapp_coffee2) launchPurchase(getString(StringRes.inapp_sku2));
		else if (i == IdRes.inapp_coffee3) launchPurchase(getString(StringRes.inapp_sku3));
		else if (i == IdRes.inapp_coffee4) launchPurchase(getString(StringRes.inapp_sku4));
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Extras win over saved state, since a recreated activity keeps its launching intent.
		if (null != extras) {
			debug = extras.getBoolean("debug", false);
			prefTag = extras.getString("prefTag");
			appFullName = extras.getString("appfullname");
			// Defaults to 0 when the extra is missing. This value becomes the close button's
			// background.
			whiteButtonBg = extras.getInt("whitebuttonbg");
			appPackageName = extras.getString("apppackagename");
			interAdId = extras.getString("interadid");
			bannerAdId = extras.getString("banneradid");
			paidUser = extras.getBoolean("paiduser",false);
		} else if (null != savedInstanceState) {
			debug = savedInstanceState.getBoolean("debug",
					false);
			prefTag = savedInstanceState.getString("prefTag");
			appFullName = savedInstanceState.getString("appfullname");
			whiteButtonBg = savedInstanceState.getInt("whitebuttonbg");
			appPackageName = savedInstanceState.getString("apppackagename");
			interAdId = savedInstanceState.getString("interadid");
			bannerAdId = savedInstanceState.getString("banneradid");
			paidUser = savedInstanceState.getBoolean("paiduser",false);
		}

		// The bind is made explicit to the Play Store package.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		bindService(intent, billingConnection, BIND_AUTO_CREATE);

		initPrefs();
		setContentView(LayoutRes.singlefragment_supportus);

		Toolbar toolbar = (Toolbar)findViewById(IdRes.fragment_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		thankYouView = findViewById(IdRes.paid_thankyou);
		paidCardView = findViewById(IdRes.paid_card1);
		closeButton = (Button)findViewById(IdRes.paid_close);

		// Both purchase views start hidden and only appear through showThankYou.
		thankYouView.setVisibility(View.GONE);
		paidCardView.setVisibility(View.GONE);

		closeButton.setBackgroundResource(whiteButtonBg);
		closeButton.setOnClickListener(new CloseButtonListener(this));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(appFullName);

		// Create the fragment on first launch, otherwise look up the existing one
		if (savedInstanceState == null) {
			supportFragment = new SupportUsFragment();
			Bundle bundle = new Bundle();
			bundle.putString("prefTag",prefTag);
			bundle.putBoolean("debug", debug);
			bundle.putInt("whitebuttonbg", whiteButtonBg);
			bundle.putString("interadid", interAdId);
			bundle.putString("banneradid",bannerAdId);
			bundle.putBoolean("paiduser",paidUser);
			supportFragment.setArguments(bundle);

			// Commit the transaction
			getSupportFragmentManager().beginTransaction().add(IdRes.common_fragment, supportFragment, "main").commit();
			getSupportFragmentManager().executePendingTransactions();
		} else {
			// Relies on the same "main" tag used when the fragment was added above.
			supportFragment = (SupportUsFragment) getSupportFragmentManager().findFragmentByTag("main");
		}
	}

	@Override
	public final void onDestroy() {
		// Pairs with the bindService call in onCreate.
		if (billingConnection != null) unbindService(billingConnection);
		super.onDestroy();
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
		// Runs after onCreate and re-applies the values written in onSaveInstanceState.
		debug = savedInstanceState.getBoolean("debug");
		prefTag = savedInstanceState.getString("prefTag");
		appFullName = savedInstanceState.getString("appfullname");
		whiteButtonBg = savedInstanceState.getInt("whitebuttonbg");
		appPackageName = savedInstanceState.getString("apppackagename");
		interAdId = savedInstanceState.getString("interadid");
		bannerAdId = savedInstanceState.getString("banneradid");
		paidUser = savedInstanceState.getBoolean("paiduser",false);
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("debug", debug);
		savedInstanceState.putString("prefTag", prefTag);
		savedInstanceState.putString("appfullname",appFullName);
		savedInstanceState.putInt("whitebuttonbg", whiteButtonBg);
		savedInstanceState.putString("apppackagename", appPackageName);
		savedInstanceState.putString("interadid", interAdId);
		savedInstanceState.putString("banneradid", bannerAdId);
		savedInstanceState.putBoolean("paiduser", paidUser);
	}

}
