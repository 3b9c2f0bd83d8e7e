/* Stand-in for RapidFloatingActionButton's label list content: one row per item, a label and a
   round icon, each reporting its clicks; see README. */
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionContent;

import java.util.ArrayList;
import java.util.List;

public class RapidFloatingActionContentLabelList extends RapidFloatingActionContent {

    public interface OnRapidFloatingActionContentLabelListListener {

        void onRFACItemLabelClick(int position, RFACLabelItem item);

        void onRFACItemIconClick(int position, RFACLabelItem item);
    }

    private OnRapidFloatingActionContentLabelListListener listener;
    private List<RFACLabelItem> items = new ArrayList<>();

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnRapidFloatingActionContentLabelListListener(OnRapidFloatingActionContentLabelListListener listener) {
        this.listener = listener;
    }

    public RapidFloatingActionContentLabelList setItems(List<RFACLabelItem> items) {
        this.items = items;
        removeAllViews();
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final RFACLabelItem item = items.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

            TextView label = new TextView(getContext());
            label.setText(item.getLabel());
            label.setOnClickListener(v -> {
                if (listener != null) listener.onRFACItemLabelClick(position, item);
            });
            row.addView(label);

            ImageView icon = new ImageView(getContext());
            if (item.getResId() > 0) {
                icon.setImageResource(item.getResId());
            }
            icon.setScaleType(ImageView.ScaleType.CENTER);
            // With no normal color the icon gets no round background in this stub, while the
            // library falls back to its own default colors.
            if (item.getIconNormalColor() != null) {
                int normal = item.getIconNormalColor();
                int pressed = item.getIconPressedColor() != null ? item.getIconPressedColor() : normal;
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                        new int[]{pressed, normal}));
                icon.setBackground(circle);
            }
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onRFACItemIconClick(position, item);
            });
            // The icon here is a fixed 40 dp square with no shadow, while the library sizes it
            // from its own dimensions and draws a shadow around it.
            row.addView(icon, new LinearLayout.LayoutParams(size, size));

            addView(row);
        }
        return this;
    }
}
