/*
 * Checks fields created through the UI: their rows and search filter on the list tab, their marker
 * on the main map, and the location button's camera modes. makeField opens "+" ▸ Field and hands
 * over to saveField. saveField walks the creation screens in order and waits for MainActivity, so
 * each test carries on with main. touch() builds each gesture from a down, five moves and an up,
 * and drag() starts one at a view's centre. mapFragment() finds the SupportMapFragment among the
 * child fragments of the activity's fragments.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.activities.FDCreateFieldActivity;
import com.elnezo.android.activities.FieldActivity;
import com.elnezo.android.activities.SchlagBlattActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Fields made through "+" ▸ Field and the list tab after login, found in the list tab and on the map. */
@RunWith(RobolectricTestRunner.class)
public class FieldsTest extends FromTheMainScreen {

    /** "+" ▸ Field, and the field saved. */
    private void makeField(String name) throws Exception {
        main.findViewById(R.id.plus).performClick();
        // The tap looks for the Field entry inside the container view only, so a matching text
        // elsewhere on the main screen is not hit.
        AppFixture.tap(main.findViewById(R.id.container), app.getString(R.string.field));
        saveField(name);
    }

    /** On the field creation that opened: the map dragged to the field, Next, Skip (no contour), a name and Save. */
    private void saveField(String name) throws Exception {
        Activity create = AppFixture.runUntilShown(app, FDCreateFieldActivity.class);
        drag(mapFragment(create).getView(), 200, 150);
        create.findViewById(R.id.next_button).performClick();
        // Advances the looper by one second, so work posted with a delay after Next runs before
        // the contour step's Skip button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        create.findViewById(R.id.next_button_field_contour).performClick();
        Activity field = AppFixture.runUntilShown(app, FieldActivity.class);
        ((TextView) field.findViewById(R.id.name)).setText(name);
        field.findViewById(R.id.button_save).performClick();
        // Waiting for MainActivity means every caller continues on the main screen once the field
        // is saved.
        AppFixture.runUntilShown(app, MainActivity.class);
    }

    private static SupportMapFragment mapFragment(Activity activity) {
        // Only one level of child fragments is searched, so a map nested deeper, or hosted
        // straight by the activity, is not found.
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof SupportMapFragment) {
                    return (SupportMapFragment) child;
                }
            }
        }
        // The message carries the activity's described content, to show what was on screen instead
        // of a map.
        throw new AssertionError("no map on " + AppFixture.describe(activity));
    }

    /** A finger on the view at (x, y), moved by (dx, dy) and lifted: a drag, or a tap when it stays. */
    private static void touch(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are five moves, 20 ms apart, each a fifth further. For example, dx = 100 puts them
        // at x+20, x+40 and so on up to x+100, and the up at 120 ms ends on that point. With dx =
        // dy = 0 every event stays put, which the view takes as a tap.
        for (int step = 1; step <= 5; step++) {
            float part = step / 5f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + dx * part, y + dy * part, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idling lets the view's gesture handling and any work it posts run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float dx, float dy) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    @Test
    public void aNewFieldShowsAsARowInTheListTabAndATapOpensItsSheet() throws Exception {
        makeField("North");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // Waits for row text containing "North (", because the row shows more after the name than
        // the name alone.
        AppFixture.runUntil(app, () -> AppFixture.describe(main).contains("North ("));

        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Activity sheet = AppFixture.runUntilShown(app, SchlagBlattActivity.class);
        assertTrue(AppFixture.describe(sheet), AppFixture.describe(sheet).contains("North"));
    }

    @Test
    public void theFirstFieldSavedWhileTheListTabsGettingStartedPageShowsIsOnTheList() throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        makeField("North");
        AppFixture.runUntil(app, () -> AppFixture.describe(main).contains("North ("));

        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void aSecondFieldSavedFromTheListTabShowsAtOnce() throws Exception {
        makeField("North");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        AppFixture.runUntil(app, () -> AppFixture.describe(main).contains("North ("));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        SearchView search = ((View) list.getParent()).findViewById(R.id.search);
        // Setting a query and then clearing it leaves the list after one filter pass, and the
        // second field must still show after that.
        search.setQuery("Nor", true);
        search.setQuery("", true);
        AppFixture.tap(main, app.getString(R.string.create_new_field));
        saveField("South");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(AppFixture.describe(main), AppFixture.describe(main).contains("South ("));
        // getItemCount counts the adapter's items, not only the rows laid out, so both fields are
        // counted.
        assertEquals(2, list.getAdapter().getItemCount());
        search.setQuery("South", true);
        shadowOf(Looper.getMainLooper()).idle();
        // The query "South" keeps only the second field, since filtering works on the adapter's
        // items.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("xyz", true);
        shadowOf(Looper.getMainLooper()).idle();
        // "xyz" matches no field, which leaves zero items and makes the empty view visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void aTapOnTheNewFieldsMarkerOpensItsInfoWindowAndThenItsSheet() throws Exception {
        makeField("South");
        // A one-slot array lets the getMapAsync callback hand the map back, since a lambda cannot
        // assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment(main).getMapAsync(ready -> map[0] = ready);
        // Waits until the map is ready and the new field's marker has been added.
        AppFixture.runUntil(app, () -> map[0] != null && !map[0].getMarkers().isEmpty());

        Marker marker = map[0].getMarkers().get(0);
        View mapView = mapFragment(main).getView();
        Point at = map[0].getProjection().toScreenLocation(marker.getPosition());
        // Drags by the view's centre minus the marker's screen point, which brings the marker to
        // the centre. For example, a marker at x = 100 on a 400 px view gives dx = 100, which
        // moves the content right until the marker sits at x = 200.
        drag(mapView, mapView.getWidth() / 2f - at.x, mapView.getHeight() / 2f - at.y);
        // The point is worked out again because the camera moved with the drag.
        at = map[0].getProjection().toScreenLocation(marker.getPosition());
        // A touch that does not move acts as a tap on the marker, which should open its info
        // window.
        touch(mapView, at.x, at.y, 0, 0);
        assertEquals(marker, map[0].getInfoWindowMarker());
        map[0].clickInfoWindow();
        Activity sheet = AppFixture.runUntilShown(app, SchlagBlattActivity.class);
        assertTrue(AppFixture.describe(sheet), AppFixture.describe(sheet).contains("South"));
    }

    @Test
    public void theLocationButtonTakesTheRedOfFramingTheFields() throws Exception {
        makeField("North");
        ImageView button = main.findViewById(R.id.my_position);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The loop taps at least once and at most three times, stopping as soon as
        // last_camera_mode reads COMPANY. The starting mode therefore decides how many taps are
        // used.
        for (int tap = 0; tap == 0 || tap < 3 && !"COMPANY".equals(prefs.getString("last_camera_mode", null)); tap++) {
            button.performClick(); // free, then me, then all the fields
        }

        assertEquals("COMPANY", prefs.getString("last_camera_mode", null));
        // In COMPANY mode the button must be tinted colorRed with SRC_ATOP. The equality check
        // compares the filter's colour and mode.
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.colorRed), PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
    }
}
