package com.quatafen.gitishop.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.ShopTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the tests of the login and personal screens. */
public abstract class PersonalTestBase extends ShopTestBase {

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps a view. ButterKnife lets one tap through per frame and re-arms on the next one; a new
     * frame is made here as between two real taps (its re-arm post can be lost when a test ends).
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        newFrame();
        view.performClick();
    }

    @Before
    public void firstFrame() {
        newFrame();
    }

    private static void newFrame() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown (for checks the screen makes without the server). */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app starts the given screen, skipping others, and returns its intent. */
    protected static Intent started(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A service call answered by the server as the app would get it: resultCode, resultMsg, resultData. */
    protected static JSONObject call(String serviceCode, Object... keysAndValues) {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return JSON.parseObject(server.call(serviceCode, params.toJSONString()));
    }

    /** Logs in on the server (which gives the user a new token) and returns the user record it answers. */
    protected static JSONObject userOnServer(String phone, String password) {
        return JSON.parseArray(call("queryAppUser", "userName", phone, "password", password).getString("resultData"))
                .getJSONObject(0);
    }
}
