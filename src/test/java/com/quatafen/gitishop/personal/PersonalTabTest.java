/*
 * Tests of MainActivity's personal tab: its name, order badges and points, the screens its rows
 * open, logging out, a login replaced elsewhere, and the EventBus events that update the shown
 * name. personalTab selects the tab as a user would and waits for its views. Orders are placed and
 * moved along directly on the server so the tab has counts to show. State shared between steps
 * lives in the AppConstants singleton, the shared preferences and the default EventBus.
 */
package com.quatafen.gitishop.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.personal.IntegralActivity;
import com.quatafen.gitishop.activity.personal.PersonalAccountActivity;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.activity.personal.ShippingAddressActivity;
import com.quatafen.gitishop.base.MessageEvent;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.fragment.PersonalFragment;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTabTest extends PersonalTestBase {

    /** MainActivity with its personal tab chosen, as the user taps it. */
    static ActivityController<MainActivity> personalTab() throws Exception {
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.nv_main_bottom)).selectTab(2);
        waitFor(() -> main.get().findViewById(R.id.tv_personal_name) != null);
        return main;
    }

    /** The number a badge shows, or "" when it is hidden. */
    private static String badge(Activity activity, int id) {
        // The badge is the second child of the row's container, and a hidden badge reads as "".
        TextView badge = (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Places an order of one item for the user on the server and returns its number. */
    private static String order(String token) {
        // Orders one unit of P3003 through the API with this user's token.
        call("saveAppOrder", "token", token, "receiverName", "周", "receiverAddress", "合肥市长江中路1号",
                "appOrderItemList", JSON.parseArray("[{\"productCode\":\"P3003\",\"num\":1}]"));
        // Takes the first order of the unfiltered first page as the one just placed. resultData is
        // a JSON string, so it is parsed again.
        return JSON.parseObject(call("queryAppOrder", "token", token, "orderStatus", "", "pageIndex", "0")
                .getString("resultData")).getJSONArray("resultList").getJSONObject(0).getString("orderNumber");
    }

    @Test
    public void showsNameOrderBadgesAndPointsAndRefreshesOnReturn() throws Exception {
        String phone = login();
        String token = AppConstants.getInstance().getToken();
        String done = order(token);
        // The first order is paid, shipped and then moved on once more, while the second order
        // stays unpaid. The score is read from the server after both.
        server.markPaid(done);
        server.ship(done, "顺丰速运", "SF100");
        call("updateAppOrderStatus", "orderNumber", done);
        order(token);
        final int score = JSON.parseObject(call("queryOrderNumberByStatus", "token", token).getString("resultData"))
                .getIntValue("score");
        assertTrue(score > 0);

        final ActivityController<MainActivity> main = personalTab();
        // Points load asynchronously, so the check waits for the text to carry the server's score.
        waitFor(() -> text(main.get(), R.id.tv_personal_integral).equals("当前积分：" + score));
        assertEquals(phone, text(main.get(), R.id.tv_personal_name));
        // Badge 1 counts the one unpaid order, badge 2 shows nothing, and badge 4 counts the order
        // moved on past shipping.
        assertEquals("1", badge(main.get(), R.id.view_personal_1));
        assertEquals("", badge(main.get(), R.id.view_personal_2));
        assertEquals("1", badge(main.get(), R.id.view_personal_4));

        order(token);
        // Pausing and resuming reloads the counts, so the third, unpaid order raises badge 1 to 2.
        main.pause().resume();
        waitFor(() -> badge(main.get(), R.id.view_personal_1).equals("2"));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        login();
        MainActivity main = personalTab().get();
        click(main, R.id.iv_personal_head);
        waitStarted(PersonalAccountActivity.class);
        click(main, R.id.rl_personal_account);
        waitStarted(PersonalAccountActivity.class);
        int[] rows = {R.id.rl_personal_order, R.id.rl_personal_payment, R.id.rl_personal_deliver,
                R.id.rl_personal_received, R.id.rl_personal_completed};
        // The whole-list row asks for status -1. The default of -9 tells a missing extra apart
        // from that value.
        int[] statuses = {-1, 0, 1, 2, 4};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(statuses[i], waitStarted(PersonalOrdersActivity.class).getIntExtra("OrderStatus", -9));
        }
        click(main, R.id.rl_personal_address);
        waitStarted(ShippingAddressActivity.class);
        click(main, R.id.rl_personal_integral);
        waitStarted(IntegralActivity.class);
    }

    @Test
    public void logoutForgetsTheLoginAndOpensLogin() throws Exception {
        login();
        MainActivity main = personalTab().get();
        click(main, R.id.btn_presonal_exit);
        // Logout asks first, and the dialog's determine button carries it out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
        waitStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(AppConstants.getInstance().isLogin());
        // Both cached entries are cleared to "". The "x" defaults tell that apart from a missing
        // key.
        assertEquals("", AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "UserInfo", "x"));
        assertEquals("", AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "userCode", "x"));
    }

    @Test
    public void expiredLoginSendsTheUserToLoginOnce() throws Exception {
        String phone = login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity account = start(PersonalAccountActivity.class, null);
        userOnServer(phone, "123456"); // a login elsewhere replaces this one's token
        ((BottomNavigationBar) main.findViewById(R.id.nv_main_bottom)).selectTab(2);
        final int[] logins = {0};
        waitFor(() -> {
            // Each poll drains every started intent and counts the LoginActivity ones, so a second
            // start would show up as a count above one.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName())) logins[0]++;
            }
            return logins[0] > 0;
        });
        // Login opens exactly once, and the account screen opened before is finished too.
        assertEquals(1, logins[0]);
        assertTrue(account.isFinishing());
        assertEquals("登录无效，请重新登录", toast());
        assertEquals("", AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "UserInfo", "x"));
    }

    /** Posts the event the account screen sends when the nickname changes, and lets it be drawn. */
    private static void postNickName(String nickName) {
        UserInfoEntity user = new UserInfoEntity();
        user.setNickName(nickName);
        EventBus.getDefault().post(new MessageEvent(user));
        // Idling the main looper runs whatever the event posted there, so the view reflects it
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileEventsReachOnlyAShownProfile() throws Exception {
        MainActivity loggedOut = personalTab().get();
        String shown = text(loggedOut, R.id.tv_personal_name);
        postNickName("阿周"); // no profile is cached
        assertEquals(shown, text(loggedOut, R.id.tv_personal_name));
        // The post with no cached profile also logs no EventBus error.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));

        String phone = login();
        MainActivity main = personalTab().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment personal = fragments.getFragments().stream().filter(f -> f instanceof PersonalFragment).findFirst().get();
        // Detaching removes the fragment's view while the fragment stays in the manager.
        fragments.beginTransaction().detach(personal).commitNow();
        postNickName("阿周"); // the view is gone
        fragments.beginTransaction().attach(personal).commitNow();
        // After reattaching, the name shown is the phone, so the event sent while detached left no
        // trace.
        assertEquals(phone, text(main, R.id.tv_personal_name));
        postNickName("阿周");
        // With the view attached, the same event updates the name.
        assertEquals("阿周", text(main, R.id.tv_personal_name));
    }
}
