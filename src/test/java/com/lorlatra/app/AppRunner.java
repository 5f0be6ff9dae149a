package com.lorlatra.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start: launches the app from its launcher activity, lets the
 * main looper and the backend replies run, and brings up each activity the app starts.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Starts SplashActivity as the launcher does and follows the activities it starts. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume, so the splash's own
        // start-up code runs here.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Posted work runs for three seconds after each activity that is started.
        return follow(splash, 3000);
    }

    /**
     * Lets posted work run until the app has started an activity (within SignIn.waitFor's bound), then
     * brings up each activity started, letting posted work run the given time after each.
     */
    public static Activity follow(Activity current, long millis) {
        // Waits first, because the splash may start the next activity only from delayed work or a
        // backend reply.
        SignIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next;
        // getNextStartedActivity takes the intent off the queue, so each one is started once. The
        // loop ends when a settle starts nothing more.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            current = start(next);
            settle(millis);
        }
        return current;
    }

    /** Brings up the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Needs an explicit intent; getComponent must be set.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, with its delayed work, for the given time by the clock and at least as long
     * by the looper's clock, while replies from other threads come in.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clock = 0;
        do {
            // Each round advances the looper clock 200 ms and runs the delayed work that falls
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            clock += 200;
            try {
                // The real sleep lets other threads post their replies to the main looper between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end || clock < millis);
        // Runs what the last round posted for now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under a view, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, String path) throws Exception {
        View v = activity.getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects a zero size, as from a window not yet laid
        // out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, and the quality value is ignored for it.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
