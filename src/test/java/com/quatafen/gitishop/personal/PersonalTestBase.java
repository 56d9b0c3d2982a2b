/*
 * Wraps Robolectric activity start-up, typing into fields, clicking, reading the last toast and
 * raw service calls to the inherited test server, so a screen test can drive a flow through the UI
 * and then check the result on the server. start returns the activity only after its whole setup
 * lifecycle has run, so its views are ready for type and click at once. call and userOnServer go
 * past the app and speak to the server directly, either to fetch the data a screen should show or
 * to prove what a UI flow stored.
 */
package com.quatafen.gitishop.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.ShopTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the tests of the login and personal screens. */
public abstract class PersonalTestBase extends ShopTestBase {

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible before
        // get() hands it back.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text of the last toast shown (for checks the screen makes without the server). */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A service call answered by the server as the app would get it: resultCode, resultMsg, resultData. */
    protected static JSONObject call(String serviceCode, Object... keysAndValues) {
        // Keys and values alternate: call("x", "a", 1) sends {"a":1}. An odd count throws
        // ArrayIndexOutOfBoundsException on the missing value, and a non-String key throws
        // ClassCastException.
        JSONObject params = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The server answers with JSON text, which is parsed here so tests can read resultCode and
        // resultData by key.
        return JSON.parseObject(server.call(serviceCode, params.toJSONString()));
    }

    /** Logs in on the server (which gives the user a new token) and returns the user record it answers. */
    protected static JSONObject userOnServer(String phone, String password) {
        // resultData is itself JSON text holding an array, and the first record in it is the one
        // returned.
        return JSON.parseArray(call("queryAppUser", "userName", phone, "password", password).getString("resultData"))
                .getJSONObject(0);
    }
}
