/*
 * Checks two ways a free user reaches Plus from the main screen inherited from FromTheMainScreen.
 * On the Plus screen that the field-colour menu item opens, the buy button starts a view of the
 * prices page. On the slider variant, picked through a remote-config default, the buy button
 * starts nothing. Both cases end with the licence still free and the buy screen still open.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusVariantSliderActivity;
import com.elnezo.android.model.FDLicense;
import com.elnezo.android.util.FDRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Plus for a free user, where the store sells nothing: the buy button leads to the website, the slider's is refused. */
@RunWith(RobolectricTestRunner.class)
public class BuyPlusTest extends FromTheMainScreen {

    @Test
    public void theBuyButtonOpensTheWebsiteAndNothingBecomesPaid() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_fieldColor_n);
        Activity buyPlus = AppFixture.runUntilShown(app, BuyPlusActivity.class);
        buyPlus.findViewById(R.id.buy_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the looper was idled after the tap, not runUntil, so the browser intent is still
        // queued here rather than taken as a change of screen.
        Intent website = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.agrarportal.example/at/prices", website.getDataString());
        assertFalse(buyPlus.isFinishing());
        assertTrue(FDLicense.isFree(main.fdContext));
    }

    @Test
    public void aBuyOnTheSliderIsRefusedAndTheLicenceStaysFree() throws Exception {
        // Set before the banner tap, so the app reads the slider variant when it chooses which buy
        // screen to open.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.<String, Object>of(FDRemoteConfig.KEY.BUY_PLUS_VARIANT, "SLIDER"));
        main.findViewById(R.id.banner_buy_plus).performClick();
        Activity slider = AppFixture.runUntilShown(app, BuyPlusVariantSliderActivity.class);
        slider.findViewById(R.id.buy_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(slider.isFinishing());
        assertTrue(FDLicense.isFree(main.fdContext));
    }
}
