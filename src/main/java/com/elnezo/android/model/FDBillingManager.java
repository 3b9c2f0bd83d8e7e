/*
 * Wraps a BillingProcessor for store subscriptions. The constructor creates it with the license
 * key from resources and starts initialization, and the processor reports back through the
 * IBillingHandler methods. onBillingInitialized marks the manager ready, loads owned purchases and
 * notifies the single initialized listener. onProductPurchased forwards each purchase to every
 * registered purchase listener. isSubscribed and getSkuDetails answer false or null until both the
 * local flag and the processor report ready. release clears the flag and frees the processor, and
 * nothing here initializes it again.
 */
package com.elnezo.android.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.elnezo.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's connection to the store's subscriptions: it binds the billing service, tells one
 * listener when it is ready and every purchase listener when a subscription was bought. Purchases
 * are checked against the key in R.string.billing_license_key.
 */
public class FDBillingManager implements BillingProcessor.IBillingHandler {

    public interface IBillingInitializedListener {
        void billingInitialized();
    }

    public interface IProductPurchasedListener {
        void productPurchased(String orderId, TransactionDetails purchase);
    }

    private final BillingProcessor billingProcessor;
    private final List<IProductPurchasedListener> productPurchasedListeners = new ArrayList<>();
    /**
     * Only one listener at a time; setting another replaces the previous one.
     */
    private IBillingInitializedListener billingInitializedListener;
    /**
     * Set only by onBillingInitialized and cleared by release, so a released manager reports not
     * initialized even if the processor does.
     */
    private boolean initialized = false;

    public FDBillingManager(Context context) {
        billingProcessor = new BillingProcessor(context, context.getString(R.string.billing_license_key), this);
        billingProcessor.initialize();
    }

    public boolean isInitialized() {
        return initialized && billingProcessor.isInitialized();
    }

    public void setBillingInitializedListener(IBillingInitializedListener listener) {
        billingInitializedListener = listener;
    }

    public void removeBillingInitializedListener() {
        billingInitializedListener = null;
    }

    public void addProductPurchasedListener(IProductPurchasedListener listener) {
        productPurchasedListeners.add(listener);
    }

    public void removeProductPurchasedListener(IProductPurchasedListener listener) {
        productPurchasedListeners.remove(listener);
    }

    public boolean subscribe(Activity activity, String productId) {
        // Starts the store's purchase flow; the outcome arrives later through handleActivityResult
        // and onProductPurchased.
        return billingProcessor.subscribe(activity, productId);
    }

    public boolean isSubscribed(String productId) {
        return isInitialized() && billingProcessor.isSubscribed(productId);
    }

    /**
     * Null while the store is not reachable or does not know the product.
     */
    public SkuDetails getSkuDetails(String productId) {
        return isInitialized() ? billingProcessor.getSubscriptionListingDetails(productId) : null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must receive the hosting activity's results for the purchase flow to complete; returns
        // true when the processor consumed the result.
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        initialized = false;
        billingProcessor.release();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Iterates over a copy so that a listener may remove itself during the callback without a
        // ConcurrentModificationException.
        for (IProductPurchasedListener listener : new ArrayList<>(productPurchasedListeners)) {
            // Passes the order id from the transaction; the productId argument is not handed on.
            listener.productPurchased(details.orderId, details);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
        initialized = true;
        // Runs before the listener is told, so the listener is called after owned purchases have
        // been requested.
        billingProcessor.loadOwnedPurchasesFromGoogle();
        // Null when no listener was set or after removeBillingInitializedListener.
        if (billingInitializedListener != null) {
            billingInitializedListener.billingInitialized();
        }
    }
}
