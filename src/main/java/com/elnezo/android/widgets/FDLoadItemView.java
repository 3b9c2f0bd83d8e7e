/*
 * Renders one cell of a load grid. With no load record it shows only the plus marker that serves
 * as the add cell. Otherwise it fills the background by the load's fill factor and shows its time,
 * its harvest amount or a gray planned look. All of this is decided once in init, so load and
 * isHarvest must be set before init runs, and the view is not redrawn if they change later.
 */
package com.elnezo.android.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnezo.android.R;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;

public class FDLoadItemView extends RelativeLayout {
    private DynamicRealmObject load;
    private TextView textView;
    private View plus;
    private boolean isPlanned;
    private boolean isHarvest;
    private FDLoadBackground fdLoadBackground;

    public FDLoadItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.load_single_item, this);
        plus = findViewById(R.id.plus);
        textView = findViewById(R.id.text);
        fdLoadBackground = findViewById(R.id.fdLoadBackground);

        // Only the constructor that takes a record sets load; the other constructors leave it null
        // and so produce the add cell.
        if (load != null) {
            plus.setVisibility(View.GONE);
            isPlanned = load.isNull("time");

            if (isHarvest)
                fdLoadBackground.setFillFactor(1.0f);
            else
                fdLoadBackground.setFillFactor(load.getFloat("fillFactor"));

            // A harvest load with a time shows its amount, any planned load is grayed, and a timed
            // non-harvest load shows its time. Example: fillFactor 0.5 with a time set gives a
            // half-filled background labelled with that time.
            if (isPlanned || isHarvest) {
                if (isHarvest && !isPlanned) {
                    textView.setText(WidgetUtils.parseDecimalWithoutT(load.getFloat("amount")));
                } else {
                    fdLoadBackground.setColorFilter(ColorUtils.getColor(getContext(), R.color.colorGray), PorterDuff.Mode.SRC);
                    View circle = findViewById(R.id.circle);
                    circle.setBackground(WidgetUtils.getDrawable(getContext(), R.drawable.bg_load_gray));
                }
            }
            else {
                // The stored time is read as a double and truncated to long before formatting.
                double time = load.getDouble("time");
                textView.setText(WidgetUtils.parseTime(getContext(), (long)time));
            }
        } else {
            plus.setVisibility(View.VISIBLE);
        }
    }

    public FDLoadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDLoadItemView(Context context, DynamicRealmObject load, boolean isHarvest) {
        super(context);
        // Both fields are assigned before init because init reads them to choose the appearance.
        this.load = load;
        this.isHarvest = isHarvest;
        init(context);
    }

    public FDLoadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FDLoadItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

}
