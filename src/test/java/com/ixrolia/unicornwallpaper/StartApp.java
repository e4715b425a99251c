/*
 * Drives the app end to end inside a JVM test. start opens each activity in turn and uses next to
 * wait for the activity each click launches. It reaches views by id, or by row for lists. idle
 * advances the main looper's clock by 100 ms and gives background threads a moment, so posted
 * callbacks and loads can finish between steps. Every step prints the screen or the clicked view,
 * so the output reads as a trace of the walk.
 */
package com.ixrolia.unicornwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.time.Duration;

import server.ContentServer;

/**
 * Starts the app as its users do, with Robolectric as the host: the stand-in content server runs at
 * the base_url setting, the manifest's launcher opens, and each screen is gone through by clicking
 * its real views, printing what it shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContentServer server = new ContentServer(new File("stubs/server/data"));
        // Only the port is taken from baseUrl, so the app's requests to that URL reach this
        // server.
        server.start(URI.create(AppConstants.baseUrl).getPort());
        try {
            // getLaunchIntentForPackage resolves the manifest's launcher activity, so the walk
            // starts where a user's tap would.
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            print(screen);
            screen = next(screen);
            print(screen);
            click(row(screen.findViewById(R.id.recyclerView), 2));
            click(screen.findViewById(R.id.ivDone));
            screen = next(screen);
            print(screen);
            click(screen.findViewById(R.id.tvAccept));
            click(screen.findViewById(R.id.btnContinue));
            screen = next(screen);
            print(screen);
            // The list is kept to tell when it is replaced. The loop idles up to 50 times (5 s of
            // looper time) until the recyclerView id finds a different view, meaning the clicked
            // row brought new content onto the same screen.
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            click(row(list, 0));
            for (int i = 0; i < 50 && screen.findViewById(R.id.recyclerView) == list; i++) idle();
            print(screen);
            click(row(screen.findViewById(R.id.recyclerView), 0));
            screen = next(screen);
            ImageView image = screen.findViewById(R.id.imageView);
            // The image arrives asynchronously, so this waits up to 300 steps (30 s of looper
            // time) for a drawable before printing.
            for (int i = 0; i < 300 && image.getDrawable() == null; i++) idle();
            print(screen);
        } finally {
            // Stopping in finally frees the port even when a step throws.
            server.stop();
        }
    }

    static void idle() throws InterruptedException {
        // idleFor runs the main-thread tasks due within the next 100 ms of clock; the short real
        // sleep lets executor threads post their results before the next idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to start the next one, then opens it. */
    static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // getNextStartedActivity removes and returns the oldest intent started from the activity.
        // If none arrives within 300 idles, intent stays null and open throws a
        // NullPointerException.
        for (int i = 0; i < 300 && (intent = shadowOf(from).getNextStartedActivity()) == null; i++) idle();
        Activity activity = open(intent);
        idle();
        return activity;
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and then
        // this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) throws InterruptedException {
        System.out.println("  > click " + describe(view));
        view.performClick();
        idle();
    }

    static String describe(View view) {
        if (view instanceof TextView) return "\"" + ((TextView) view).getText() + "\"";
        // Views without an id are named by class, others by their resource entry name, such as
        // ivDone.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // Hidden views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            // Prints the adapter's item count, not just the bound rows; the children that follow
            // are indented one level deeper.
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " rows:");
            indent += "  ";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + describe(view));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            System.out.println(indent + "image " + describe(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
