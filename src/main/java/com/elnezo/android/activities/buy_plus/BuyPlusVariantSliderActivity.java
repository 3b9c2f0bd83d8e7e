/*
 * Alternative PLUS sales screen that shows a horizontal slider of four features and per-period
 * prices taken from the store SKU. onCreate fetches or initialises the shared billing manager and
 * registers this activity as its purchase listener. The buy button always goes through onClick,
 * and productPurchased forwards each completed purchase to the shop backend, finishing with
 * RESULT_OK on success. The listener is removed in onDestroy.
 */
package com.elnezo.android.activities.buy_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.buy_plus.util.SliderAdapter;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.databinding.ActivityBuyPlusVariantSliderBinding;
import com.elnezo.android.model.FDBillingManager;
import com.elnezo.android.model.FDGenericShopCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.network.FDShopCallback;
import com.elnezo.android.util.FDTextUtils;
import com.elnezo.android.util.GoToWebsiteUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class BuyPlusVariantSliderActivity extends FDFragmentAppCompatActivity implements View.OnClickListener, FDBillingManager.IProductPurchasedListener {

	private static final String TAG = "BuyPlusVariantSliderAct";

	public static final String EXTRA_REAL_IMAGES = "extra_real_images";

	private ActivityBuyPlusVariantSliderBinding binding;

	private FDBillingManager billingManager;

	private void onExitClicked(View v) {
		finish();
	}

	/**
	 * Uses the default locale's currency pattern with the SKU currency substituted, so the symbol
	 * follows the SKU and the layout follows the device.
	 */
	private String getPriceFormated(double priceWithoutVAT, String currencyCode) {
		Currency currency = Currency.getInstance(currencyCode);

		NumberFormat format = NumberFormat.getCurrencyInstance();
		format.setCurrency(currency);
		return format.format(priceWithoutVAT);
	}

	private void openMonitoringPictureFullScreen(Context context, int position) {
		Uri firstScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_1");
		Uri secondScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_2");
		Uri thirdScreenshotUri = Uri.parse("android.resource://com.elnezo.android/drawable/monitoring_screenshot_3");
		List<String> monitoringResources = new ArrayList<>();
		monitoringResources.add(firstScreenshotUri.toString());
		monitoringResources.add(secondScreenshotUri.toString());
		monitoringResources.add(thirdScreenshotUri.toString());
		com.stfalcon.frescoimageviewer.ImageViewer.Builder<String> fresco = new com.stfalcon.frescoimageviewer.ImageViewer.Builder<>(context, monitoringResources);
		fresco.setStartPosition(position);
		fresco.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * This screen has no fallback flag: when "plus" is not yet subscribed it always starts the
	 * store flow, even if no SKU details were loaded.
	 */
	@Override
	public void onClick(View v) {
		if (!billingManager.isSubscribed("plus")) {
			billingManager.subscribe(BuyPlusVariantSliderActivity.this, "plus");
		} else {
			GoToWebsiteUtil.goToBuyPlus(fdContext);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_plus_variant_slider);

		billingManager = getFDApplication().getFDBillingManager();

		// The manager is created lazily by the application if it does not exist yet, so the calls
		// below can rely on it.
		if (billingManager == null) {
			getFDApplication().initBillingManager();
			billingManager = getFDApplication().getFDBillingManager();
		}

		getSupportActionBar().hide();


		binding.buyPlus.setOnClickListener(this);
		// Re-renders the layout's button text with the "ELNEZO PLUS" substring in bold.
		SpannableStringBuilder spannableString = FDTextUtils.makeStringInStringBold(binding.buyPlus.getText().toString(), "ELNEZO PLUS");
		binding.buyPlus.setText(spannableString);


		SkuDetails plusSkuDetails = billingManager.getSkuDetails("plus");

		// Without SKU details a non-fatal exception is sent to Crashlytics and "?" fills the price
		// slot, so the screen still opens.
		if (plusSkuDetails == null) {
			FirebaseCrashlytics.getInstance().recordException(new Exception("plusSkuDetails is null!"));
			binding.description.setText(String.format(getString(R.string.get_elnezo_plus_description), "?"));
		} else {
			// The introductory and regular prices are each divided by 3 before formatting, e.g. a
			// regular price of 14.97 is shown as 4.99.
			binding.description.setText(Html.fromHtml(String.format(getString(R.string.get_elnezo_plus_description_monthly_pricing), getPriceFormated(plusSkuDetails.introductoryPriceValue / 3d, plusSkuDetails.currency), getPriceFormated(plusSkuDetails.priceValue.doubleValue() / 3d, plusSkuDetails.currency))));
		}

		binding.exit.setOnClickListener(this::onExitClicked);

		billingManager.addProductPurchasedListener(this);

		FDSyncService.startSyncServiceIfUpload(getApplicationContext());

		// delay and show exit button in view afterwards.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				binding.exit.setVisibility(View.VISIBLE);
			}
		}, 2000L);


		// The slider pages appear in this list's order, and the adapter uses different images
		// depending on whether EXTRA_REAL_IMAGES is present.
		List<SliderAdapter.Feature> features = new ArrayList<>();
		features.add(SliderAdapter.Feature.CROP_MONITORING);
		features.add(SliderAdapter.Feature.MACHINES);
		features.add(SliderAdapter.Feature.REPORTS);
		features.add(SliderAdapter.Feature.UNLIMITED_NOTES);

		binding.featureSlider.setAdapter(new SliderAdapter(BuyPlusVariantSliderActivity.this, features, getIntent().hasExtra(EXTRA_REAL_IMAGES)));
		// A span count of 1 in horizontal orientation gives a single row of pages, and the snap
		// helper settles scrolling on the item nearest the centre.
		binding.featureSlider.setLayoutManager(new GridLayoutManager(BuyPlusVariantSliderActivity.this, 1, RecyclerView.HORIZONTAL, false));
		new LinearSnapHelper().attachToRecyclerView(binding.featureSlider);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		billingManager.removeProductPurchasedListener(this);
	}

	@Override
	public void productPurchased(String orderId, TransactionDetails purchase) {
		binding.loadingBar.setVisibility(View.VISIBLE);
		binding.exit.setVisibility(View.INVISIBLE);

		JsonObject payload = new JsonObject();
		payload.addProperty("company_id", fdUser.getCompanyID());
		payload.addProperty("subscription_id", purchase.purchaseInfo.purchaseData.productId);
		payload.addProperty("token", purchase.purchaseInfo.purchaseData.purchaseToken);

		FDNetworkProvider.getFDShopClient(getApplicationContext()).googlePlay(payload, fdUser.getToken()).enqueue(new FDGenericShopCallback(BuyPlusVariantSliderActivity.this, new FDShopCallback() {
			@Override
			public void error(String message) {
				binding.loadingBar.setVisibility(View.GONE);
				binding.exit.setVisibility(View.VISIBLE);

				Toast.makeText(BuyPlusVariantSliderActivity.this, message, Toast.LENGTH_LONG).show();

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
