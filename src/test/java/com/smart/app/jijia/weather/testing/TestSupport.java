/*
 * Helpers shared by the Robolectric tests. start() launches the weather server from its single
 * source file with the running JDK and blocks until its port accepts connections; stop() ends it.
 * await and idleFor pump the main looper between 20 ms sleeps so that background threads and
 * posted callbacks both make progress. storeCity and regions go through RegionWeatherModel and
 * wait on its callbacks. resetSingletons drops that model's static instance and listeners so each
 * test starts from a new model. fromServer and log let tests compare what the app shows or sent
 * with what the server holds or logged.
 */
package com.smart.app.jijia.weather.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.weather.model.RegionWeatherModel;
import com.smart.app.jijia.weather.bean.AddedRegion;
import common.PreferenceStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Runs the weather server stand-in (stubs/weather-server) as its own process on the port the app's
 * settings name, waits for asynchronous app work on Robolectric's main looper, and clears the
 * app's process-wide singletons, which outlive Robolectric's per-test application.
 */
public final class TestSupport {
    /**
     * PORT must match the port the app is configured to call. The log file is appended to, not
     * truncated, so it also holds output from earlier starts.
     */
    public static final int PORT = 8750;
    public static final File LOG = new File("target/weather-server.log");
    private static Process process;

    public static synchronized void start() throws IOException {
        // Each test class calls start() in @BeforeClass; a live process from an earlier class in
        // the same JVM is reused.
        if (process != null && process.isAlive()) {
            return;
        }
        // The java launcher of the running JDK is given the .java file directly, so the server
        // runs from source with no separate build step. Its stdout and stderr both go to LOG.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/weather-server/WeatherServer.java", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        // The hook stops the server when the test JVM exits. It is registered once per newly
        // started process.
        Runtime.getRuntime().addShutdownHook(new Thread(TestSupport::stop));
        // Polls a TCP connect every 20 ms for up to 30 seconds. The first connect that succeeds
        // means the server is listening, and start() returns.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (IOException e) {
                sleep();
            }
        }
        throw new IOException("weather server did not start");
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                // Waits for the process to exit so that a following start() can bind the port
                // again. An interrupt is ignored and the field is cleared anyway.
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
            process = null;
        }
    }

    public static String log() throws IOException {
        // Gives an empty string before the server has written anything.
        return LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** A forecast request sent without "t", which the server answers unsigned: the data it holds. */
    public static JsonElement fromServer(String endpoint, String code) throws IOException {
        URL url = new URL("http://127.0.0.1:" + PORT + "/api/weather/forecast/" + endpoint + "?areaCode=" + code);
        try (Scanner scanner = new Scanner(url.openStream(), "UTF-8")) {
            // The "\\A" delimiter makes the scanner return the whole body as one token. The "data"
            // member is returned as is, or null if the response has none.
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject().get("data");
        }
    }

    /** Adds a city as AddCityActivity.saveRegion does. */
    public static AddedRegion storeCity(String code, String name) {
        AddedRegion region = new AddedRegion();
        region.code = code;
        region.displayName = name;
        // A one-element array lets the lambda set the flag; await then pumps the looper until
        // addNewRegion's callback has run.
        boolean[] done = {false};
        PreferenceStore.putBoolean("interested_region_list_is_empty", false);
        RegionWeatherModel.getInstance().addNewRegion(region, value -> done[0] = true);
        await(() -> done[0]);
        return region;
    }

    /** The city list as RegionWeatherModel keeps it. */
    public static List<AddedRegion> regions() {
        List<List<AddedRegion>> result = new ArrayList<>();
        RegionWeatherModel.getInstance().getAddedRegionList(result::add, true);
        await(() -> !result.isEmpty());
        // Only the first list delivered is used, and it is copied so later changes inside the
        // model do not reach the caller.
        return new ArrayList<>(result.get(0));
    }

    /** The first view under root that shows exactly this text. */
    public static View findText(View view, String text) {
        // The search is depth-first and checks a view before its children, so an outer TextView
        // wins over a nested one with the same text. contentEquals compares any CharSequence,
        // including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void resetSingletons() throws ReflectiveOperationException {
        // Setting the static field to null makes the next getInstance() create a new model. The
        // static listener list is cleared separately because it is not held by the instance.
        Field instance = RegionWeatherModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RegionWeatherModel.getListeners().clear();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once. The ten-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Runs the main looper for the given time, for checks that something does not happen. */
    public static void idleFor(long millis) {
        // Unlike await, this always spends the full time, since there is no condition to end it
        // early.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
