/*
 * Shows one soil sample as a list row with a counter of the live geo coordinates of its shape, its
 * depth range and a short title with its sample number. Checkable is implemented by tinting the
 * background. setSoilSample moves the change listeners from the previous sample and query to the
 * new ones and refreshes the text, and those listeners refresh it again on each change. Window
 * attach and detach add or remove the listeners only while the listening flag is set.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.SoilSampleBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDSoilSample;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;
import io.realm.ObjectChangeSet;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmResults;

public class FDSoilSampleView extends RelativeLayout implements Checkable {

    SoilSampleBinding binding;
    private boolean checked;
    private DynamicRealmObject soilSample;
    private RealmResults<DynamicRealmObject> geos;
    private FDContext fdContext;
    /**
     * Set to true only at the end of a bind that found a geo shape.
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

    public FDSoilSampleView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soil_sample, this, true);
    }

    private void updateText() {
        // Runs later on the UI thread; the validity check drops the update if the sample was
        // deleted in the meantime.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (!soilSample.isValid()) return;
                binding.counter.setText(String.valueOf(geos.size()));
                final String text = getContext().getString(R.string.from_to,
                    WidgetUtils.parseDecimal(FDSoilSample.getFromDepth(fdContext, soilSample)),
                    WidgetUtils.parseDecimal(FDSoilSample.getToDepth(fdContext, soilSample)));
                binding.depth.setText(text);
                // The title is the short sample label, a space and the sample number (default 1),
                // so number 4 gives the label followed by " 4".
                binding.title.setText(getContext().getString(R.string.soil_sample_short).concat(" ").concat(String.valueOf(FDSoilSample.getAdditionalData(soilSample, "number", 1))));
            }
        });
    }

    public void deleteSample() {
        // Runs at once, not posted, so the deletion happens inside the caller.
        FDSoilSample.delete(fdContext, soilSample);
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
        setBackgroundColor(ColorUtils.getColor(getContext(), this.checked ? R.color.colorHighLight : android.R.color.transparent));
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listening) {
            soilSample.addChangeListener(sampleListener);
            geos.addChangeListener(geosListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (listening) {
            soilSample.removeChangeListener(sampleListener);
            geos.removeChangeListener(geosListener);
        }
        super.onDetachedFromWindow();
    }

    public void setSoilSample(final FDContext fdContext, final DynamicRealmObject soilSample) {
        // Null checks cover the first bind, when nothing is registered yet.
        if (this.soilSample != null) this.soilSample.removeChangeListener(sampleListener);
        if (geos != null) geos.removeChangeListener(geosListener);
        listening = false;
        this.fdContext = fdContext;
        this.soilSample = soilSample;
        final String geoShapeId = soilSample.getString("geoShapeId");
        // A sample without a geo shape is deleted, and listening stays false so attach and detach
        // skip the listeners.
        if (null == geoShapeId) {
            deleteSample();
            return;
        }
        // Only coordinates of this shape whose deleted field is null are counted.
        geos = fdContext.getRealm().where("bdm_geo_coord")
            .isNull("deleted").equalTo("geoShapeId", geoShapeId).findAll();
        // Listeners are registered here, whether or not the view is attached.
        soilSample.addChangeListener(sampleListener);
        geos.addChangeListener(geosListener);
        listening = true;
        updateText();
    }

}
