package com.quatafen.gitishop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quatafen.gitishop.activity.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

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
    protected static ShopServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("gitishop.location", "31.70,117.30,合肥市");
    }

    /** Lets what a test's last click posted run, so ButterKnife's click debounce opens again. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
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

    /** Runs the main looper until the next toast and returns its text. */
    protected static String waitForToast() throws Exception {
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000L);
    }

    /** Registers a user on the server, as the register screen does. */
    protected static void registerOnServer(String phone, String password) {
        server.call("sendValidateCode", "{\"phone\":\"" + phone + "\"}");
        server.call("checkValidateCode", "{\"phone\":\"" + phone + "\",\"validateCode\":\"" + server.lastCode(phone) + "\"}");
        server.call("saveAppUser", "{\"phone\":\"" + phone + "\",\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}");
    }

    /** Registers a new user and logs in through the login screen, as a user does. Returns the phone. */
    protected static String login() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "123456");
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edt_login_user)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.edt_login_pwd)).setText("123456");
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> login.isFinishing());
        nextStarted();
        return phone;
    }
}
