/*
 * Drives one manual session of the app under Robolectric with native graphics, so drawing produces
 * real pixels. start restores the saved cities through addNewRegion before anything is launched,
 * then launches the launcher activity and follows each activity it starts until one starts
 * nothing; an optional tap repeats that follow from the tapped screen. show lays the window out at
 * a fixed size, saves the PNG, prints the visible texts and finally writes the current city list,
 * which is how the list carries over to the next run.
 */
package com.smart.app.jijia.weather;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.weather.model.RegionWeatherModel;
import common.PreferenceStore;

/**
 * Starts the app as a user would here (README): the weather server stand-in, then the manifest's
 * launcher activity. With -Dtap=TEXT it taps the first view showing TEXT. It writes
 * target/screen.png and prints the texts on the screen; the added cities are kept in
 * target/app-state.txt for the next run. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * One line per city as code,displayName,regionType in list order, read by restoreCities and
     * overwritten by saveCities.
     */
    private static final File STATE = new File("target/app-state.txt");

    @Test
    public void start() throws Exception {
        TestSupport.start();
        restoreCities();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity finds the activity declared for MAIN/LAUNCHER in this package; its class
        // name becomes the explicit component that launch needs.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = follow(launch(launcher.setClassName(RuntimeEnvironment.getApplication(), name)));
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            // Waits until the text is on screen, then looks it up again for the click, which goes
            // to the first view found showing that text.
            await(() -> TestSupport.findText(activity.getWindow().getDecorView(), tap) != null);
            TestSupport.findText(activity.getWindow().getDecorView(), tap).performClick();
            // 1.5 s of idling lets the click's work and any activity start run before follow looks
            // for a started intent.
            TestSupport.idleFor(1500);
            Activity next = follow(activity);
            show(next == activity ? activity : next);
        } else {
            show(activity);
        }
    }

    /**
     * Loads the activity class named by the intent's component and runs it through setup to
     * resumed and visible; the intent must be explicit, or getComponent returns null.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The activity a started activity leads to, as the system would show it. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // Idles first so activity starts posted to the main looper have been recorded.
        TestSupport.idleFor(300);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each start is followed once; an intent
        // without a component ends the chain at the current activity, and the recursion goes on as
        // long as each new activity starts another.
        return next == null || next.getComponent() == null ? activity : follow(launch(next));
    }

    private void show(Activity activity) throws Exception {
        // 2.5 s of idling lets asynchronous loads finish before the screen is drawn.
        TestSupport.idleFor(2500);
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor at exactly 720 × 1560 pixels, the bitmap's size, so the
        // drawing fills the image whatever screen is configured.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1560);
        Bitmap bitmap = Bitmap.createBitmap(720, 1560, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("=== " + activity.getClass().getSimpleName() + " (target/screen.png) ===");
        texts.forEach(System.out::println);
        saveCities();
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree,
     * and a TextView with empty text adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void restoreCities() throws Exception {
        // With no state file the app starts with whatever the fresh database holds.
        if (!STATE.exists()) {
            return;
        }
        List<String> lines = Files.readAllLines(STATE.toPath(), StandardCharsets.UTF_8);
        // addNewRegion puts each new city first, so the last one is added first
        Collections.reverse(lines);
        for (String line : lines) {
            // Each line must be code,name,type with no comma inside the name, as saveCities writes
            // it; Integer.parseInt throws on a non-numeric type.
            String[] f = line.split(",");
            AddedRegion region = new AddedRegion();
            region.code = f[0];
            region.displayName = f[1];
            region.regionType = Integer.parseInt(f[2]);
            boolean[] done = {false};
            RegionWeatherModel.getInstance().addNewRegion(region, value -> done[0] = true);
            await(() -> done[0]);
            // Written after every add, so the flag is false whenever at least one line was
            // restored; without a state file it is left as it was.
            PreferenceStore.putBoolean("interested_region_list_is_empty", false);
        }
    }

    private static void saveCities() throws Exception {
        List<List<AddedRegion>> result = new ArrayList<>();
        // The list arrives through a callback, so the method waits for the first delivery and
        // writes only that one.
        RegionWeatherModel.getInstance().getAddedRegionList(result::add, true);
        await(() -> !result.isEmpty());
        StringBuilder sb = new StringBuilder();
        for (AddedRegion region : result.get(0)) {
            sb.append(region.code).append(',').append(region.displayName).append(',').append(region.regionType).append('\n');
        }
        // Files.write replaces the previous file's content rather than appending.
        Files.write(STATE.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
