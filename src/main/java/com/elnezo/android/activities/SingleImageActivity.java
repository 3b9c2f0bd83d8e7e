/*
 * Shows one picture and lets the user delete it. The image comes from the intent data, loaded as a
 * file path when the local extra is true and as the URI otherwise. Deleting asks for confirmation
 * first, then marks the picture record deleted and closes the screen.
 */
package com.elnezo.android.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivitySingleImageBinding;
import com.elnezo.android.util.Util;
import com.google.gson.JsonObject;

public class SingleImageActivity extends FDAppCompatActivity {

    private String pictureId;
    private ActivitySingleImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_image);

        // Id of the picture record that a delete applies to.
        pictureId = getIntent().getStringExtra("bdm_picture");
        if (getIntent().getBooleanExtra("local", false)) {
            // A local picture is loaded from the path of the intent data; the other branch loads
            // the URI itself, each with its own cache strategy.
            Glide.with(getApplication()).load(getIntent().getData().getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.photo);
        } else {
            Glide.with(getApplication()).load(getIntent().getData()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.photo);
        }
        setTitle(R.string.note);

        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SingleImageActivity.this);
                builder.setMessage(getString(R.string.delete_item_question, getString(R.string.picture)));
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is not removed; it gets a deleted timestamp and is matched by
                        // the id from the extra.
                        JsonObject update = new JsonObject();
                        update.addProperty("deleted", Util.getUnixTimeStamp());
                        update.addProperty("id", pictureId);

                        fdObjectDefinition.addOrUpDate(getApplicationContext(), realm, "bdm_picture", update, true);
                        // Closes right after the write, so the deleted picture is not shown any
                        // longer.
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.discard, null);
                builder.show();
            }
        });
    }
}
