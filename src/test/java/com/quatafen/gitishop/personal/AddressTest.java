/*
 * Tests of the shipping-address list and the address editor against the test server. Helpers read
 * the stored userCode, call the server directly to seed or inspect addresses, lay out the
 * RecyclerView so that rows exist, reach into a row's swipe layout and drive the area picker
 * dialog. The tests add, edit and delete addresses, check that the list follows the server, and
 * check the editor's field checks and its prompt on leaving.
 */
package com.quatafen.gitishop.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.personal.NewAddressActivity;
import com.quatafen.gitishop.activity.personal.ShippingAddressActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends PersonalTestBase {

    private static String userCode() {
        // Reads the userCode stored at login, so server calls act for the logged-in user; it is ""
        // when nobody is logged in.
        return (String) com.quatafen.gitishop.utils.AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "userCode", "");
    }

    private static JSONArray addressesOnServer() {
        // resultData is a JSON string, so it is parsed a second time into an array.
        return JSON.parseArray(call("queryAppUserAddress", "userCode", userCode()).getString("resultData"));
    }

    private static void addOnServer(String name) {
        // Stores one fixed address for the user directly on the server, without the editor; only
        // the receiver name varies.
        call("saveAppUserAddress", "userCode", userCode(), "userName", name, "phone", "13900001111",
                "address", "长江中路1号", "provinceCode", "340000", "provinceName", "安徽省", "cityCode", "340100",
                "cityName", "合肥市", "areaCode", "340103", "areaName", "庐阳区");
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_shipping_address);
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        // Under Robolectric the list is never laid out on its own. Without this measure and layout
        // no view holders exist, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The address shown in a row (inside the row's swipe layout). */
    private static View content(Activity screen, int position) {
        // swipe_content wraps the row's own layout, and its first child is the address item.
        return ((ViewGroup) row(screen, position).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0);
    }

    /** Swipes a row open, taps its delete item and confirms. */
    private static void swipeDelete(Activity screen, int position) {
        SwipeMenuLayout swiped = (SwipeMenuLayout) row(screen, position);
        // Opening with duration 0 and one computeScroll settles the menu at once, so its item can
        // be clicked right away.
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        ((ViewGroup) swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();
        // Deleting asks for confirmation in a dialog, and its determine button sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
    }

    /** Opens the area picker and chooses the rows at these positions of the three lists. */
    private static void pickArea(Activity editor, int province, int city, int district) throws Exception {
        click(editor, R.id.tv_new_address_area);
        // A one-element array lets the polling lambda hand the picker root out, because lambdas
        // capture only effectively final locals.
        final ViewGroup[] picker = new ViewGroup[1];
        // The picker appears asynchronously. This waits until the latest dialog is showing and its
        // root's second child holds the ListViews, so the casts below cannot fail.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View content = dialog == null ? null : dialog.findViewById(android.R.id.content);
            View root = content == null ? null : ((ViewGroup) content).getChildAt(0);
            picker[0] = root instanceof ViewGroup ? (ViewGroup) root : null;
            View lists = picker[0] == null ? null : picker[0].getChildAt(1);
            return dialog != null && dialog.isShowing() && lists instanceof ViewGroup && ((ViewGroup) lists).getChildAt(0) instanceof ListView;
        });
        ViewGroup lists = (ViewGroup) picker[0].getChildAt(1);
        int[] positions = {province, city, district};
        // Clicks go to province, city and district in that order, and positions[i] serves as both
        // the position and the id.
        for (int i = 0; i < 3; i++) {
            ((ListView) lists.getChildAt(i)).performItemClick(null, positions[i], positions[i]);
        }
        ((ViewGroup) picker[0].getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void addAnAddressWithTheAreaPicker() throws Exception {
        login();
        final ShippingAddressActivity addresses = start(ShippingAddressActivity.class, null);
        click(addresses, R.id.rl_shipping_address_add);
        Intent request = waitStarted(NewAddressActivity.class);
        NewAddressActivity editor = start(NewAddressActivity.class, request);
        type(editor, R.id.edt_new_address_contacts, "周先生");
        type(editor, R.id.edt_new_address_phone, "13900001111");
        // Positions 0, 1, 0 pick 北京市, then 北京郊县, then 密云县, as the area text below shows. The
        // server then stores area code 110228 for that choice.
        pickArea(editor, 0, 1, 0);
        assertEquals("北京市-北京郊县-密云县", text(editor, R.id.tv_new_address_area));
        type(editor, R.id.edt_new_address_location, "幸福大街8号");
        type(editor, R.id.edt_new_address_logistics, "顺丰");
        click(editor, R.id.btn_new_address_save);
        assertEquals("保存成功", waitForToast());
        assertTrue(editor.isFinishing());
        // The editor finishes with RESULT_OK, the result the list screen is given below.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The list refreshes only when this result reaches it, so it is passed back directly.
        shadowOf(addresses).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> list(addresses).getAdapter().getItemCount() == 1);
        assertEquals("周先生", ((TextView) content(addresses, 0).findViewById(R.id.tv_item_shipping_address_name)).getText().toString());
        JSONObject saved = addressesOnServer().getJSONObject(0);
        assertEquals("110228", saved.getString("areaCode"));
        assertEquals("幸福大街8号", saved.getString("address"));
        assertEquals("顺丰", saved.getString("logistics"));
    }

    @Test
    public void editAnAddress() throws Exception {
        login();
        addOnServer("周先生");
        final ShippingAddressActivity addresses = start(ShippingAddressActivity.class, null);
        waitFor(() -> list(addresses).getAdapter().getItemCount() == 1);
        // Tapping the row's content, not the swipe wrapper, opens the editor filled with that
        // address.
        click(content(addresses, 0));
        NewAddressActivity editor = start(NewAddressActivity.class, waitStarted(NewAddressActivity.class));
        assertEquals("周先生", text(editor, R.id.edt_new_address_contacts));
        assertEquals("安徽省-合肥市-庐阳区", text(editor, R.id.tv_new_address_area));
        type(editor, R.id.edt_new_address_location, "长江中路2号");
        click(editor, R.id.btn_new_address_save);
        assertEquals("保存成功", waitForToast());

        JSONArray saved = addressesOnServer();
        // Saving an existing address updates it in place: the server still has one address, and
        // the untouched area code is kept.
        assertEquals(1, saved.size());
        assertEquals("长江中路2号", saved.getJSONObject(0).getString("address"));
        assertEquals("340103", saved.getJSONObject(0).getString("areaCode"));
    }

    @Test
    public void deleteAnAddressUnlessTheServerRefuses() throws Exception {
        login();
        addOnServer("甲");
        addOnServer("乙");
        final ShippingAddressActivity addresses = start(ShippingAddressActivity.class, null);
        waitFor(() -> list(addresses).getAdapter().getItemCount() == 2);
        swipeDelete(addresses, 0);
        assertEquals("删除成功", waitForToast());
        assertEquals(1, list(addresses).getAdapter().getItemCount());
        assertEquals(1, addressesOnServer().size());

        // Removing the remaining address on the server first means the next swipe-delete names an
        // id the server no longer has. The server refuses it and the row stays.
        call("deleteAppUserAddress", "userCode", userCode(), "id", addressesOnServer().getJSONObject(0).getIntValue("id"));
        swipeDelete(addresses, 0);
        assertEquals("收货地址不存在", waitForToast());
        assertEquals(1, list(addresses).getAdapter().getItemCount());
    }

    @Test
    public void failedListLoadSaysSoAndUnblocksTheScreen() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // With proxy port 1 every request fails. The old value is restored in finally so that
        // later tests reach the server again.
        System.setProperty("http.proxyPort", "1"); // the network is down
        try {
            start(ShippingAddressActivity.class, null);
            assertEquals("网络请求失败，请检查网络", waitForToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // After the failure the loading dialog is closed, so the screen is no longer blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editorRefusesMissingFieldsAndAsksBeforeLeaving() throws Exception {
        NewAddressActivity editor = start(NewAddressActivity.class, null);
        // Each press of save reports the first empty field, in the order contacts, phone, area,
        // detailed address. Filling one field moves the message on to the next.
        click(editor, R.id.btn_new_address_save);
        assertEquals("请输入联系人姓名", toast());
        type(editor, R.id.edt_new_address_contacts, "周先生");
        click(editor, R.id.btn_new_address_save);
        assertEquals("请输入联系人手机号", toast());
        type(editor, R.id.edt_new_address_phone, "13900001111");
        click(editor, R.id.btn_new_address_save);
        assertEquals("请选择地区", toast());
        pickArea(editor, 0, 0, 0);
        click(editor, R.id.btn_new_address_save);
        assertEquals("请填写详细地址信息", toast());

        click(editor, R.id.iv_toolbar_left);
        // With fields filled, the back arrow asks first, and the dialog's determine button is what
        // finishes the editor.
        assertFalse(editor.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
        assertTrue(editor.isFinishing());
    }
}
