/*
 * Checks that records and notes made through "+" reach their lists, the database and the server.
 * makeRecord creates and saves an empty record of a given activity type; two such records must be
 * listed on the Records page and open on a tap. A gallery photo attached to a new note must be
 * stored against the note, uploaded once the note is finished, and end up on the server under a
 * URI ending in its own id.
 */
package com.elnezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.activities.records.ActiveTrackActivity;
import com.elnezo.android.database.FDImageSyncEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Records and notes made through "+" on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndNotesTest extends FromTheMainScreen {

    /** "+" ▸ Record, an activity type, Finish, and Save for a record without data. */
    private void makeRecord(String activityType) throws Exception {
        Activity record = AppFixture.newRecord(app, main, activityType);
        // Finish on a record without data brings up a dialog, and Save is found by its text in
        // that dialog's window.
        record.findViewById(R.id.af_finish).performClick();
        AppFixture.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.save));
        AppFixture.runUntilShown(app, MainActivity.class);
    }

    @Test
    public void theRecordsPageListsTwoRecordsAndATapOpensOne() throws Exception {
        makeRecord("Sowing");
        makeRecord("Plant protection");
        main.findViewById(R.id.menu_activities).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.listView);
        AppFixture.runUntil(app, () -> list.getChildCount() == 2); // the rows, one maybe below the small screen's edge

        // Exactly two rows, so a duplicate row for either record would fail.
        assertEquals(2, list.getChildCount());
        AppFixture.tap(list, "Sowing");
        Activity record = AppFixture.runUntilShown(app, ActiveTrackActivity.class);
        // The opened record's text must name its activity type.
        assertTrue(AppFixture.describe(record), AppFixture.describe(record).contains("Sowing"));
    }

    /** Native graphics, as on a phone: the photo is decoded and scaled down for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheGalleryIsStoredWithTheNote() throws Exception {
        main.findViewById(R.id.plus).performClick();
        // The tap is limited to the sheet's container, so only that sheet's Note entry is matched.
        AppFixture.tap(main.findViewById(R.id.container), app.getString(R.string.note));
        Activity note = AppFixture.runUntilShown(app, ActiveNoteActivity.class);
        note.findViewById(R.id.record).performClick();
        AppFixture.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.gallery));

        // The gallery answers with a photo.
        Intent pick = shadowOf(note).getNextStartedActivityForResult().intent;
        // The same pick is also taken out of the application's queue of started activities.
        shadowOf(app).getNextStartedActivity();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(note).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling lets the app handle the result and store the picture.
        shadowOf(Looper.getMainLooper()).idle();

        String noteId = main.realm.where("bdm_note").findFirst().getString("id");
        // The picture refers to its note through measureId, and exactly one must point at it.
        assertEquals(1, main.realm.where("bdm_picture").equalTo("measureId", noteId).findAll().size());

        // Finished, the note syncs; its picture is uploaded and leaves the upload queue.
        String pictureId = main.realm.where("bdm_picture").findFirst().getString("id");
        note.findViewById(R.id.finish).performClick();
        AppFixture.runUntilShown(app, MainActivity.class);
        // Waits for the upload queue to empty; the next line then confirms the wait did not just
        // time out.
        AppFixture.runUntil(app, () -> FDImageSyncEntry.isEmpty(app));
        assertTrue(FDImageSyncEntry.isEmpty(app));
        // The server's picture row must carry a uri ending in files/image/ followed by the
        // picture's own id.
        assertTrue(server.find(AppFixture.EMAIL, "bdm_picture", pictureId).get("uri").getAsString().endsWith("files/image/" + pictureId));
    }
}
