package com.yd.sdk.api;

/**
 * onSuccess: reward earned; onFail: no ad shown.
 */
public interface RewardLister {
    void onSuccess();

    void onFail(String msg);
}
