/*
 * A RelativeLayout that inflates the empty_list layout into itself in every constructor, sets its
 * message from a string resource and switches between GONE and VISIBLE.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.elnezo.android.R;

public class FDEmptyView extends RelativeLayout {

    public FDEmptyView(Context context) {
        super(context);
        init(context);
    }

    public FDEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated views its children, which is what lets setText
        // find R.id.text.
        layoutInflater.inflate(R.layout.empty_list, this, true);
    }

    public void setText(@StringRes int stringRes) {
        ((TextView)findViewById(R.id.text)).setText(stringRes);
    }

    /**
     * true hides with GONE and false shows; setVisibility is skipped when the view is already in
     * the requested state, and an INVISIBLE view is always changed.
     */
    public void hide(boolean hide) {
        if (getVisibility() == View.GONE && hide) {
            return;
        }
        if (getVisibility() == View.VISIBLE && !hide) {
            return;
        }
        setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
