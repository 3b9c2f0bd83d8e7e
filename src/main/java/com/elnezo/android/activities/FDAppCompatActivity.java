package com.elnezo.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusVariantSliderActivity;
import com.elnezo.android.activities.user.RegisterActivity;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.FDRemoteConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.DynamicRealm;
import io.realm.Realm;

/**
 * Base of the app's screens: opens the FDContext in onCreate and hands its realms, user and object
 * definition to the subclass as fields; everything is closed again in onDestroy.
 */
public abstract class FDAppCompatActivity extends LoggerAppCompatActivity {

    public FDContext fdContext;
    public DynamicRealm realm;
    public Realm realmHelper;
    public FDUser fdUser;
    public FDObjectDefinition fdObjectDefinition;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        fdContext = new FDContext(this);
        realm = fdContext.getRealm();
        realmHelper = fdContext.getRealmHelper();
        fdUser = fdContext.getUser();
        fdObjectDefinition = fdContext.getDefinition();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fdContext.close();
    }

    public void trackEvent(String event) {
        FirebaseAnalytics.getInstance(this).logEvent(event, null);
    }

    public void goToBuyPlus(Activity activity) {
        boolean slider = "SLIDER".equals(getFDApplication().getFirebaseRemoteConfig().getString(FDRemoteConfig.KEY.BUY_PLUS_VARIANT));
        activity.startActivityForResult(new Intent(activity, slider ? BuyPlusVariantSliderActivity.class : BuyPlusActivity.class), BuyPlusActivity.REQUEST_CODE_BUY_PLUS);
    }

    public void goToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Called by FDBroadcastReceiver after FDCompanySwitcher changed the company.
     */
    public void onCompanyChanged() {
    }

    /**
     * Called by FDBroadcastReceiver when data of the current company is missing.
     */
    public void onForcePreSync() {
    }
}
