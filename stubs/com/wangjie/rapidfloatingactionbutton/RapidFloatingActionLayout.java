/* Stand-in for RapidFloatingActionButton's layout: holds the button and shows the menu content
   above it while expanded; see README. */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RapidFloatingActionLayout extends RelativeLayout {
    private RapidFloatingActionContent contentView;
    private boolean expanded;

    public RapidFloatingActionLayout(Context context) {
        this(context, null);
    }

    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RapidFloatingActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds the content, hidden, above and right-aligned with the button among the children. */
    public RapidFloatingActionLayout setContentView(RapidFloatingActionContent content) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_END);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RapidFloatingActionButton) {
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ABOVE, child.getId());
                params.addRule(ALIGN_RIGHT, child.getId());
                break;
            }
        }
        content.setVisibility(expanded ? VISIBLE : GONE);
        addView(content, params);
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows the content at once, with no animation and no dimmed frame behind it, unlike the
     * library's layout.
     */
    public void expandContent() {
        expanded = true;
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void collapseContent() {
        expanded = false;
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    public void toggleContent() {
        if (expanded) {
            collapseContent();
        } else {
            expandContent();
        }
    }
}
