/*
 * Base for presenters of the expandable selection screen. It keeps the view and the launch extras,
 * and declares one callback for each user event the activity forwards, plus init and search.
 */
package com.elnezo.android.v2.screens.select;

import android.content.Intent;
import android.os.Bundle;

import com.elnezo.android.v2.provider.Providers;
import com.elnezo.android.v2.screens.AbstractPresenter;

public abstract class SelectExpandablePresenter extends AbstractPresenter {
    protected ISelectExpandableView view;
    protected Bundle passedExtras;

    public SelectExpandablePresenter(ISelectExpandableView view, Bundle passedExtras) {
        // The view must already return its Application, since the base class builds FDContext from
        // it during construction.
        super(view.getApplication());
        this.view = view;
        this.passedExtras = passedExtras;
    }

    public abstract void init(Providers providers);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void itemClicked(int groupPosition, int childPosition, boolean isSelected);
    public abstract void onCheckboxSelected(Object tag, boolean isSelected);
    public abstract void onGettingStartedClicked();
    public abstract void onLinkTextClicked(int groupPosition, int childPosition);
    public abstract void onMenuResetClicked();
    public abstract void search(String keyword, String prevKeyword);
}
