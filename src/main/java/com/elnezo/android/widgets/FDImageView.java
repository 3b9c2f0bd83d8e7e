/*
 * Shows a picture for a record inside an inflated picture_item layout, using Glide.
 * loadImage(DynamicRealmObject) prefers the record's uriThumb string. When that is null or empty,
 * it falls back to a local file path looked up by the record's id. If no path is known, it cancels
 * any pending Glide request and blanks the image, so a reused view shows nothing stale.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnezo.android.R;
import com.elnezo.android.database.FDImageSyncEntry;

import io.realm.DynamicRealmObject;

import java.io.File;

public class FDImageView extends RelativeLayout {

    // Identifier for the log
    private static final String TAG = "FDImageView";

    private boolean loaded = false;

    public FDImageView(Context context) {
        super(context);
        init();
    }

    private void loadImage(String uri) {
        Glide.with(getContext())
                .load(uri)
                .into((ImageView)findViewById(R.id.imageView));
    }

    /**
     * Returns false when no local path is known for the id; the image view is then cleared.
     */
    private boolean loadImageWithId(String imageId) {
        String path = FDImageSyncEntry.getPath(getContext(), imageId);
        if (path != null) {
            File file = new File(path);
            // Loads from the local file, crops it to fill the view, and caches the unmodified
            // source data on disk.
            Glide
                    .with(getContext())
                    .load(file)
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into((ImageView) findViewById(R.id.imageView));
            return true;
        }

        // Clearing the Glide target stops an earlier request from filling the view after it has
        // been emptied.
        Glide.with(getContext()).clear((ImageView) findViewById(R.id.imageView));
        ((ImageView) findViewById(R.id.imageView)).setImageDrawable(null);
        return false;
    }


    void init() {
        RelativeLayout.inflate(getContext(), R.layout.picture_item, this);
    }


    public void loadImage(DynamicRealmObject doc) {
        String uriThumb =  doc.getString("uriThumb");
        // An empty string counts as no thumbnail, the same as null, and sends the lookup to the
        // local file by id.
        if (uriThumb != null && !uriThumb.isEmpty()) {
            loadImage(uriThumb);
        } else {
            loadImageWithId(doc.getString("id"));
        }
    }

    public FDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FDImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
