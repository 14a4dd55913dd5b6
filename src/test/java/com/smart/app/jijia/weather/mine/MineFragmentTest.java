/*
 * Robolectric tests that drive the "mine" tab of MainActivity and check what each entry leads to:
 * the about page, the feedback page's form post, the agreement and privacy browser pages, the
 * launch and push switches, and the upgrade check. The weather server process is started once per
 * class. Before each test, the app's singletons are reset, Hangzhou (330100) is stored as a city,
 * and MainActivity is built with the mine tab selected. Entries that start activities go through
 * open(), which checks the started intent and builds that activity from it. PostRecordingWebView,
 * installed for the whole class, captures what the feedback page posts.
 */
package com.smart.app.jijia.weather.mine;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.testing.TestSupport;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.commonlib.browser.BrowserActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import app.weather.model.WeatherConfigModel;
import common.PreferenceStore;

/**
 * The class-level shadow replaces Robolectric's for every WebView here. Because it extends
 * ShadowWebView and overrides only postUrl, shadowOf(WebView).getLastLoadedUrl() in the browser
 * test still works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineFragmentTest.PostRecordingWebView.class)
public class MineFragmentTest {
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        // The reset comes first so that storeCity and the activity build on a fresh
        // RegionWeatherModel rather than one left over from an earlier test.
        TestSupport.resetSingletons();
        TestSupport.storeCity("330100", "杭州市");
        // Waits until WeatherConfigModel holds a non-empty secret before the activity is built.
        await(() -> !WeatherConfigModel.getInstance().getConfigBean().secret.isEmpty());
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Switches to the mine tab so its entries and switches are the ones on screen.
        activity.findViewById(R.id.tab_mine).performClick();
    }

    @Test
    public void aboutShowsTheVersionAndBackCloses() {
        Activity about = open(R.id.entry_about, AboutUsActivity.class);
        assertEquals("1.0.0.b", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackPostsTheFieldsItBuilds() {
        Activity feedback = open(R.id.entry_feedback, FeedbackActivity.class);
        PostRecordingWebView web = Shadow.extract(feedback.findViewById(R.id.web_view));
        assertEquals("https://txc.qq.com/products/YOUR_PRODUCT_ID", web.postedUrl);
        // The nickname uses the first three characters of the stored user id and openid uses its
        // first six. For a stored id beginning "a1b2c3", the posted data reads nickname=热心用户_a1b
        // and openid=a1b2c3.
        String uid = PreferenceStore.getString("feedback_user_id", "").substring(0, 6);
        assertEquals("nickname=热心用户_" + uid.substring(0, 3)
                + "&avatar=https://txc.qq.com/static/desktop/img/products/def-product-logo.png&openid=" + uid, web.postedData);
    }

    @Test
    public void agreementAndPrivacyOpenTheBrowserWithTheirUrls() {
        String[] urls = {activity.getString(R.string.user_agreement_url), activity.getString(R.string.privacy_policy_url)};
        int[] entries = {R.id.entry_agreement, R.id.entry_privacy};
        // getNextStartedActivity consumes the intent it returns, so each pass through open() sees
        // only the activity its own click started.
        for (int i = 0; i < 2; i++) {
            Activity browser = open(entries[i], BrowserActivity.class);
            ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.webview));
            assertEquals(urls[i], web.getLastLoadedUrl());
            browser.findViewById(R.id.btn_back).performClick();
            assertTrue(browser.isFinishing());
        }
    }

    @Test
    public void launchSwitchPostsAndCancelsTheCitysNotification() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        CompoundButton launch = activity.findViewById(R.id.switch_launch);
        // CompoundButton calls its listener only when the state changes, so forcing off then on
        // makes the switch-on path run even if the switch was already checked.
        launch.setChecked(false);
        launch.setChecked(true);
        assertTrue(PreferenceStore.getBoolean("notification_launch_is_on", false));
        // The notification is posted asynchronously, so the test waits for it. The cancel is
        // asserted with no wait, so it must happen inside the listener call.
        await(() -> notifications.size() == 1);
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("杭州市", posted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        launch.setChecked(false);
        assertFalse(PreferenceStore.getBoolean("notification_launch_is_on", true));
        assertEquals(0, notifications.size());
    }

    @Test
    public void pushSwitchOnRegistersTheCurrentCityWithTheServer() throws Exception {
        CompoundButton push = activity.findViewById(R.id.switch_push);
        push.setChecked(false);
        push.setChecked(true);
        // The registration id is read back so the server's log line can be matched exactly,
        // together with the city code and notiSwitch=1.
        String token = com.umeng.message.PushAgent.getInstance(activity).getRegistrationId();
        await(() -> {
            try {
                // The log is the server process's output file, read again on each poll until the
                // bind line appears.
                return TestSupport.log().contains("bind token=" + token + " areaCode=330100 notiSwitch=1");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(PreferenceStore.getBoolean("notification_push_is_on", false));
    }

    @Test
    public void upgradeCheckReportsNoNewerVersion() {
        activity.findViewById(R.id.entry_upgrade).performClick();
        await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks an entry and asserts that it started exactly the given activity class. It then builds
     * that activity from the same intent, so extras the entry put in reach it.
     */
    private Activity open(int entry, Class<? extends Activity> type) {
        activity.findViewById(entry).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Robolectric's WebView, also keeping what postUrl sends. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        String postedUrl;
        String postedData;

        /**
         * Records the URL and body instead of loading anything; the body is decoded as UTF-8, so
         * Chinese text in the form data compares as written.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }
}
