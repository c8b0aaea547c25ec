/*
 * Robolectric tests of AdApi against SDK classes whose static fields record each call. Setting up
 * MainActivity runs GameApplication and the activity's start-up, so each test begins with
 * analytics, login and the ad network started; static state is cleared around each test because it
 * outlives the test.
 */
package com.yd.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.bmob.BmobBackend;
import cn.m4399.ad.AdNetwork;
import cn.m4399.operate.OperateCenter;

import com.lorvoTor.Athletics2.GameApplication;
import com.lorvoTor.Athletics2.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdApiTest {
    /** Answers to every kind of ad listener. */
    static class Answers implements BannerLister, RewardLister, FullScreenLister {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess() {
            got.add("success");
        }

        @Override
        public void onFail(String msg) {
            got.add("fail");
        }
    }

    private ActivityController<MainActivity> controller;
    private Activity activity;

    @Before
    public void start() {
        AdNetwork.shown.clear();
        MobclickAgent.events.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void clearConfig() {
        // Clearing rows keeps a switched-off config from reaching the next test's start-up.
        BmobBackend.rows.clear();
    }

    private void showEveryAd(Answers answers) {
        AdApi.showBanner(activity, answers);
        // The insert ad takes no listener, so three answers come back for four ads.
        AdApi.showInstertAd(activity);
        AdApi.showRewardAd(activity, answers);
        AdApi.showFullVideo(activity, answers);
        // The ids reach AdNetwork in a different order from the calls, so they are not shown at
        // once; idling two seconds lets all of them through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void startInitialisesAnalyticsLoginAndAdNetwork() {
        // Analytics gets the application, login the activity.
        assertTrue(UMConfigure.context instanceof GameApplication);
        assertEquals("UMENG_APP_KEY", UMConfigure.appKey);
        assertEquals("CHANNEL", UMConfigure.channel);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
        OperateCenter center = OperateCenter.getInstance();
        assertEquals("M4399_APP_KEY", center.config.gameKey);
        assertEquals(6, center.config.orientation);
        assertSame(activity, center.context);
        assertEquals("M4399_APP_KEY", AdNetwork.appKey);
    }

    @Test
    public void adsShowAndAnswerTheirListeners() {
        Answers answers = new Answers();
        showEveryAd(answers);
        assertEquals(Arrays.asList("REWARD_ID", "FULL_SCREEN_ID", "BANNER_ID", "INSERT_ID"), AdNetwork.shown);
        assertSame(activity, AdNetwork.activity);
        assertEquals("BANNER_ID", AdNetwork.banner);
        assertEquals(Arrays.asList("success", "success", "success"), answers.got);
        AdApi.hideBanner(activity);
        assertNull(AdNetwork.banner);
    }

    @Test
    public void configSwitchingAdsOffShowsNothing() {
        BmobBackend.rows.put("GAME_ID", Collections.<String, Object>singletonMap("adSwitch", false));
        // Running applicationInit again reads the config a second time, now with the row that
        // turns ads off.
        AdApi.applicationInit(activity.getApplication());
        Answers answers = new Answers();
        showEveryAd(answers);
        assertTrue(AdNetwork.shown.isEmpty());
        // Switched off, each listener hears onFail and AdNetwork shows nothing.
        assertEquals(Arrays.asList("fail", "fail", "fail"), answers.got);
    }

    @Test
    public void sendEventNeedsAnEventId() {
        // eventId names the event and, like every other field, also goes into params as a string:
        // score 5 becomes "5".
        AdApi.sendEvent("{\"eventId\":\"level_end\",\"level\":\"3\",\"score\":5}");
        Map<String, String> params = MobclickAgent.events.get("level_end");
        assertEquals("3", params.get("level"));
        assertEquals("level_end", params.get("eventId"));
        assertEquals("5", params.get("score"));
        // Without an eventId nothing is sent, so one event stays recorded.
        AdApi.sendEvent("{\"level\":\"4\"}");
        assertEquals(1, MobclickAgent.events.size());
    }

    @Test
    public void pageTimeFollowsResumeAndPause() {
        // Setup resumed the activity, and AdApi passed that on to MobclickAgent.
        assertSame(activity, MobclickAgent.resumed);
        controller.pause();
        assertSame(activity, MobclickAgent.paused);
    }
}
