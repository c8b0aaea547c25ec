// Stand-in for the Umeng analytics agent: keeps the page mode, the page shown and the events in
// memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static PageMode pageMode;
    public static Context resumed;
    public static Context paused;
    public static final Map<String, Map<String, String>> events = new LinkedHashMap<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        paused = context;
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.put(eventId, params);
    }
}
