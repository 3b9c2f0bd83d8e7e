/*
 * Callback pair reporting whether an operation succeeded or failed, with a message.
 */
package com.elnezo.android.network;

public interface FDShopCallback {
    void success();
    void error(String message);
}
