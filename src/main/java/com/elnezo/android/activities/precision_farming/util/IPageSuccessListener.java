/*
 * Declares a single no-argument callback, onPageSuccess, for signalling a page's success.
 */
package com.elnezo.android.activities.precision_farming.util;

public interface IPageSuccessListener {
    public void onPageSuccess();
}
