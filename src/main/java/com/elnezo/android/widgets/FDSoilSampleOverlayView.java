/*
 * Shows one soil sample as an overlay card with its field name, the number of live geo coordinates
 * of its shape, its depth range and its sample number. Left and right arrows step through a
 * sequence through OnNextChangeListener. setSoilSample binds the data and a geo-coordinate query,
 * and change listeners on the sample and on that query refresh the text. Listeners are added or
 * removed on window attach and detach, but only while the listening flag is set; setSoilSample
 * clears it first and sets it again after a complete bind. Checkable is implemented by tinting the
 * background.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.SoilSampleOverlayBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDField;
import com.elnezo.android.model.FDSoilSample;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;
import io.realm.ObjectChangeSet;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;

public class FDSoilSampleOverlayView extends RelativeLayout implements Checkable {

    SoilSampleOverlayBinding binding;
    private boolean checked;
    private DynamicRealmObject soilSample;
    private DynamicRealmObject soilAnalysis;
    private RealmResults<DynamicRealmObject> geos;
    private FDContext fdContext;
    /**
     * True only after a complete bind; it guards addListeners and removeListeners so they never
     * touch soilSample or geos before those are set, or after a bind that stopped early.
     */
    private boolean listening;
    private final RealmObjectChangeListener<RealmModel> sampleListener = new RealmObjectChangeListener<RealmModel>() {
        @Override
        public void onChange(@NonNull RealmModel element, @Nullable ObjectChangeSet changeSet) {
            updateText();
        }
    };
    private final RealmChangeListener<RealmResults<DynamicRealmObject>> geosListener = new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
        @Override
        public void onChange(@NonNull RealmResults<DynamicRealmObject> element) {
            updateText();
        }
    };

    public FDSoilSampleOverlayView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soil_sample_overlay, this, true);
    }

    private void updateText() {
        // Posted to the root view, so the refresh runs later on the UI thread, after the current
        // listener callback or bind has returned.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Renders nothing until both the sample and its analysis are bound.
                if (null != soilAnalysis && null != soilSample) {
                    // The title is the main text of the bdm_field row whose id equals the
                    // analysis's fieldId.
                    final String mainText = FDField.getMainText(fdContext,
                        fdContext.getRealm().where("bdm_field")
                            .equalTo("id", soilAnalysis.getString("fieldId")).findFirst());
                    binding.title.setText(mainText);
                    binding.counter.setText(String.valueOf(geos.size()));
                    final String depthText = getContext().getString(R.string.from_to,
                        WidgetUtils.parseDecimal(FDSoilSample.getFromDepth(fdContext, soilSample)),
                        WidgetUtils.parseDecimal(FDSoilSample.getToDepth(fdContext, soilSample)));
                    binding.depth.setText(depthText);
                    // The sample number comes from the additional data key "number", with 1 as the
                    // default.
                    binding.probeNumber.setText(String.valueOf(FDSoilSample.getAdditionalData(soilSample, "number", 1)));
                }
            }
        });
    }

    public void deleteSample() {
        // Deletion is deferred to a later UI-thread pass, so when setSoilSample calls it, it runs
        // after that method has returned.
        post(new Runnable() {
            @Override
            public void run() {
                FDSoilSample.delete(fdContext, soilSample);
            }
        });
    }

    public DynamicRealmObject getSoilSample() {
        return soilSample;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Checked cards get the highlight color and unchecked ones a transparent background.
        setBackgroundColor(ColorUtils.getColor(getContext(), this.checked ? R.color.colorHighLight : android.R.color.transparent));
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void addListeners() {
        if (!listening) {
            return;
        }
        // Skips objects that are no longer valid, for example a sample that has since been
        // deleted.
        if (soilSample.isValid()) {
            soilSample.addChangeListener(sampleListener);
        }
        if (geos.isValid()) {
            geos.addChangeListener(geosListener);
        }
    }

    private void removeListeners() {
        if (!listening) {
            return;
        }
        if (soilSample.isValid()) {
            soilSample.removeChangeListener(sampleListener);
        }
        if (geos.isValid()) {
            geos.removeChangeListener(geosListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeListeners();
        super.onDetachedFromWindow();
    }

    public void setSoilSample(final FDContext fdContext, final DynamicRealmObject soilAnalysis, final DynamicRealmObject soilSample,
                              final boolean first, final boolean last, final OnNextChangeListener onNextChangeListener) {
        // Old listeners are removed while listening is still true; clearing the flag first would
        // make removeListeners return early and leave them registered.
        removeListeners();
        listening = false;
        this.fdContext = fdContext;
        this.soilSample = soilSample;
        this.soilAnalysis = soilAnalysis;
        // INVISIBLE hides the left arrow on the first item and the right arrow on the last item
        // but keeps their space in the layout.
        binding.scrollLeft.setVisibility(first ? View.INVISIBLE : VISIBLE);
        binding.scrollRight.setVisibility(last ? View.INVISIBLE : VISIBLE);
        binding.scrollRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextChangeListener.next();
            }
        });
        binding.scrollLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextChangeListener.previous();
            }
        });
        final String geoShapeId = soilSample.getString("geoShapeId");
        // A sample without a geo shape is deleted and the bind stops with listening false, so
        // attach and detach leave the listeners alone.
        if (null == geoShapeId) {
            deleteSample();
            return;
        }
        // Matches the geo coordinates of this shape whose deleted field is null; their count is
        // shown as the counter.
        geos = fdContext.getRealm().where("bdm_geo_coord")
            .isNull("deleted").equalTo("geoShapeId", geoShapeId).findAll();
        listening = true;
        // Registers at once, whether or not the view is attached yet.
        addListeners();
        updateText();
    }

}
