/*
 * Single shared instance that keeps the context given to initUm and passes each custom event id
 * with its string params to MobclickAgent.onEvent; initUm must come first.
 */
package com.yd.sdk.m4399ad.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计：把自定义事件交给MobclickAgent
 */
public class UmMgr {
    private static final UmMgr instance = new UmMgr();
    private Context mContext;

    public static UmMgr getInstance() {
        return instance;
    }

    public void initUm(Context context) {
        mContext = context;
    }

    public void sendCustomEvent(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(mContext, eventId, params);
    }
}
