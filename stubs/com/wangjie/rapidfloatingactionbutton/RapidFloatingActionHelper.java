/* Stand-in for RapidFloatingActionButton's helper: joins layout, button and content; see README. */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;

import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingActionListener;

public final class RapidFloatingActionHelper implements OnRapidFloatingActionListener {
    private final RapidFloatingActionLayout rfaLayout;
    private final RapidFloatingActionButton rfaButton;
    private final RapidFloatingActionContent rfaContent;

    public RapidFloatingActionHelper(Context context, RapidFloatingActionLayout rfaLayout,
                                     RapidFloatingActionButton rfaButton, RapidFloatingActionContent rfaContent) {
        this.rfaLayout = rfaLayout;
        this.rfaButton = rfaButton;
        this.rfaContent = rfaContent;
    }

    /** Puts the content into the layout and has button clicks toggle it. */
    public RapidFloatingActionHelper build() {
        // This stub hands this helper only to the button as its listener, while the library's
        // build also gives it to the layout and the content.
        rfaLayout.setContentView(rfaContent);
        rfaButton.setOnRapidFloatingActionListener(this);
        return this;
    }

    @Override
    public void onRFABClick() {
        toggleContent();
    }

    public void toggleContent() {
        rfaLayout.toggleContent();
    }

    public void expandContent() {
        rfaLayout.expandContent();
    }

    public RapidFloatingActionLayout obtainRFALayout() {
        return rfaLayout;
    }
}
