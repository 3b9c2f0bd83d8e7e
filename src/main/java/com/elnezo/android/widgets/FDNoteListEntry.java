/*
 * Renders a note as a card with the first line of its comment as the headline and the remaining
 * lines below. It also shows up to three of the note's newest pictures, a +N badge for the rest,
 * and its creation date. setNote queries the note's non-deleted pictures and routes each through
 * loadImage. loadImage uses the picture's thumbnail URI when present and otherwise a locally
 * synced file looked up by picture id.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elnezo.android.R;
import com.elnezo.android.database.FDImageSyncEntry;
import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Arrays;
import java.util.Locale;

public class FDNoteListEntry extends ConstraintLayout {
    CardView card1;
    CardView card2;
    CardView card3;
    TextView headline;

    TextView contentTextView;
    TextView date;

    ImageView img1;
    ImageView img2;
    ImageView img3;

    TextView overlay;

    public FDNoteListEntry(Context context) {
        super(context);
        // Entries created in code get full width and wrapped height here, because no XML layout
        // params exist for them.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init(context, null);
    }

    public FDNoteListEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FDNoteListEntry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.note_entry, this);

        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);

        headline = findViewById(R.id.headline);
        contentTextView = findViewById(R.id.content);
        date = findViewById(R.id.date);

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);

        overlay = (TextView) findViewById(R.id.overlay);

        // Uses the theme's selectable item background so the entry gives touch feedback.
        TypedValue backgroung = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, backgroung, true);
        setBackgroundResource(backgroung.resourceId);
    }

    /**
     * Shows the camera glyph while loading and keeps the fetched data in Glide's disk cache.
     */
    private void loadImage(String url, ImageView container) {
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.glyphicons_12_camera).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(container);
    }

    /**
     * Falls back to a locally synced file for the picture id; if there is no path, the image view
     * is cleared and shows the camera glyph.
     */
    private void loadImageWithId(String id, ImageView container) {
        String fileName = FDImageSyncEntry.getPath(getContext(), id);
        if (fileName != null) {
            Glide.with(getContext())
                    .load(Uri.parse(fileName))
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(container);
        } else {
            Glide.with(getContext()).clear(container);
            container.setImageResource(R.drawable.glyphicons_12_camera);
        }
    }

    public void setNote(FDContext fdContext, DynamicRealmObject obj) {
        String content = obj.getString("userComment");
        if (content == null)
            content = "";

        // String.split drops trailing empty strings. A null comment becomes one empty part and
        // thus an empty headline, while a comment of only newlines yields no parts and the
        // headline keeps its earlier text. Example: "Field\nweeds\nnorth" shows "Field" with
        // "weeds" and "north" below.
        String[] parts = content.split("\n");
        if (parts.length > 0)
            headline.setText(parts[0]);

        if (parts.length > 1) {
            contentTextView.setVisibility(VISIBLE);
            contentTextView.setText(TextUtils.join("\n", Arrays.copyOfRange(parts, 1, parts.length)));
        } else {
            contentTextView.setVisibility(GONE);
        }

        // Pictures are linked to this note through measureId and sorted newest tstamp first, so
        // the cards show the latest three.
        RealmResults<DynamicRealmObject> pictures = fdContext.getRealm().where("bdm_picture")
                .isNull("deleted")
                .equalTo("measureId", obj.getString("id"))
                .sort("tstamp", Sort.DESCENDING)
                .findAll();

        // Each branch shows as many cards as there are pictures, capped at three, and hides the
        // rest, so no card stays visible from an earlier setNote call.
        if (pictures.size() == 0) {
            card1.setVisibility(GONE);
            card2.setVisibility(GONE);
            card3.setVisibility(GONE);
        } else if (pictures.size() == 1) {
            card1.setVisibility(VISIBLE);
            card2.setVisibility(GONE);
            card3.setVisibility(GONE);

            loadImage(pictures.get(0), img1);
        } else if (pictures.size() == 2) {
            card1.setVisibility(VISIBLE);
            card2.setVisibility(VISIBLE);
            card3.setVisibility(GONE);

            loadImage(pictures.get(0), img1);
            loadImage(pictures.get(1), img2);
        } else if (pictures.size() > 2) {
            card1.setVisibility(VISIBLE);
            card2.setVisibility(VISIBLE);
            card3.setVisibility(VISIBLE);

            loadImage(pictures.get(0), img1);
            loadImage(pictures.get(1), img2);
            loadImage(pictures.get(2), img3);
        }

        // The overlay counts pictures beyond the three shown: with 5 pictures it reads +2.
        if (pictures.size() > 3) {
            overlay.setVisibility(VISIBLE);
            overlay.setText(String.format(Locale.getDefault(), "+%d", pictures.size()-3));
        } else
            overlay.setVisibility(GONE);


        date.setText(fdContext.getDefinition().getDateString(obj, "creationDate"));
    }

    /**
     * An empty or missing uriThumb falls back to the id lookup, which either loads the synced file
     * or clears the view to the camera glyph.
     */
    public void loadImage(DynamicRealmObject picture, ImageView container) {
        String fileName = picture.getString("uriThumb");
        if (fileName == null || fileName.isEmpty())
            loadImageWithId(picture.getString("id"), container);
        else
            loadImage(picture.getString("uriThumb"), container);
    }
}
