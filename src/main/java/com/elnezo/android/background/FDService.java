package com.elnezo.android.background;

import android.app.Service;

import com.elnezo.android.FDApplication;

/**
 * Base of the app's long-running services: gives them the FDApplication.
 */
public abstract class FDService extends Service {

    public FDApplication getFDApplication() {
        return (FDApplication) getApplication();
    }
}
