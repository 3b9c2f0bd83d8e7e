/*
 * Hosts a NoteMapFragment for a note, optionally tied to a bdm_picture row whose id arrives as
 * EXTRA_PICTURE_ID. GPS is started in onResume and stopped in onPause, so it runs only while the
 * screen is in the foreground. Activity results are passed to the fragment before the superclass
 * handles them.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.background.FDBackgroundService;
import com.elnezo.android.databinding.ActivityNoteMapBinding;
import com.elnezo.android.fragments.map.NoteMapFragment;

import io.realm.DynamicRealmObject;

public class NoteMapActivity extends FDFragmentAppCompatActivity {

    public static final String EXTRA_PICTURE_ID = "extra_picture_id";
    ActivityNoteMapBinding binding;
    NoteMapFragment noteMapFragment;

    /**
     * Request codes whose results reach noteMapFragment through onActivityResult.
     */
    public final static int REQUEST_CODE_IMAGE = 123;
    public final static int REQUEST_CODE_GALLERY = 124;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note_map);
        this.setTitle(R.string.note);

        // picture stays null without the extra or when no row has that id, and the fragment then
        // gets null.
        DynamicRealmObject picture = null;
        if(getIntent().hasExtra(EXTRA_PICTURE_ID)){
           String pictureId =  getIntent().getStringExtra(NoteMapActivity.EXTRA_PICTURE_ID);
           picture = realm.where("bdm_picture").equalTo("id", pictureId).findFirst();
        }

        this.loadMapFragment(picture);
    }

    @Override
    protected void onResume() {
        FDBackgroundService.start(this, "start_gps");
        super.onResume();
    }

    @Override
    protected void onPause() {
        FDBackgroundService.start(this, "stop_gps");
        super.onPause();
    }
    private void loadMapFragment(DynamicRealmObject picture) {
        this.noteMapFragment = new NoteMapFragment();
        this.noteMapFragment.setPicture(picture);

        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the mapFragment container, so a recreated
        // activity shows only the new fragment.
        transaction.replace(R.id.mapFragment, this.noteMapFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // noteMapFragment is assigned in onCreate, which the system runs before delivering any
        // result.
        noteMapFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode,resultCode,data);
    }
}
