/*
 * The asset is parsed once, under a lock, and cached in a static field; getPlacements copies one
 * group into a new map, so changing a returned map leaves the cache alone.
 */
package com.yd.sdk.m4399ad.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Reads the placement ids, grouped by SDK, from assets/placements.json; a group or key the file
 * lacks gives null.
 */
public class PlacementIdUtil {
    private static final String FILE = "placements.json";
    private static JSONObject placements;

    public static Map<String, String> getPlacements(Context context, String group) {
        Map<String, String> map = new HashMap<>();
        JSONObject json = load(context).optJSONObject(group);
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, a number 5 becoming "5".
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    public static Map<String, String> getOtherPlacements(Context context) {
        return getPlacements(context, "other");
    }

    private static synchronized JSONObject load(Context context) {
        if (placements == null) {
            try (InputStream in = context.getAssets().open(FILE)) {
                // The \\A delimiter makes the whole stream one token; an empty file makes next
                // throw, which is handled below.
                placements = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                LogUtils.d("读取" + FILE + "失败：" + e);
                // A failed read is not cached, so the next call tries the file again.
                return new JSONObject();
            }
        }
        return placements;
    }
}
