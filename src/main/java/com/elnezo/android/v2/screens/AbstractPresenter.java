/*
 * Builds an FDContext from the application and caches its context and user in protected fields,
 * all set once during construction, for subclass presenters.
 */
package com.elnezo.android.v2.screens;

import android.app.Application;
import android.content.Context;

import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.FDUser;

public class AbstractPresenter {
    protected FDContext fdContext;
    protected Context context;
    protected FDUser fdUser;

    public AbstractPresenter(Application application) {
        fdContext = new FDContext(application);
        context = fdContext.getContext();
        fdUser = fdContext.getUser();
    }
}
