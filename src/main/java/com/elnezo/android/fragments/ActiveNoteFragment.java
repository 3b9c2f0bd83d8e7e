/*
 * Edits the note held in FDCurrentNote: its field, comment, creation date, pictures and a small
 * map, writing every change as a JSON values object keyed by the note id. onCreateView binds the
 * click handlers, adds the map fragment and posts onNewNote. onNewNote reloads the note, fills the
 * views and registers Realm listeners: a change to the note re-runs onNewNote, and a change to the
 * pictures refreshes the grid and the map. Child activities report back through onActivityResult
 * by request code: 333 for field choice, 456 for comment text, 123 for camera and 124 for gallery.
 * Closing clears the current note, starts sync, broadcasts a rating action and finishes the
 * activity.
 */
package com.elnezo.android.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.elnezo.android.R;
import com.elnezo.android.activities.NoteMapActivity;
import com.elnezo.android.activities.SelectFieldsActivity;
import com.elnezo.android.activities.TextEditActivity;
import com.elnezo.android.activities.notes.ActiveNoteActivity;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDCurrentNote;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.databinding.FragmentActiveNotizBinding;
import com.elnezo.android.fragments.map.SmallNoteMapFragment;
import com.elnezo.android.fragments.map.util.CameraMode;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDNote;
import com.elnezo.android.model.FDProcessOrder;
import com.elnezo.android.model.FDUser;
import com.elnezo.android.util.DateUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDDatePicker;
import com.elnezo.android.widgets.FDDateTimePicker;
import com.elnezo.android.widgets.FDImageView;
import com.elnezo.android.widgets.FDPlaceholderImageView;
import com.elnezo.android.widgets.FDSaveCalendarCallback;
import com.google.gson.JsonObject;

import me.echodev.resizer.Resizer;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActiveNoteFragment extends CloseableMainViewPagerFragment implements View.OnClickListener, FDSaveCalendarCallback {

    /**
     * Created in onCreateView; every view update in onNewNote and onActivityResult goes through
     * it.
     */
    public  FragmentActiveNotizBinding binding;
    /**
     * Reloaded from FDCurrentNote in onNewNote and after a picture result. It stays null until the
     * data has loaded; only onNoteTextClicked and saveUserComment check for that.
     */
    private DynamicRealmObject         note;
    /**
     * Live query of the note's non-deleted pictures, newest tstamp first. Its size feeds the limit
     * check in recordClicked and the grid count. It is assigned in onNewNote, and onDestroyView
     * removes its listeners.
     */
    private RealmResults<DynamicRealmObject> pictures;
    /**
     * Assigned in loadMapFragment. Its cameraModeManager is given the note's field id whenever a
     * field is shown or chosen.
     */
    private SmallNoteMapFragment             smallMapNoteFragment;
    /**
     * Set to true by the grid adapter's getCount; getView uses it together with the last position
     * to decide where the placeholder tile goes.
     */
    private boolean addPlaceholderAdded = false;

    /**
     * Returns the ActiveNoteFragment already in the pager list if there is one, so the pager keeps
     * a single instance. For example, a list [X, a] where a is an ActiveNoteFragment returns a; a
     * list with none creates a new one.
     */
    public static ActiveNoteFragment newInstance(List<MainViewPagerFragment> fragments) {
        for (MainViewPagerFragment fragment : fragments) {
            if (fragment instanceof ActiveNoteFragment)
                return (ActiveNoteFragment) fragment;
        }
        return new ActiveNoteFragment();
    }

    private void onAddFieldsClicked(View v) {
        selectFieldClicked();
    }

    private void onNoteFieldClicked(View v) {
        selectFieldClicked();
    }

    private void onRecordClicked(View v) {
        recordClicked();
    }

    private void onNoteTextClicked(View v) {
        if (note == null)
            return;
        Intent i = new Intent(getActivity(), TextEditActivity.class);
        i.putExtra("text", note.getString("userComment"));
        // Request code 456 routes the edited text back to saveUserComment through
        // onActivityResult.
        startActivityForResult(i, 456);
    }

    private void loadMapFragment() {

        // A new map fragment is created on every view creation. onCreateView calls this
        // synchronously before the posted onNewNote runs, so smallMapNoteFragment is already
        // assigned when onNewNote uses it.
        smallMapNoteFragment = new SmallNoteMapFragment();
        FragmentTransaction fragmentTransaction = getMainActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapFragment, smallMapNoteFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void closeView(boolean closeIt) {
        // Returns early when the fragment is no longer added, because the steps below need its
        // activity.
        if (!isAdded())
            return;
        // Clears the current note before sync starts and the activity finishes.
        FDCurrentNote.setCurrentNote(fdContext, null);
        FDSyncService.startSyncServiceIfUpload(getContext());
        Intent intent = new Intent();
        intent.setAction("FD_SHOW_RATE_NAG");
        getActivity().sendBroadcast(intent);
        getMainActivity().trackEvent("note_created");
        getActivity().finish();
    }


    private void onCurrentDateClicked(View v) {
        FDDatePicker datePicker = new FDDatePicker(this);
        // creationDate is stored in seconds (saveTime writes millis / 1000), so it is scaled to
        // milliseconds for the picker; for example, 1700000000.0 becomes 1700000000000.
        datePicker.show((long) (note.getDouble("creationDate") * 1000.0), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Field-picker result: a missing bdm_field extra means no field, so the field row is
        // hidden and the add button is shown again.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            String field_remote_id = data.getStringExtra("bdm_field");
            if (field_remote_id == null) {
                binding.noteField.setVisibility(View.GONE);
                binding.addFields.setVisibility(View.VISIBLE);
            }
            else {

                // The field is looked up by remote id. Its processOrderId is copied onto the note
                // together with the new fieldId, so the note takes on the field's process order.
                // The id in values selects the existing note to update.
                DynamicRealmObject field = FDField.getField(realm, field_remote_id);
                FDField.setListView(fdContext, binding.noteField, FDField.getField(realm, field_remote_id));

                List<String> fields = new ArrayList<>();
                fields.add(field_remote_id);

                // The map is given the newly chosen field as a one-element list.
                smallMapNoteFragment.cameraModeManager.onFieldSearch(fields);

                JsonObject values = new JsonObject();
                values.addProperty("id", FDCurrentNote.getNote(fdContext)
                                                       .getString("id"));
                values.addProperty("fieldId", field_remote_id);
                values.addProperty("processOrderId", field.getString("processOrderId"));
                fdContext.addOrUpdate("bdm_note", values, true);
            }
        }
        // Text-editor result: the returned text is trimmed and stored only if it changed.
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("text");
            saveUserComment(text);
        }
        // Both picture sources first create a bdm_picture row with a fresh uuid whose measureId is
        // the note id. The same uuid keys the image sync entry and the location dialog below.
        if ((requestCode == 123 || requestCode == 124) && resultCode == Activity.RESULT_OK) {
            // The note is re-read so that the measureId taken from it matches the current note.
            note = FDCurrentNote.getNote(fdContext);

            // add picture to database
            String    uuid   = Util.getUUID();
            JsonObject values = new JsonObject();
            values.addProperty("id", uuid);
            values.addProperty("companyId", fdContext.getUser()
                                                     .getCompanyID());
            values.addProperty("measureId", note.getString("id"));
            values.addProperty("creationDate ", Util.getUnixTimeStamp());
            fdContext.getDefinition().addOrUpDate(com.facebook.FacebookSdk.getApplicationContext(), fdContext.getRealm(), "bdm_picture", values, true);

            if (requestCode == 123) {

                // Camera path: the URI path saved in preferences before the camera was launched is
                // appended to the files directory to rebuild the photo's File.
                File filepath = new File(getContext().getFilesDir() + PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext())
                                                                                       .getString("imageUri", null));
                String directory = filepath.getParent();
                String filename  = filepath.getName();

                // When note images are to be scaled, the photo is renamed to temp_file and handed
                // to Resizer. The regex passed to setOutputFilename strips the last extension, so "abc.jpg" becomes
                // "abc". The file returned by getResizedFile() is registered for sync, and temp_file is deleted
                // afterwards.
                if (SettingsFragment.scaleNoteImages(getContext())) {
                    File temp_file = new File(directory, "temp_file");
                    filepath.renameTo(temp_file);
                    try {
                        Resizer compressor = new Resizer(getContext());
                        compressor.setTargetLength(1600);
                        compressor.setQuality(40);
                        compressor.setOutputFormat("JPEG");
                        compressor.setOutputFilename(filename.replaceFirst("[.][^.]+$", ""));
                        compressor.setOutputDirPath(directory);
                        compressor.setSourceImage(temp_file);
                        File final_image = compressor.getResizedFile();
                        temp_file.delete();
                        FDImageSyncEntry.addToList(com.facebook.FacebookSdk.getApplicationContext(), uuid, final_image.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        temp_file.renameTo(filepath);
                        FDImageSyncEntry.addToList(com.facebook.FacebookSdk.getApplicationContext(), uuid, filepath.getPath());
                    }
                }
                else {
                    // Without scaling, the camera file is registered for sync unchanged.
                    FDImageSyncEntry.addToList(com.facebook.FacebookSdk.getApplicationContext(), uuid, filepath.getPath());
                }
            }
            else {
                FileOutputStream outputStream = null;
                InputStream      inputStream  = null;
                File             destinationDirectory;

                // Gallery path: the picked content is copied into files/images under a new UUID
                // file name, which differs from the picture row's uuid.
                destinationDirectory = new File(fdContext.getContext()
                                                         .getFilesDir(), "images");
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }

                File filepath = new File(destinationDirectory, Util.getUUID() + ".jpg");

                try {
                    outputStream = new FileOutputStream(filepath);

                    inputStream = fdContext.getContext()
                                           .getContentResolver()
                                           .openInputStream(data.getData());
                    byte[]   buf = new byte[1024];
                    int      len;
                    // Copies 1024 bytes at a time. read returns -1 at end of stream, which ends
                    // the loop.
                    while (( len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }

                    // Both streams are closed before scaling, so the copy is complete on disk
                    // before it is renamed.
                    outputStream.close();
                    inputStream.close();

                    // Same scaling sequence as the camera path, applied to the copied file; the
                    // sync entry again uses the picture row's uuid.
                    if (SettingsFragment.scaleNoteImages(getContext())) {
                        File temp_file = new File(destinationDirectory, "temp_file");
                        filepath.renameTo(temp_file);
                        Resizer compressor = new Resizer(fdContext.getContext());
                        compressor.setTargetLength(1600);
                        compressor.setQuality(40);
                        compressor.setOutputFormat("JPEG");
                        compressor.setOutputFilename(filepath.getName()
                                             .replaceFirst("[.][^.]+$", ""));
                        compressor.setOutputDirPath(filepath.getParent());
                        compressor.setSourceImage(temp_file);
                        File final_image = compressor.getResizedFile();
                        temp_file.delete();
                        FDImageSyncEntry.addToList(com.facebook.FacebookSdk.getApplicationContext(), uuid, final_image.getPath());
                    }
                    else {
                        FDImageSyncEntry.addToList(com.facebook.FacebookSdk.getApplicationContext(), uuid, filepath.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(outputStream);
                    closeQuietly(inputStream);
                    fdContext.setDeleted(fdContext.getRealm().where("bdm_picture")
                                                  .equalTo("id", uuid)
                                                  .findFirst());
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
            // Runs after either source, unless copying or scaling the gallery image failed,
            // offering to attach a location to the new picture.
            showAddLocationDialog(uuid);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private void openNoteMapForPicture(String picture_remote_id, DialogInterface dialog, int which) {
        // Opens NoteMapActivity with the picture's remote id as extra_picture_id.
        Intent intent = new Intent(getMainActivity(), NoteMapActivity.class);
        intent.putExtra("extra_picture_id", picture_remote_id);
        startActivity(intent);
    }

    private void recordClicked() {
        // The user's limit check is given the current picture count. When the limit is reached the
        // buy-plus flow opens instead, which requires the host activity to be an
        // ActiveNoteActivity.
        if (fdContext.getUser()
                               .limitReached(fdContext.getRealm(), "bdm_picture", pictures.size())) {
            getMainActivity().goToBuyPlus((ActiveNoteActivity) getActivity());
        }
        else {
            showPictureDialog();
        }
    }

    private void saveUserComment(String commentText) {
        // Whitespace is trimmed before comparing, so "  hi \n" is stored as "hi". Text equal to
        // the stored comment causes no write.
        commentText = commentText.trim();
        if (commentText.isEmpty())
            commentText = "";
        // Writes only when the note is loaded and the text differs from the stored comment; values
        // carries the note id so the existing bdm_note is updated.
        if (note != null && !commentText.equals(note.getString("userComment"))) {
            JsonObject values = new JsonObject();
            values.addProperty("userComment", commentText);
            values.addProperty("id", note.getString("id"));
            FDObjectDefinition.getInstance(getContext())
                                    .addOrUpDate(getContext(), realm, "bdm_note", values, true);
        }
    }

    private void selectFieldClicked() {
        Intent intent = new Intent(getContext(), SelectFieldsActivity.class);
        intent.putExtra("bdm_note", true);
        // Request code 333; the chosen field's remote id returns in the bdm_field extra.
        startActivityForResult(intent, 333);
    }

    private void showAddLocationDialog(final String picture_remote_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancelable prompt after a picture is added: the positive button opens the note map for
        // that picture, and the negative button only dismisses.
        builder.setCancelable(true)
               .setTitle(R.string.add_picture_location_title)
                      .setMessage(R.string.add_picture_location_message)
                      .setPositiveButton(R.string.add_location, (dialog, which) -> openNoteMapForPicture(picture_remote_id, dialog, which))
               .setNegativeButton(R.string.skip, (dialog, which) -> dialog.dismiss())
                      .show();
    }

    private void showPictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
               .setItems(new String[]{ getString(R.string.camera), getString(R.string.gallery) }, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // Item index 0 is the camera and 1 is the gallery, matching the order of
                       // the strings array.
                       switch (i) {
                           case 0: {
                               // Camera: the target file is created under files/images with a UUID
                               // name. Its content URI path is saved in preferences as imageUri
                               // because onActivityResult reads it back to locate the photo.
                               File desteinationDirectory = new File(getContext().getFilesDir(), "images");
                               if (!desteinationDirectory.exists())
                                   desteinationDirectory.mkdirs();
                               File photo = new File(desteinationDirectory, Util.getUUID() + ".jpg");
                               Uri imageUri = FileProvider.getUriForFile(com.facebook.FacebookSdk.getApplicationContext(), getString(R.string.file_provider), photo);
                               //Save the imageUrl for later
                               PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext())
                                                .edit()
                                                       .putString("imageUri", imageUri.getPath())
                                                       .apply();
                               Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                               takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                               //Make sure the Pictures app can save to our file privider
                               if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                   List<ResolveInfo> resInfoList = com.facebook.FacebookSdk.getApplicationContext()
                                                                                .getPackageManager()
                                                                                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                   // Every activity that matches the capture intent gets read and
                                   // write permission on the URI, so whichever camera app runs can
                                   // write the photo.
                                   for (ResolveInfo resolveInfo : resInfoList) {
                                       String packageName = resolveInfo.activityInfo.packageName;
                                       com.facebook.FacebookSdk.getApplicationContext()
                                                .grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                   }
                                   startActivityForResult(takePictureIntent, 123);
                               }
                           }
                           break;
                           case 1: {
                               // Gallery: GET_CONTENT limited to image/jpeg. The picked URI comes
                               // back in data.getData and is copied under request code 124.
                               Intent pickPhoto = new Intent();
                               pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                               pickPhoto.setType("image/jpeg");
                               startActivityForResult(pickPhoto, 124);
                           }
                           break;
                       }
                   }
               })
               .show();

    }

    @Override
    public void onClick(View v) {
        // Only the R.id.date view is handled here; the other date view has its own lambda in
        // onCreateView.
        switch (v.getId()) {
            case R.id.date:
                FDDateTimePicker datePicker = new FDDateTimePicker(this);
                datePicker.show((long) note.getDouble("creationDate"), this);
                break;
        }
    }

    @Override
    protected void onCompanyChanged() {
        closeView(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onCreateOptionsMenu, and the delete item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_notiz, container, false);
        binding.addFields.setOnClickListener((v) -> onAddFieldsClicked(v));
        binding.noteField.setOnClickListener((v) -> onNoteFieldClicked(v));
        binding.record.setOnClickListener((v) -> onRecordClicked(v));
        binding.finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView(true);
            }
        });
        binding.noteText.setOnClickListener((v) -> onNoteTextClicked(v));
        binding.currentDate.setOnClickListener((v) -> this.onCurrentDateClicked(v));

        // Posted so that onNewNote runs after onCreateView returns and after loadMapFragment below
        // has assigned smallMapNoteFragment.
        binding.getRoot()
               .post(new Runnable() {
                   @Override
                   public void run() {
                       onNewNote();
                   }
               });

        loadMapFragment();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (note != null)
            note.removeAllChangeListeners();
        if (pictures != null)
            pictures.removeAllChangeListeners();
        super.onDestroyView();
    }

    @Override
    protected void onNewNote() {
        // Returns early when the fragment is detached, when the user is invalid, or when the note
        // has not been loaded yet, leaving the views untouched.
        if (!isAdded())
            return;
        if (FDUser.isInValid(getContext()))
            return;

        FDObjectDefinition definition = FDObjectDefinition.getInstance(getContext());
        note = FDCurrentNote.getNote(fdContext);
        // data must be not yet loaded
        if (note == null)
            return;
        // A note with no field shows the add button. Otherwise the field row is filled from dotted
        // paths resolved through the definition, for example fieldId.processOrderId.name for the
        // text in parentheses.
        if (note.isNull("fieldId")) {
            binding.addFields.setVisibility(View.VISIBLE);
            binding.addFields.removeBottomSpacer();
            binding.noteField.setVisibility(View.GONE);
        }
        else {
            binding.addFields.setVisibility(View.GONE);
            binding.noteField.setVisibility(View.VISIBLE);
            binding.noteField.setMainText(definition.getString(note, "fieldId.name") + " (" + definition.getString(note, "fieldId.processOrderId.name") + ")");
            binding.noteField.setSubText(definition.getString(note, "fieldId.cropId.name"));
            binding.noteField.setAvatarText(definition.getString(note, "fieldId.fieldGroupId.mfa"));
            binding.noteField.setUnitText("ha");
            binding.noteField.setValueText(definition.getString(note, "fieldId.fieldSize"));
            binding.noteField.setAvatarDrawable(new ColorDrawable(FDField.getAvatarColor(fdContext, FDField.getField(realm, note.getString("fieldId")))));
            List<String> fields = new ArrayList<>();
            fields.add(note.getString("fieldId"));
            // The map is given the note's field as a one-element list each time the note is shown.
            smallMapNoteFragment.cameraModeManager.onFieldSearch(fields);
        }
        // Removing the old listeners first keeps repeated onNewNote calls from stacking them. The
        // listener also removes itself when it fires, and the onNewNote it triggers registers a
        // fresh one.
        note.removeAllChangeListeners();
        note.addChangeListener(new RealmChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel element) {
                if (element instanceof DynamicRealmObject)
                    ((DynamicRealmObject) element).removeAllChangeListeners();
                onNewNote();
            }
        });

        // A null comment is treated as empty so the hint text is shown. Text with several lines is
        // split and joined back whole; for example, "a\nb" gives ["a","b"] and shows "a\nb".
        String   userComment = note.getString("userComment");
        if (userComment == null)
            userComment = "";
        String[] values      = userComment.split("\n");
        if (userComment.isEmpty()) {
            binding.noteText.setText(getString(R.string.click_to_add_text));
            binding.noteText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        else if (values.length == 1) {
            binding.noteText.setText(values[0]);
            binding.noteText.setTextColor(getResources().getColor(R.color.colorBlack));
        }
        else {
            binding.noteText.setText(TextUtils.join("\n", Arrays.copyOfRange(values, 0, values.length)));
            binding.noteText.setTextColor(getResources().getColor(R.color.colorBlack));
        }

        // The query is rebuilt on every onNewNote. It keeps only rows without a deleted value that
        // belong to this note, with the newest tstamp first.
        if (pictures != null)
            pictures.removeAllChangeListeners();
        pictures = realm.where("bdm_picture")
                             .isNull("deleted")
                             .equalTo("measureId", note.getString("id"))
                             .sort("tstamp", Sort.DESCENDING)
                             .findAll();

        // The count is one more than the number of pictures to make room for a trailing
        // placeholder tile. With 3 pictures the count is 4: positions 0 to 2 show pictures and
        // position 3 shows the placeholder.
        final BaseAdapter baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                addPlaceholderAdded = true;
                return pictures.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDImageView           imageView;

                // The last position gets the placeholder tile; every other position loads the
                // picture at that index.
                if (addPlaceholderAdded && position == getCount() - 1)
                    imageView = new FDPlaceholderImageView(getContext());
                else {
                    DynamicRealmObject d = pictures.get(position);
                    // A new view is built on every call; convertView is not reused.
                    imageView = new FDImageView(getContext());
                    imageView.loadImage(d);
                }

                return imageView;
            }
        };

        binding.grid.setAdapter(baseAdapter);

        binding.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the placeholder goes through recordClicked, so the picture limit applies
                // as it does for the record button. Tapping a picture opens it full screen.
                if (view instanceof FDPlaceholderImageView) {
                    recordClicked();
                }
                else {
                    DynamicRealmObject d = pictures.get(position);
                    FDNote.openFullScreen(getContext(), d);
                }
            }
        });

        // Old listeners are cleared before adding one. On every change the grid refreshes. When
        // the last picture is gone, the map is forced to company mode for a note without a field,
        // or given the note's field otherwise.
        pictures.removeAllChangeListeners();
        pictures.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> element) {
                baseAdapter.notifyDataSetChanged();
                if(pictures.size() == 0) {
                    if(note.isNull("fieldId")) {
                        smallMapNoteFragment.cameraModeManager.forceMode(CameraMode.CAMERA_MODE.COMPANY);
                    } else {
                        List<String> fields = new ArrayList<>();
                        fields.add(note.getString("fieldId"));
                        smallMapNoteFragment.cameraModeManager.onFieldSearch(fields);
                    }
                }
            }
        });
        binding.currentDate.setText(DateUtils.getDateCurrentTimeZone((long) note.getDouble("creationDate")));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete asks for confirmation first. Confirming marks the note deleted and then runs
        // closeView, which still starts sync, broadcasts and finishes.
        if (item.getItemId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.delete_item_question, getString(R.string.note)))
                   .setPositiveButton(R.string.delete_capital, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int id) {
                           // delete only the note
                           fdContext.setDeleted(note);
                           closeView(false);
                       }
                   })
                   .setNegativeButton(R.string.abort, null)
                   .show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void saveTime(Calendar calendar) {
        JsonObject values = new JsonObject();
        // creationDate is stored in whole seconds: 1700000000123 ms becomes 1700000000.
        values.addProperty("creationDate", calendar.getTimeInMillis() / 1000);
        String process_order_remote_id = getProcessOrder(calendar);
        // processOrderId is added only when one was found, so a null result leaves the stored
        // value untouched.
        if (process_order_remote_id != null)
            values.addProperty("processOrderId", process_order_remote_id);

        values.addProperty("id", note.getString("id"));
        FDObjectDefinition.getInstance(getContext())
                                .addOrUpDate(getContext(), realm, "bdm_note", values, true);
    }

    private String getProcessOrder(Calendar calendar) {
        // A note linked to a field takes the field's process order whatever the date. A note
        // without a field uses the process order current at the chosen time in seconds.
        String field_remote_id = note.getString("fieldId");
        if (field_remote_id == null) {
            return FDProcessOrder.getCurrent(fdContext, calendar.getTimeInMillis() / 1000);
        }
        else {
            return FDField.getField(fdContext.getRealm(), field_remote_id).getString("processOrderId");
        }
    }
}
