package com.elnezo.android.activities.buy_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import c.a.a.a.a.i_2;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.databinding.ActivityBuyPlusBinding;
import com.elnezo.android.model.FDBillingManager;
import com.elnezo.android.model.FDGenericShopCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.network.FDShopCallback;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.GoToWebsiteUtil;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Subscription screen with several variants chosen by intent extra; only the first matching extra
 * in onCreate takes effect, checked in this order: monitoring only, enterprise limit, enterprise,
 * index change.
 */
public class BuyPlusActivity extends FDFragmentAppCompatActivity implements View.OnClickListener, FDBillingManager.IProductPurchasedListener {

	private static final String TAG = "BuyPlusActivity";

	public static final int REQUEST_CODE_BUY_PLUS = 345;

	public static final String EXTRA_MONITORING_ONLY = "extra_monitoring_only";

	public static final String EXTRA_MONITORING_ONLY_INDEX_CHANGE = "extra_monitoring_only_index_change";

	public static final String EXTRA_MONITORING_ONLY_ENTERPRISE = "extra_monitoring_only_enterprise";

	public static final String EXTRA_MONITORING_ONLY_ENTERPRISE_LIMIT = "extra_monitoring_only_enterprise_limit";

	private ActivityBuyPlusBinding binding;

	private FDBillingManager billingManager;

	/**
	 * Set in onCreate when no "plus" SKU details are available; onClick then sends the user to the
	 * website instead of starting the in-app purchase.
	 */
	private boolean showFallbackBuyButton = false;

	private void onExitClicked(View v) {
		finish();
	}

	private void onFirstScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 0);
	}

	private void onSecondScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 1);
	}

	private void onThirdScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 2);
	}

	/**
	 * Formats the amount in the default locale with the given currency symbol;
	 * Currency.getInstance throws if the code is not a valid ISO 4217 code.
	 */
	private String getPriceFormated(double priceWithoutVAT, String currencyCode) {
		Currency currency = Currency.getInstance(currencyCode);

		NumberFormat format = NumberFormat.getCurrencyInstance();
		format.setCurrency(currency);
		return format.format(priceWithoutVAT);
	}

	private void onUpgradeLimitClicked(View v) {
		GoToWebsiteUtil.goToBuyPlus(fdContext);
	}

	private void onEnterpriseBuyClicked(View v) {
		GoToWebsiteUtil.goToBuyPlus(fdContext);
	}

	private void onEnterpriseFirstScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 0);
	}

	private void onEnterpriseSecondScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 1);
	}

	/**
	 * Index 0 to 2 selects which of the three bundled screenshots the viewer opens on; the list
	 * order must match the three screenshot views.
	 */
	private void openMonitoringPictureFullScreen(Context context, int position) {
		Uri firstScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_1");
		Uri secondScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_2");
		Uri thirdScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_3");
		List<String> monitoringResources = new ArrayList<>();
		monitoringResources.add(firstScreenshotUri.toString());
		monitoringResources.add(secondScreenshotUri.toString());
		monitoringResources.add(thirdScreenshotUri.toString());
		com.stfalcon.frescoimageviewer.b_2.c_2<String> fresco = new com.stfalcon.frescoimageviewer.b_2.c_2<>(context, monitoringResources);
		fresco.p(position);
		fresco.q();
	}

	private void onEnterpriseThirdScreenshotClicked(View v) {
		openMonitoringPictureFullScreen(BuyPlusActivity.this, 2);
	}

	private void onIndexChangeBuyClicked(View v) {
		GoToWebsiteUtil.goToBuyPlus(fdContext);
	}

	/**
	 * The billing manager must see purchase results first; only results it does not consume reach
	 * the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Only the default buy button uses this listener; the enterprise and index-change variants
	 * replace it with their own website handlers in onCreate.
	 */
	@Override
	public void onClick(View v) {
		if (showFallbackBuyButton) {
			GoToWebsiteUtil.goToBuyPlus(fdContext);
		} else if (!billingManager.isSubscribed("plus")) {
			billingManager.subscribe(BuyPlusActivity.this, "plus");
		} else {
			GoToWebsiteUtil.goToBuyPlus(fdContext);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_plus);

		// The application may not have created the billing manager yet; everything below
		// dereferences it, so it is initialised here on demand.
		billingManager = getFDApplication().getFDBillingManager();

		if (billingManager == null) {
			getFDApplication().initBillingManager();
			billingManager = getFDApplication().getFDBillingManager();
		}

		getSupportActionBar().l();


		binding.buyPlus.setOnClickListener(this);
		binding.exit.setOnClickListener(this::onExitClicked);

		billingManager.addProductPurchasedListener(this);

		// apply Bold Text to ElneZo PLUS
		{
			// Without SKU details no price can be shown, so the button keeps its layout text and
			// the fallback flag is set.
			if (billingManager.getSkuDetails("plus") != null) {
				SpannableStringBuilder spannableString = FDTextUtils.makeStringInStringBold(getString(R.string.buy_elnezo_plus_extended, getPriceFormated(billingManager.getSkuDetails("plus").g.doubleValue(), billingManager.getSkuDetails("plus").f)), "ELNEZO PLUS");
				binding.buyPlus.setText(spannableString);
			} else {
				showFallbackBuyButton = true;
			}
		}

		FDSyncService.startSyncServiceIfUpload(getApplicationContext());

		// Remote config value, truncated to int, filled into the monitoring texts below.
		int monitoringDefaultCredits = (int)getFDApplication().getFirebaseRemoteConfig().getLong("monitoring_credits_default");

		if (getIntent().hasExtra(EXTRA_MONITORING_ONLY)) {

			binding.description.setVisibility(View.GONE);
			binding.renewalInfo.setVisibility(View.GONE);
			binding.defaultFeatures.setVisibility(View.GONE);
			binding.rightsText.setVisibility(View.GONE);

			binding.monitoringFreeToPlusFeatures.setVisibility(View.VISIBLE);
			// The string resource holds HTML markup and a format placeholder for the credit count.
			Spanned htmlMonitoringDescription = Html.fromHtml(String.format(getString(R.string.get_elnezo_plus_monitoring_description),  monitoringDefaultCredits));
			binding.monitoringDescription.setText(htmlMonitoringDescription);

			binding.monitoringScreenshots.setVisibility(View.VISIBLE);
			binding.monitoringScreenshot1.setOnClickListener(this::onFirstScreenshotClicked);
			binding.monitoringScreenshot2.setOnClickListener(this::onSecondScreenshotClicked);
			binding.monitoringScreenshot3.setOnClickListener(this::onThirdScreenshotClicked);

		} else if (getIntent().hasExtra(EXTRA_MONITORING_ONLY_ENTERPRISE_LIMIT)) {

			binding.defaultFeatures.setVisibility(View.GONE);
			binding.rightsText.setVisibility(View.GONE);

			binding.monitoringFreeToPlusFeatures.setVisibility(View.VISIBLE);
			binding.title.setText(getString(R.string.monitoring_limit_reached_upgrade_now));
			binding.descriptionText.setText(String.format(getString(R.string.monitoring_limit_reached_upgrade_now_description), monitoringDefaultCredits));
			binding.buyPlus.setText(getString(R.string.shop_now));

			// This variant shows no screenshots, so the screenshot views keep their layout
			// visibility.
			binding.monitoringDescription.setText(String.format(getString(R.string.get_elnezo_plus_monitoring_description_limit_reached)));
			binding.renewalInfo.setVisibility(View.GONE);
			binding.buyPlus.setOnClickListener(this::onUpgradeLimitClicked);

		} else if (getIntent().hasExtra(EXTRA_MONITORING_ONLY_ENTERPRISE)) {

			binding.defaultFeatures.setVisibility(View.GONE);
			binding.rightsText.setVisibility(View.GONE);

			binding.monitoringFreeToPlusFeatures.setVisibility(View.VISIBLE);
			binding.monitoringDescription.setText(R.string.get_elnezo_plus_monitoring_description_short);
			binding.title.setText(getString(R.string.monitoring_get_enterprise));
			binding.descriptionText.setText(Html.fromHtml(getString(R.string.monitoring_limit_upgrade_enterprise_description)));
			binding.buyPlus.setText(getString(R.string.shop_now));
			binding.renewalInfo.setVisibility(View.GONE);
			binding.buyPlus.setOnClickListener(this::onEnterpriseBuyClicked);
			binding.monitoringScreenshots.setVisibility(View.VISIBLE);
			binding.monitoringScreenshot1.setOnClickListener(this::onEnterpriseFirstScreenshotClicked);
			binding.monitoringScreenshot2.setOnClickListener(this::onEnterpriseSecondScreenshotClicked);
			binding.monitoringScreenshot3.setOnClickListener(this::onEnterpriseThirdScreenshotClicked);

		} else if (getIntent().hasExtra(EXTRA_MONITORING_ONLY_INDEX_CHANGE)) {

			binding.defaultFeatures.setVisibility(View.GONE);
			binding.rightsText.setVisibility(View.GONE);

			binding.monitoringFreeToPlusFeatures.setVisibility(View.VISIBLE);
			binding.title.setText(getString(R.string.monitoring_get_enterprise));
			binding.descriptionText.setVisibility(View.GONE);
			binding.buyPlus.setText(getString(R.string.shop_now));

			binding.monitoringDescription.setText(R.string.get_elnezo_performance_index_description);
			binding.renewalInfo.setVisibility(View.GONE);
			binding.buyPlus.setOnClickListener(this::onIndexChangeBuyClicked);

		} else {

			binding.description.setVisibility(View.GONE);
			binding.renewalInfo.setVisibility(View.GONE);

		}

		// delay and show exit button in view afterwards.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.exit.setVisibility(View.VISIBLE);
			}
		}, 2000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered here so the shared billing manager does not keep calling into a destroyed
		// activity.
		billingManager.removeProductPurchasedListener(this);
	}

	/**
	 * Called by the billing manager after a purchase; the exit button is hidden until the shop
	 * server answers so the user cannot leave mid-registration.
	 */
	@Override
	public void productPurchased(String orderId, i_2 purchase) {
		binding.loadingBar.setVisibility(View.VISIBLE);
		binding.exit.setVisibility(View.INVISIBLE);

		// Payload for the shop server, pairing the company with the store subscription and its
		// purchase token.
		JsonObject payload = new JsonObject();
		payload.addProperty("company_id", fdUser.getCompanyID());
		payload.addProperty("subscription_id", purchase.f.d.d);
		payload.addProperty("token", purchase.f.d.h);

		FDNetworkProvider.getFDShopClient(getApplicationContext()).googlePlay(payload, fdUser.getToken()).enqueue(new FDGenericShopCallback(BuyPlusActivity.this, new FDShopCallback() {
			@Override
			public void error(String message) {
				binding.loadingBar.setVisibility(View.GONE);
				binding.exit.setVisibility(View.VISIBLE);

				Toast.makeText(BuyPlusActivity.this, message, Toast.LENGTH_LONG).show();

			}

			@Override
			public void success() {
				binding.loadingBar.setVisibility(View.GONE);
				binding.exit.setVisibility(View.VISIBLE);
				setResult(RESULT_OK);
				finish();
			}
		}));
	}
}
