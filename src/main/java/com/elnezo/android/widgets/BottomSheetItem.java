/*
 * Builds a fixed row in code: a 24 dp icon followed by a text, centred vertically, at least 56 dp
 * tall, with 16 dp padding at each side. Callers fill it through set, which sets the icon, the
 * text and the text colour together, and read the label back through getText.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnezo.android.util.Util;

/**
 * An entry of a bottom sheet: an icon and a text in the given colour.
 */
public class BottomSheetItem extends LinearLayout {

    private final ImageView icon;
    private final TextView text;

    public BottomSheetItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Util.dpToPx(context, 56));
        setPadding(Util.dpToPx(context, 16), 0, Util.dpToPx(context, 16), 0);

        icon = new ImageView(context);
        addView(icon, new LayoutParams(Util.dpToPx(context, 24), Util.dpToPx(context, 24)));
        text = new TextView(context);
        // Padding rather than a margin makes the gap after the icon, so the label starts 16 + 24 +
        // 32 = 72 dp from the row's left edge.
        text.setPadding(Util.dpToPx(context, 32), 0, 0, 0);
        addView(text);
    }

    public void set(Drawable icon, String text, int color) {
        this.icon.setImageDrawable(icon);
        this.text.setText(text);
        this.text.setTextColor(color);
    }

    public String getText() {
        return text.getText().toString();
    }
}
