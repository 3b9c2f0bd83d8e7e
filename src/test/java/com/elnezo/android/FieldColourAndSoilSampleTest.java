package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnezo.android.activities.FDActiveSoilActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.widgets.FDListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealmObject;

/** From the main screen: the field colours by N, P or K for a free user, and a soil analysis made through "+". */
@RunWith(RobolectricTestRunner.class)
public class FieldColourAndSoilSampleTest extends FromTheMainScreen {

    @Test
    public void colouringTheFieldsByNitrogenOpensPlusForAFreeUser() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_fieldColor_n);
        assertEquals(BuyPlusActivity.class, AppFixture.runUntil(app, () -> false).getClass());
    }

    @Test
    public void aSoilAnalysisMadeThroughPlusShowsInTheSoilSampleListWithItsField() throws Exception {
        AppFixture.fieldThroughPlus(app, main, "Long acre");

        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.soil_sample));
        Activity select = AppFixture.runUntilShown(app, SelectFieldsActivity.class);
        ((ViewGroup) select.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(select).clickMenuItem(android.R.id.home);
        AppFixture.runUntilShown(app, FDActiveSoilActivity.class).onBackPressed();
        AppFixture.runUntilShown(app, MainActivity.class);
        main.findViewById(R.id.menu_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.soil_samples).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView soilSamples = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.listView);
        assertEquals(1, soilSamples.getCount());
        assertEquals(main.realm.where("bdm_field").equalTo("name", "Long acre").findFirst().getString("id"),
                ((DynamicRealmObject) soilSamples.getItemAtPosition(0)).getString("fieldId"));
        assertTrue(((FDListView) soilSamples.getChildAt(0)).getMainText().startsWith("Long acre"));
    }
}
