/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.yd.sdk.m4399ad.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "YDSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
