package com.elnezo.android.widgets;

/**
 * A view that ends in a bottom spacer, which a headered list hides on its last child.
 */
public interface BottomSpacerView {
    void removeBottomSpacer();
}
