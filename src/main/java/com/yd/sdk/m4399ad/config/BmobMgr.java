/*
 * Single shared instance that gates ads: loadConfig sets the switch from the game's Bmob row,
 * initAdChannel keeps the activity and the m4399 placement ids and starts AdNetwork, and every
 * show method goes through show, which calls AdNetwork only while the switch is on. initAdChannel
 * must come before any show call, since show reads the stored activity and placements.
 */
package com.yd.sdk.m4399ad.config;

import android.app.Activity;

import cn.bmob.BmobBackend;
import cn.m4399.ad.AdNetwork;

import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.utils.LogUtils;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

import java.util.Map;

/**
 * 广告开关来自Bmob上本游戏的配置，广告由4399广告渠道展示
 */
public class BmobMgr {
    private static final BmobMgr instance = new BmobMgr();
    /**
     * Ads are on until a config row turns them off.
     */
    private boolean mAdOpen = true;
    private Activity mActivity;
    private Map<String, String> mPlacements;

    public static BmobMgr getInstance() {
        return instance;
    }

    /**
     * 读取配置：没有本游戏的配置时展示广告
     *
     * @param gameId
     */
    public void loadConfig(String gameId) {
        BmobBackend.query(gameId, new BmobBackend.QueryListener() {
            @Override
            public void done(Map<String, Object> row) {
                // Only a Boolean false turns ads off: no row, no adSwitch key, or the string
                // "false" all leave them on.
                mAdOpen = row == null || !Boolean.FALSE.equals(row.get("adSwitch"));
                LogUtils.d("广告开关：" + mAdOpen);
            }
        });
    }

    public void initAdChannel(Activity activity) {
        mActivity = activity;
        mPlacements = PlacementIdUtil.getPlacements(activity, "m4399");
        AdNetwork.start(activity, mPlacements.get("app_key"));
    }

    public void showBannerAd(final BannerLister bannerLister) {
        show("banner", new AdNetwork.Listener() {
            @Override
            public void onResult(String error) {
                if (bannerLister == null) return;
                if (error == null) bannerLister.onSuccess(); else bannerLister.onFail(error);
            }
        });
    }

    public void hideBannerAd() {
        AdNetwork.hideBanner();
    }

    public void showInsertAd() {
        // No listener, so the insert ad never reports back, even when switched off.
        show("insert", null);
    }

    public void showRewardAd(final RewardLister rewardLister) {
        show("reward", new AdNetwork.Listener() {
            @Override
            public void onResult(String error) {
                if (rewardLister == null) return;
                if (error == null) rewardLister.onSuccess(); else rewardLister.onFail(error);
            }
        });
    }

    public void showFullScreenAd(final FullScreenLister fullScreenLister) {
        show("full_screen", new AdNetwork.Listener() {
            @Override
            public void onResult(String error) {
                if (fullScreenLister == null) return;
                if (error == null) fullScreenLister.onSuccess(); else fullScreenLister.onFail(error);
            }
        });
    }

    private void show(String placement, AdNetwork.Listener listener) {
        LogUtils.d("展示广告：" + placement);
        if (mAdOpen) {
            // The placement name is also the key in the placement map; only banner is shown as a
            // banner.
            AdNetwork.show(mActivity, mPlacements.get(placement), placement.equals("banner"), listener);
        } else if (listener != null) {
            // Switched off: AdNetwork is not called and the listener gets onResult with an error,
            // which the adapters turn into onFail.
            listener.onResult("广告已关闭");
        }
    }
}
