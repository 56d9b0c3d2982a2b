/*
 * Walks the app's screens as a launch would, printing what each shows. Starting from the launcher
 * intent, it builds each activity with its intent and runs the looper for three simulated seconds.
 * It then prints the visible text, takes the next started intent, polling up to five real seconds
 * for it, and stops once none arrives.
 */
package com.quatafen.gitishop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device does, with the stub shop server behind the proxy setting: the
 * launcher activity of the manifest in the process of its Application, then each screen it starts,
 * printing what each shows. The README's start command runs it; it is not one of the tests.
 */
public class StartApp extends ShopTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] shop server on 127.0.0.1:" + server.port() + ", application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The unchecked cast relies on the intent's component being an Activity subclass from
            // the manifest.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Advances the looper's clock by three seconds, so work posted with a delay (timers,
            // for example) runs before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("[start] screen " + screen.getSimpleName() + ":");
            print(activity.getWindow().getDecorView());
            // the next screen may wait for the server's answer
            intent = nextStarted();
            // Each pass sleeps 20 ms, idles, and polls again. If the 5 second window passes
            // without an intent, intent stays null and the outer loop ends.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                intent = nextStarted();
            }
        }
    }

    private static void print(View view) {
        // A hidden group returns here before any of its children are visited, so nothing inside it
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint; a field with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("    " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
