/*
 * Drives the app from standard input. main runs Session through JUnit so Robolectric can build its
 * environment; Session starts MainActivity and lets the main looper and real time advance after
 * each command. It also follows activities as they start or finish, and prints the top window's
 * texts and any new toast. Windows come from WindowManagerGlobal's view list, so dialogs are found
 * alongside activities, and the last visible window receives taps and back presses.
 */
package com.lorvaria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app on Robolectric, prints the top window's texts, writes a PNG of
 * it, then takes `tap TEXT`, `back` and `shot FILE` lines from standard input.
 */
public class AppRunner {

    public static void main(String[] args) {
        // Running the class through JUnitCore is what makes RobolectricTestRunner build the
        // Android environment before run executes.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the session ended without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        /**
         * Activity controllers, with the visible one on top (peek); the bottom one is
         * MainActivity.
         */
        private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
        /**
         * The last toast already printed, so each toast is printed only once.
         */
        private Object lastToast;

        @Test
        public void run() throws Exception {
            // The phone's storage: the folder named by -Dsdcard (target/sdcard0 by default); its
            // mounted siblings sdcard1, sdcard2... are found as further volumes.
            File sdcard = new File(System.getProperty("sdcard", "target/sdcard0")).getAbsoluteFile();
            sdcard.mkdirs();
            ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
            // setup creates, starts and resumes the activity.
            activities.push(Robolectric.buildActivity(MainActivity.class).setup());
            settle();
            shot("target/start.png");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // Echoes the command so the output reads as a transcript.
                System.out.println("> " + line);
                try {
                    if (line.startsWith("tap ")) {
                        tap(line.substring(4).trim());
                    } else if (line.trim().equals("back")) {
                        View root = topWindow();
                        // Both a down and an up event are sent because activities and dialogs
                        // handle Back when the key goes up after a down.
                        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } else if (line.startsWith("shot ")) {
                        shot(line.substring(5).trim());
                    } else {
                        System.out.println("commands: tap TEXT, back, shot FILE");
                    }
                } catch (Throwable e) {
                    // Any failure is printed and the loop carries on; settle still runs
                    // afterwards.
                    System.out.println("error: " + e);
                }
                settle();
            }
        }

        /** Lets the app's work run for about two seconds, on the main looper's clock and the real one. */
        private void settle() throws InterruptedException {
            // Three rounds, each advancing 700 ms of looper time and sleeping 700 ms, about 2.1 s
            // on both clocks; the sleep gives background threads real time to work.
            for (int i = 0; i < 3; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                    followActivities();
                } catch (RuntimeException e) {
                    System.out.println("app error: " + e);
                }
                Thread.sleep(700);
            }
            print();
        }

        private void followActivities() {
            Application app = RuntimeEnvironment.getApplication();
            // Only one started intent is taken per call, so several activities started at once are
            // followed over several rounds.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Pausing the current top activity keeps the lifecycle in order before the new one
                // is set up over it.
                activities.peek().pause();
                activities.push(Robolectric.buildActivity(classOf(next), next).setup());
            } else if (next != null) {
                // An intent with no component targets a system screen, which is only printed.
                System.out.println("system page: " + next.getAction() + " " + next.getData());
            }
            // The bottom activity is never popped; a finishing top activity is torn down and the
            // one below it resumed.
            if (activities.size() > 1 && activities.peek().get().isFinishing()) {
                activities.pop().pause().stop().destroy();
                activities.peek().resume();
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> classOf(Intent intent) {
            // Loads the class through this class's loader, so Robolectric's instrumented loader
            // supplies it.
            return (Class<? extends Activity>) ReflectionHelpers.loadClass(
                    getClass().getClassLoader(), intent.getComponent().getClassName());
        }

        private List<View> windows() {
            List<View> shown = new ArrayList<>();
            // mViews is private and read by reflection; its order is the order in which windows
            // were added, so dialogs opened later come last.
            for (View view : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
                if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
                    shown.add(view);
                }
            }
            return shown;
        }

        private View topWindow() {
            List<View> shown = windows();
            // Throws when no window is visible.
            return shown.get(shown.size() - 1);
        }

        private void tap(String text) {
            // Matches the whole trimmed text, not a substring.
            View found = find(topWindow(), text);
            if (found == null) {
                System.out.println("no view shows: " + text);
                return;
            }
            // A label is often not clickable itself, so the search climbs to the nearest clickable
            // ancestor; if there is none, the window root gets the click.
            while (!found.isClickable() && found.getParent() instanceof View) {
                found = (View) found.getParent();
            }
            found.performClick();
        }

        private View find(View view, String text) {
            // Hidden subtrees are skipped, so an invisible view with the same text is never
            // tapped.
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // The search is depth-first in child order, so the first match in layout order
                    // wins.
                    View found = find(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private void print() {
            System.out.println("---- screen");
            printTexts(topWindow());
            // Compared by identity with the last printed toast, so a toast that stays current
            // across several settles prints once.
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("----");
        }

        private void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Newlines become spaces so each text view prints on one line; empty ones were
                // skipped by the check above.
                System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        /** Draws the top activity and each dialog over it, dimmed and centred, into a PNG. */
        private void shot(String path) throws Exception {
            List<View> shown = windows();
            // Starts from the first window, then keeps the last base-application window, which is
            // the topmost activity.
            View screen = shown.get(0);
            for (View window : shown) {
                if (((WindowManager.LayoutParams) window.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    screen = window;
                }
            }
            // Windows beneath the chosen activity are left out of the shot.
            shown = shown.subList(shown.indexOf(screen), shown.size());
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : shown) {
                canvas.save();
                if (window != screen) {
                    // Each dialog dims everything drawn so far with black at alpha 120 and is
                    // drawn centred: a 900×600 dialog on a 1080×1920 screen is shifted to (90,
                    // 660).
                    canvas.drawColor(Color.argb(120, 0, 0, 0));
                    canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                            (screen.getHeight() - window.getHeight()) / 2f);
                }
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + path);
        }
    }
}
