package com.yd.sdk.api;

/**
 * onSuccess: full-screen ad closed after it showed; onFail: no ad shown.
 */
public interface FullScreenLister {
    void onSuccess();

    void onFail(String msg);
}
