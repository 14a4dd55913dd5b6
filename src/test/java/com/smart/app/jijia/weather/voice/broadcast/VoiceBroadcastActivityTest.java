/*
 * Robolectric tests for VoiceBroadcastActivity's card list and speech. Setup fetches Hangzhou's
 * current and 15-day weather from the server, stores both on the city's database row, and opens
 * the activity for that row. The card order and the spoken texts can then be checked against the
 * same JSON. Speech goes to Robolectric's ShadowTextToSpeech, whose spoken-text list and listeners
 * the tests read or call directly. cards() reaches the adapter's private item list so that
 * expected texts come from the activity's own card data.
 */
package com.smart.app.jijia.weather.voice.broadcast;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.testing.TestSupport;
import com.smart.app.jijia.weather.ui.dialog.ChooseTextToSpeechEngineDialog;
import com.smart.app.jijia.xin.excellentWeather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.weather.model.WeatherConfigModel;
import storage.DatabaseProvider;
import weather.model.WeatherCardData;

@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcastActivityTest {
    private VoiceBroadcastActivity activity;
    private RecyclerView list;
    private JsonObject now;
    private AddedRegion region;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Configuration must be loaded before the city is stored and before the activity is built.
        await(() -> !WeatherConfigModel.getInstance().getConfigBean().secret.isEmpty());
        region = TestSupport.storeCity("330100", "杭州市");
        // The test keeps the current-weather JSON because later assertions compare card texts with
        // its values.
        now = TestSupport.fromServer("current.do", "330100").getAsJsonObject();
        region.nowWeatherJson = now.toString();
        region.weather15DaysJson = TestSupport.fromServer("day15.do", "330100").toString();
        // The fetched JSON is written into the city's database row, so the activity builds its
        // cards from exactly this data.
        DatabaseProvider.getDaoSession().getAddedRegionDao().update(region);
        activity = Robolectric.buildActivity(VoiceBroadcastActivity.class,
                new Intent().putExtra("voiceRegionId", (long) region.getId())).setup().visible().get();
        list = activity.findViewById(R.id.recycler_view);
        // First waits for cards to exist. It then advances the paused main looper five seconds so
        // delayed startup tasks have run before each test begins.
        await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void cardsFollowTheCodesOrderWithTheCitysValues() {
        boolean alarm = now.getAsJsonArray("alarmList").size() > 0;
        // A non-empty alarm list adds a type-2 card after the first. In both orders the air card
        // (type 5) is second from last: index 3 of five, or index 2 of four.
        int[] expected = alarm ? new int[]{1, 2, 3, 5, 4} : new int[]{1, 3, 5, 4};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.getAdapter().getItemViewType(i));
        }
        String today = cards().get(0).getSpeechText();
        assertTrue(today, today.contains("最高气温" + now.getAsJsonObject("today").get("dayTemperature").getAsString() + "度"));
        JsonObject aqi = now.getAsJsonObject("aqi");
        list.scrollToPosition(expected.length - 2);
        shadowOf(Looper.getMainLooper()).idle();
        String air = cards().get(expected.length - 2).getSpeechText();
        assertTrue(air, air.contains("今日空气指数" + aqi.get("aqi").getAsString()));
        assertTrue(air, air.contains("二氧化硫每立方米" + aqi.get("so2").getAsString() + "微克"));
    }

    @Test
    public void playOnACardSpeaksItsTextAndStopStops() {
        // The first click on the card's main button speaks its text; a second click on the same
        // button after idling stops speech.
        list.getChildAt(0).findViewById(R.id.btn_main).performClick();
        assertEquals(cards().get(0).getSpeechText(), tts().getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.btn_main).performClick();
        assertTrue(tts().isStopped());
    }

    /**
     * The tall screen lets every card be laid out at once, so list.getChildAt(i) reaches each
     * card, including the last.
     */
    @Test
    @Config(qualifiers = "w320dp-h2000dp")
    public void playAllSpeaksEveryCardInOrderAndPlayOthersWrapsAround() {
        activity.findViewById(R.id.btn_play_all).performClick();
        // Twenty seconds of looper time lets the whole play-all run finish before the spoken list
        // is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        List<String> speechTexts = new java.util.ArrayList<>();
        cards().forEach(card -> speechTexts.add(card.getSpeechText()));
        assertEquals(speechTexts, tts().getSpokenTextList());

        // the last card, finished, plays the others from the first card on
        list.getChildAt(speechTexts.size() - 1).findViewById(R.id.btn_play_others).performClick();
        assertEquals(speechTexts.get(0), tts().getLastSpokenText());
    }

    @Test
    @Config(qualifiers = "w320dp-h2000dp")
    public void playAllAfterAStopOnTheLastCardIsANewFullRun() {
        List<String> speechTexts = new java.util.ArrayList<>();
        cards().forEach(card -> speechTexts.add(card.getSpeechText()));
        // With cards A, B, C and D, play-others on C speaks D. Play-all then starts a fresh run,
        // so the expected spoken list is D, A, B, C, D.
        list.getChildAt(speechTexts.size() - 2).findViewById(R.id.btn_play_others).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.btn_play_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        speechTexts.add(0, speechTexts.get(speechTexts.size() - 1));
        assertEquals(speechTexts, tts().getSpokenTextList());
    }

    @Test
    public void autoPlayWaitsForSpeechAndPlaysTheAskedCard() {
        // A second activity is built with voicePlayingPosition 2. Auto-play must wait until the
        // engine reports onInit, which the test delivers by hand after 1.5 seconds.
        activity = Robolectric.buildActivity(VoiceBroadcastActivity.class, new Intent()
                .putExtra("voiceRegionId", (long) region.getId()).putExtra("voicePlayingPosition", 2)).setup().visible().get();
        list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The asked position is expected to play the card whose display mode is 4.
        WeatherCardData days15 = cards().stream().filter(card -> card.getDisplayMode() == 4).findFirst().get();
        assertEquals(days15.getSpeechText(), tts().getLastSpokenText());
    }

    @Test
    public void withAmamOffTheRewardAdsErrorShowsAndNothingIsSpoken() {
        // The switch is cleared on the live config bean before the click. Play-all is then
        // expected to show the reward-ad error toast and speak nothing.
        WeatherConfigModel.getInstance().getConfigBean().amamSwitch = 0;
        activity.findViewById(R.id.btn_play_all).performClick();
        await(() -> "没有合适的视频内容，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tts().getSpokenTextList().size());
    }

    @Test
    public void speechErrorOneOpensTheEngineChooser() {
        list.getChildAt(0).findViewById(R.id.btn_main).performClick();
        // The error is delivered through the engine's progress listener for the "weatherUtterance"
        // id, as the engine would report it.
        tts().getUtteranceProgressListener().onError("weatherUtterance", TextToSpeech.ERROR_SYNTHESIS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseTextToSpeechEngineDialog);
    }

    @SuppressWarnings("unchecked")
    private List<WeatherCardData> cards() {
        try {
            // The item list is a private field named "items", declared on the adapter's
            // superclass; if it is missing, the test fails with an AssertionError.
            java.lang.reflect.Field items = list.getAdapter().getClass().getSuperclass().getDeclaredField("items");
            items.setAccessible(true);
            return (List<WeatherCardData>) items.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ShadowTextToSpeech tts() {
        // Uses the most recently created engine, so after the auto-play test rebuilds the activity
        // it refers to the new activity's engine.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
