/*
 * Common base for the Robolectric tests. It starts the stub server once per JVM and, before each
 * test, re-arms ButterKnife clicks and finishes screens left open by earlier tests. Tests then
 * drive the app through click, waitFor and the other helpers, which idle the main looper so that
 * server answers get delivered. started-activity intents are consumed from the application shadow
 * one at a time by nextStarted, waitStarted and login.
 */
package com.quatafen.gitishop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub shop server once and points the app at it through the JVM's HTTP proxy setting,
 * with a location fix for the Baidu stand-in. Answers reach the app on the main looper, which
 * {@link #waitFor} runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    /**
     * Static so that test classes running in the same JVM reuse a single server.
     */
    protected static ShopServer server;
    /**
     * Counter that keeps phones made within the same microsecond distinct.
     */
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server pick a free port, which port() then reports.
            server = ShopServer.start(0);
        }
        // Set on every class start, not only on the first, because a test may clear the location
        // property and the values must hold for every class.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("gitishop.location", "31.70,117.30");
    }

    /**
     * ButterKnife lets one tap through and re-arms on the main looper; a test that ended before
     * that would leave every later tap in this JVM dropped. Each test starts armed.
     */
    @Before
    public void startArmed() {
        armClicks();
    }

    /**
     * Screens that earlier tests left open still hear the app's events, but what they start goes to
     * their own test's instrumentation. Each test starts with them finished, as a user's app does.
     */
    @Before
    public void finishEarlierScreens() {
        AppActivityUtils.getInstance().removeAllActivity();
    }

    private static void armClicks() {
        try {
            // The flag is static, so setBoolean is given a null target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user does, a frame after the last tap, and lets the main looper run. */
    protected static void click(View view) {
        // Idling first lets the listener's pending re-arm run before the flag is forced on.
        shadowOf(Looper.getMainLooper()).idle();
        armClicks();
        // Clears earlier toasts so that waitForToast only sees toasts raised by this tap.
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the app to start an activity of the class, passing over others, and returns its intent. */
    protected static Intent waitStarted(Class<?> cls) throws Exception {
        final Intent[] found = {null};
        waitFor(() -> {
            // Drains every intent queued so far. Non-matching ones are thrown away, and of several
            // matches the last one wins.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline of 15 seconds. The condition is checked once more after each idle, and fail
        // throws, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until a toast shows after the last tap or toast, and returns its text. */
    protected static String waitForToast() throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String newPhone() {
        // Takes nanoTime in microseconds plus the counter, modulo 10^8, zero-padded to 8 digits
        // after "139". For example, a value of 42 gives "13900000042", always 11 digits long.
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000L);
    }

    /** Registers a user on the server, as the register screen does. */
    protected static void registerOnServer(String phone, String password) {
        // Follows the register screen's order: send a code, check it using the code the server
        // last issued for the phone, then save the user.
        server.call("sendValidateCode", "{\"phone\":\"" + phone + "\"}");
        server.call("checkValidateCode", "{\"phone\":\"" + phone + "\",\"validateCode\":\"" + server.lastCode(phone) + "\"}");
        server.call("saveAppUser", "{\"phone\":\"" + phone + "\",\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}");
    }

    /** Registers a new user and logs in through the login screen, as a user does. Returns the phone. */
    protected static String login() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "123456");
        // setup() runs the activity through to resumed, so its views exist for the input below.
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edt_login_user)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.edt_login_pwd)).setText("123456");
        click(login.findViewById(R.id.btn_login_login));
        // A late token error of an earlier test may finish the screen first: wait for the login itself.
        waitFor(() -> login.isFinishing()
                && phone.equals(AppSharePreferenceUtils.get(login, AppConstants.USER_MOBILE, "")));
        // Takes one queued intent off the list (the one the login started), so later waits start
        // clean.
        nextStarted();
        return phone;
    }
}
