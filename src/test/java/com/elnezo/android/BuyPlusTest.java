package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.model.FDLicense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plus for a free user, where no store sells it: the buy button leads to the website. */
@RunWith(RobolectricTestRunner.class)
public class BuyPlusTest extends FromTheMainScreen {

    @Test
    public void theBuyButtonOpensTheWebsiteAndNothingBecomesPaid() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_fieldColor_n);
        Activity buyPlus = AppFixture.runUntilShown(app, BuyPlusActivity.class);
        buyPlus.findViewById(R.id.buy_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent website = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.agrarportal.example/at/prices", website.getDataString());
        assertFalse(buyPlus.isFinishing());
        assertTrue(FDLicense.isFree(main.fdContext));
    }
}
