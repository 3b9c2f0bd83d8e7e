/* Stand-in for Google Play's in-app billing service (the Play Store app, package com.android.vending,
 * bound with com.android.vending.billing.InAppBillingService.BIND; Play isn't on this host), written
 * from what the served anjlab library 1.0.44 (BillingProcessor) calls through its
 * IInAppBillingService, API version 3. It answers as the store does for an app without products on
 * sale there (no store key ships) and a user who never bought anything: billing is supported from
 * version 3 on, for the types inapp and subs of an installed package, getPurchases lists no owned item,
 * getSkuDetails finds none of the asked product ids, and getBuyIntent refuses with
 * BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, so no purchase flow starts and nothing becomes paid.
 * Members the library doesn't call throw. See README. */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InAppBillingService extends Service {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";

    // The store's response codes (RESPONSE_CODE).
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_DEVELOPER_ERROR = 5;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = answer(supported(apiVersion, packageName, type));
            if (answer.getInt("RESPONSE_CODE") == RESULT_OK) {
                // Nothing was ever sold, so the user owns nothing of this type.
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            }
            return answer;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> ids = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            Bundle answer = answer(ids == null || ids.isEmpty() ? RESULT_DEVELOPER_ERROR : supported(apiVersion, packageName, type));
            if (answer.getInt("RESPONSE_CODE") == RESULT_OK) {
                // The app has no products on sale: none of the ids is listed.
                answer.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            }
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            int code = supported(apiVersion, packageName, type);
            // A product that isn't on sale can't be bought: no BUY_INTENT.
            return answer(code == RESULT_OK ? RESULT_ITEM_UNAVAILABLE : code);
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
            throw new UnsupportedOperationException();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return ACTION_BIND.equals(intent.getAction()) ? binder : null;
    }

    /** RESPONSE_CODE for a request: version 3 or later, for an installed package, of type inapp or subs. */
    private int supported(int apiVersion, String packageName, String type) {
        if (apiVersion < 3) {
            return RESULT_BILLING_UNAVAILABLE;
        }
        try {
            getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return RESULT_DEVELOPER_ERROR;
        }
        return Arrays.asList("inapp", "subs").contains(type) ? RESULT_OK : RESULT_DEVELOPER_ERROR;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }
}
