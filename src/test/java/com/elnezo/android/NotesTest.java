/*
 * Checks notes under Robolectric, starting at the main screen. It covers "+" ▸ Note up to a free
 * user's limit, the Notes page search, the date shown for a note written in another time zone, and
 * deleting a picture from the full-screen view. Notes are made either through the screens or
 * directly through FDNote.createNew and fdContext.addOrUpdate, and they are counted in bdm_note by
 * rows whose deleted value is null. The time zone a test sets is put back after each test by
 * restoreThePhoneZone, so later tests see the phone's own zone.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.elnezo.android.activities.SingleImageActivity;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.model.FDNote;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.DynamicRealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

/** Notes from the main screen: made through "+" up to the free user's limit, searched, a picture deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends FromTheMainScreen {

    /** "+" ▸ Note: the screen that opens. */
    private Activity plusNote() throws Exception {
        main.findViewById(R.id.plus).performClick();
        AppFixture.tap(main, app.getString(R.string.note));
        // The condition never holds, so this returns whatever screen the run ends on: the note
        // screen or, at the limit, Plus.
        return AppFixture.runUntil(app, () -> false);
    }

    private int notes() {
        // Counts live notes only; rows marked deleted are left out.
        return main.realm.where("bdm_note").isNull("deleted").findAll().size();
    }

    /** A note with its comment, written through the app's own code; its values. */
    private JsonObject noteWithComment(String comment) {
        JsonObject values = new JsonObject();
        // createNew stores the note first; addOrUpdate then writes the comment onto the same id.
        // The returned values can be changed and written again, as one test does with the creation
        // date.
        values.addProperty("id", FDNote.createNew(main.fdContext).getString("id"));
        values.addProperty("userComment", comment);
        main.fdContext.addOrUpdate("bdm_note", values, true);
        return values;
    }

    /**
     * Read when the test instance is made, before any test changes the default, so the phone's own
     * zone is what gets put back.
     */
    private final TimeZone phoneZone = TimeZone.getDefault();

    @After
    public void restoreThePhoneZone() {
        TimeZone.setDefault(phoneZone);
    }

    @Test
    public void twoNotesThroughPlusAndTheEleventhOpensPlusForAFreeUser() throws Exception {
        // Two notes go through the screens, each finished and back to the main screen before the
        // next.
        for (int i = 0; i < 2; i++) {
            ((ActiveNoteActivity) plusNote()).findViewById(R.id.finish).performClick();
            AppFixture.runUntilShown(app, MainActivity.class);
        }
        assertEquals(2, notes());
        // Eight more made directly bring the live count to ten.
        for (int i = 0; i < 8; i++) {
            FDNote.createNew(main.fdContext);
        }

        // With ten notes stored, "+" ▸ Note must open Plus instead of the note screen, and no
        // eleventh note may be written.
        assertEquals(BuyPlusActivity.class, plusNote().getClass());
        assertEquals(10, notes());
    }

    @Test
    public void theNotesPageSearchShowsTheNotesWhoseCommentHoldsTheText() throws Exception {
        noteWithComment("Hail damage on the barley");
        noteWithComment("Fence to mend");
        AppFixture.fromMore(main, R.id.notes);
        shadowOf(Looper.getMainLooper()).idle();

        ((SearchView) main.findViewById(R.id.search)).setQuery("BARLEY", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's text is also passed as the failure message, so a miss shows what was
        // listed.
        String shows = AppFixture.describe(main);
        assertTrue(shows, shows.contains("Hail damage on the barley"));
        assertFalse(shows, shows.contains("Fence to mend"));
    }

    @Test
    public void aNoteWrittenLateInTheEveningInBerlinShowsThatDayOnItsScreen() throws Exception {
        // Set before the note is written, and undone by restoreThePhoneZone after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        JsonObject note = noteWithComment("Deer in the wheat");
        note.addProperty("creationDate", 1781559000); // 15 June 2026, 23:30 in Berlin
        // The note is stored again under the same id, now with the replaced creation date.
        main.fdContext.addOrUpdate("bdm_note", note, true);
        AppFixture.fromMore(main, R.id.notes);
        AppFixture.tap(main, "Deer in the wheat");

        Activity shown = AppFixture.runUntilShown(app, ActiveNoteActivity.class);
        // The date line must show the day in the phone's zone set above.
        assertTrue(AppFixture.describe(shown), AppFixture.describe(shown).contains("Date | Jun 15, 2026"));
    }

    @Test
    public void aPictureDeletedInTheFullScreenViewIsMarkedDeleted() throws Exception {
        Activity note = plusNote();
        // The record button offers picture sources in a dialog, and position 1 is picked; the
        // check below expects a GET_CONTENT pick.
        note.findViewById(R.id.record).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 1, 0);
        // The gallery app picks the photo and hands it back.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(note).getNextStartedActivityForResult().intent.getAction());
        shadowOf(note).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicRealmObject picture = main.realm.where("bdm_picture").findFirst();
        assertTrue(picture.isNull("deleted"));

        GridView grid = note.findViewById(R.id.grid);
        // Tapping the first tile opens the picture full screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity single = AppFixture.runUntilShown(app, SingleImageActivity.class);
        single.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppFixture.runUntilShown(app, ActiveNoteActivity.class);
        // The row is marked, not removed, so the object read earlier now has a deleted value; the
        // grid's count is expected to stay at one.
        assertFalse(picture.isNull("deleted"));
        assertEquals(1, grid.getCount());
    }

    /** A photo in the phone's gallery. */
    private File photo() throws Exception {
        // Writes a 40×30 bitmap as a JPEG at quality 90 into the cache directory; its file URI is
        // what the pick result carries.
        File file = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
