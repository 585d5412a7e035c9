/*
 * Runs the app from its launcher intent through a first run (launcher activity, guide, main) and a
 * second run (launcher activity, main). Each visited screen is laid out at 480x800, its texts are
 * printed, and a PNG of it is written to target/ under a running screen number. Between screens it
 * waits on UI conditions. main runs it through JUnitCore outside Maven and turns the result into
 * an exit code.
 */
package com.milatec.monkanseowon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.loading.GuideAty;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app as the launcher would, against the backend stand-in on this machine.
 * Asks the package manager for the launcher activity and follows the screens of a first run
 * (splash, guide, main) and of a later one (splash, main), printing each screen's texts and writing
 * a screenshot of it to target/start-N-Name.png. Not a test (its name doesn't end in Test):
 *   mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    /**
     * Screens shown so far; show increments it before naming the file, so the first file is
     * start-1-….
     */
    private int screen;

    public static void main(String[] args) {
        // Set before JUnitCore starts, so Robolectric reads it when setting up the run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Exit code 0 if every test passed, otherwise 1.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher activity from the manifest, so the run starts
        // from whichever class that is.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        System.out.println("-- first run");
        // Same launcher activity both times; on this first launch it is expected to lead to the
        // guide.
        Activity splash = show(launch(launchedClass(launcher), launcher));
        GuideAty guide = show(follow(splash, GuideAty.class));
        RecyclerView pages = findRecycler(guide.findViewById(R.id.guide_conbanner_content));
        // The guide's button becomes visible only on the last page, which the wait below checks.
        pages.smoothScrollToPosition(pages.getAdapter().getItemCount() - 1);
        waitFor(() -> guide.findViewById(R.id.guide_view_btn).getVisibility() == View.VISIBLE);
        show(guide);
        System.out.println("  -> tap the guide's button");
        guide.findViewById(R.id.guide_view_btn).performClick();
        MainAty main = follow(guide, MainAty.class);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(server.state.content.video.get(0).title));
        show(main);

        System.out.println("-- later run");
        splash = show(launch(launchedClass(launcher), launcher));
        // On the second launch the launcher activity is expected to go straight to MainAty.
        MainAty again = follow(splash, MainAty.class);
        waitFor(() -> texts(again.getWindow().getDecorView()).contains(server.state.content.video.get(0).title));
        show(again);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException if the launcher class is not on the classpath.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Prints the screen's texts and writes its screenshot. */
    private <A extends Activity> A show(A activity) throws Exception {
        screen++;
        String name = activity.getClass().getSimpleName();
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out at exactly the bitmap's size so draw has a frame to fill.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("== screen " + screen + ": " + name
                + (activity.isFinishing() ? " (finished, started " + nextName(activity) + ")" : ""));
        for (String line : texts(decor).split("\n")) {
            // Blank lines are skipped.
            if (!line.isEmpty()) System.out.println("   " + line);
        }
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/start-" + screen + "-" + name + ".png");
        // Creates target/ if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
        return activity;
    }

    private static String nextName(Activity activity) {
        // peek leaves the intent queued, so a later lookup of the started screen still finds it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? "nothing" : next.getComponent().getShortClassName();
    }
}
