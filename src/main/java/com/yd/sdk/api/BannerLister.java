package com.yd.sdk.api;

/**
 * onSuccess: banner shown; onFail: no ad shown.
 */
public interface BannerLister {
    void onSuccess();

    void onFail(String msg);
}
