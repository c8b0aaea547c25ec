/*
 * Static entry points the game uses for analytics, the login SDK and ads. applicationInit
 * configures UMConfigure and MobclickAgent and starts BmobMgr and UmMgr from placement values
 * looked up by name. init then starts the ad channel on the UI thread and configures the
 * OperateCenter login SDK, whose instance is kept in mOpeCenter. Each show or hide method reposts
 * its work to the activity's UI thread before calling BmobMgr, while sendEvent and the lifecycle
 * hooks forward to the analytics layer.
 */
package com.yd.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.LogUtils;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApi {
    /**
     * Set by initLoginSDK and null until that runs.
     */
    public static OperateCenter mOpeCenter;
    /**
     * Passed as the orientation to the OperateCenterConfig builder.
     */
    public static final int GAME_ORIENTATION = 6;

    /**
     * 如果需要在Application进行初始化的SDK在这里写上初始化
     *
     * @param context
     */
    public static void applicationInit(Context context) {
        // The app key comes from the "umeng" placement group, while channel and game id come from
        // the other placements.
        String appkey = PlacementIdUtil.getPlacements(context, "umeng").get("app_key");
        UMConfigure.init(context, appkey, PlacementIdUtil.getOtherPlacements(context).get("channel"), 1, null);
        //设置页面收集模式为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //开启Log输出，初始化调用
        UMConfigure.setLogEnabled(true);
        //初始化bmob
        BmobMgr.getInstance().loadConfig(PlacementIdUtil.getOtherPlacements(context).get("game_id"));
        UmMgr.getInstance().initUm(context);
    }


    /**
     * 初始化广告渠道和登录sdk
     *
     * @param activity
     */
    public static void init(final Activity activity) {
        // Ad channel setup is posted to the UI thread while initLoginSDK runs at once on the
        // caller's thread, so the login SDK may be configured before the ad channel is ready.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().initAdChannel(activity);
            }
        });
        initLoginSDK(activity);
    }

    /**
     * 初始化登录sdk
     *
     * @param activity
     */
    public static void initLoginSDK(Activity activity) {
        // Each call replaces the shared mOpeCenter reference with OperateCenter.getInstance().
        mOpeCenter = OperateCenter.getInstance();
        // The login game key is read from the "m4399" placement group.
        String appKey = PlacementIdUtil.getPlacements(activity, "m4399").get("app_key");
        OperateCenterConfig config = new OperateCenterConfig.Builder(activity)
                .setDebugEnabled(false)
                .setGameKey(appKey)
                .setOrientation(GAME_ORIENTATION).build();
        mOpeCenter.setConfig(config);
        mOpeCenter.init(activity);
    }

    /**
     * 展示Banner
     *
     * @param activity
     * @param bannerLister
     */
    public static void showBanner(final Activity activity, final BannerLister bannerLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once on the UI thread the banner request waits a further 2000 ms, and hideBanner
                // has no delay, so a hide issued inside that window runs before the banner is
                // shown.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BmobMgr.getInstance().showBannerAd(bannerLister);
                    }
                }, 2000);
            }
        });
    }

    /**
     * 隐藏banner
     *
     * @param activity
     */
    public static void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().hideBannerAd();
            }
        });
    }

    /**
     * 展示插屏广告
     */
    public static void showInstertAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same 2000 ms wait as showBanner before the insert ad is requested.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BmobMgr.getInstance().showInsertAd();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 展示奖励广告
     *
     * @param activity
     * @param rewardLister
     */
    public static void showRewardAd(final Activity activity, final RewardLister rewardLister) {
        // Reward and full-screen requests go to BmobMgr without delay, passing the listener
        // unchanged; SoundManagerMP passes null for the full-screen one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().showRewardAd(rewardLister);
            }
        });
    }

    /**
     * 展示全屏广告
     *
     * @param activity
     * @param fullScreenLister
     */
    public static void showFullVideo(final Activity activity, final FullScreenLister fullScreenLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().showFullScreenAd(fullScreenLister);
            }
        });
    }


    /**
     * 打点日志接口
     *
     * @param eventJson
     */
    public static void sendEvent(String eventJson) {
        LogUtils.d("打点日志：" + eventJson);
        try {
            JSONObject jsonObject = new JSONObject(eventJson);
            // getString throws JSONException when eventId is absent, and the catch only prints it,
            // so no event is sent.
            String eventId = jsonObject.getString("eventId");
            // Every top-level key, eventId included, is copied into params, and each value is
            // turned into its String form.
            Iterator<String> iterator = jsonObject.keys();
            Map<String, String> params = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = String.valueOf(jsonObject.get(key));
                params.put(key, value);
            }
            UmMgr.getInstance().sendCustomEvent(eventId, params);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 统计游戏页面时长开始
     */
    public static void onResume(Activity activity) {
        // Paired with onPause in the activity lifecycle so MobclickAgent can time the page between
        // the two calls.
        MobclickAgent.onResume(activity);
    }

    /**
     * 统计游戏页面时长结束
     */
    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
