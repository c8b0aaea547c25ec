// Stand-in for the 4399 ad network: fetches no ads; every placement answers at once as shown, and a
// video as watched to the end and closed.
package cn.m4399.ad;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdNetwork {
    /** error is null once the ad showed (a video: once it was watched and closed). */
    public interface Listener {
        void onResult(String error);
    }

    public static String appKey;
    public static Activity activity;
    public static String banner;
    public static final List<String> shown = new ArrayList<>();

    public static void start(Context context, String appKey) {
        AdNetwork.appKey = appKey;
    }

    public static void show(Activity activity, String placementId, boolean isBanner, Listener listener) {
        AdNetwork.activity = activity;
        shown.add(placementId);
        if (isBanner) {
            banner = placementId;
        }
        if (listener != null) {
            listener.onResult(null);
        }
    }

    public static void hideBanner() {
        banner = null;
    }
}
