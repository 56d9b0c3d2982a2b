/*
 * Checks where the splash screen sends the user. With nothing saved it goes to login. With a saved
 * login it copies the user code and token from the preferences into AppConstants and goes to main
 * logged in. With a saved token the server has since replaced, it goes to main logged out. In
 * every case the resource path must end in /res/. Each test begins from a wiped AppConstants, so
 * only the preferences carry state between login and launch.
 */
package com.quatafen.gitishop.personal;

import android.os.Looper;

import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.login.WelcomeActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends PersonalTestBase {

    /** A cold start: nothing in memory, only what the preferences kept. */
    @Before
    public void coldStart() {
        AppConstants.getInstance().setUserCode(null);
        AppConstants.getInstance().setToken(null);
        AppConstants.getInstance().setResourcePath(null);
        AppConstants.getInstance().setLogin(false);
    }

    private static void launch() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The screen is built without keeping a reference, and idling the main looper advances the
        // clock by 2000 ms so that delayed work it posted runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void firstRunOpensLoginWithThePicturesPath() throws Exception {
        launch();
        waitStarted(LoginActivity.class);
        assertTrue(AppConstants.getInstance().getResourcePath().endsWith("/res/"));
    }

    @Test
    public void savedLoginIsRestoredAndCheckedBeforeMain() throws Exception {
        login();
        // The user code is read from the preferences and the token from memory, both before
        // coldStart wipes the in-memory copies.
        String userCode = (String) AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "userCode", "");
        String token = AppConstants.getInstance().getToken();
        coldStart();

        launch();
        waitStarted(MainActivity.class);
        assertEquals(userCode, AppConstants.getInstance().getUserCode());
        assertEquals(token, AppConstants.getInstance().getToken());
        assertTrue(AppConstants.getInstance().isLogin());
        assertTrue(AppConstants.getInstance().getResourcePath().endsWith("/res/"));
    }

    @Test
    public void expiredTokenOpensMainLoggedOut() throws Exception {
        String phone = login();
        coldStart();
        userOnServer(phone, "123456"); // a login elsewhere replaces the saved token

        launch();
        waitStarted(MainActivity.class);
        assertFalse(AppConstants.getInstance().isLogin());
    }
}
