/*
 * Drives three screens. The first is the order's address picker, which must tick the address whose
 * id came in the intent and return the chosen row's position. The second is the place search,
 * which must show a single "nothing found" row or a list whose first row can be picked. The third
 * is the points page, whose text and hotline must match the server's score settings. row forces a
 * RecyclerView layout so that its holders exist before a test reads or clicks them. The
 * network-down test changes a JVM-wide system property and restores it in finally.
 */
package com.quatafen.gitishop.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.PoiSearchActivity;
import com.quatafen.gitishop.activity.order.SelectAddressActivity;
import com.quatafen.gitishop.activity.personal.IntegralActivity;
import com.quatafen.gitishop.bean.PoiInfoDistance;
import com.quatafen.gitishop.dialog.DialDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address choice for an order, the map place search and the points page. */
public class PickersTest extends PersonalTestBase {

    /**
     * Measuring at exactly 1080 px wide and at most 1920 px tall, then laying out, makes the list
     * bind its visible rows. findViewHolderForAdapterPosition gives null for a position with no
     * bound holder, so asking for a row beyond the first screen fails here with a
     * NullPointerException.
     */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chooseTheDeliveryAddress() {
        // Two saved addresses go in as a JSON array. The id extra, 9, matches the second one, so
        // row 1 should start ticked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)
                .putExtra("ShippingAddress", "[{\"id\":5,\"userName\":\"甲\",\"phone\":\"13900001111\",\"address\":\"长江中路1号\"},"
                        + "{\"id\":9,\"userName\":\"乙\",\"phone\":\"13900002222\",\"address\":\"长江中路2号\"}]")
                .putExtra("id", 9);
        SelectAddressActivity select = start(SelectAddressActivity.class, intent);
        assertEquals(View.VISIBLE, row(select, R.id.rv_select_address_list, 1).findViewById(R.id.iv_item_select_address_select).getVisibility());
        // Clicking row 0 should move the tick there, and the list is laid out again so that its
        // new state can be read.
        click(row(select, R.id.rv_select_address_list, 0));
        assertEquals(View.VISIBLE, row(select, R.id.rv_select_address_list, 0).findViewById(R.id.iv_item_select_address_select).getVisibility());
        click(select, R.id.btn_select_address_confirm);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // AddressPosition is the row index, not the address id: 0 here, although that address's id
        // is 5.
        assertEquals(0, shadowOf(select).getResultIntent().getIntExtra("AddressPosition", -1));
    }

    @Test
    public void searchAPlaceAndPickTheNearest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiSearchActivity.class)
                .putExtra("City", "合肥市").putExtra("Latitude", 31.70).putExtra("Longitude", 117.30);
        final PoiSearchActivity search = start(PoiSearchActivity.class, intent);
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        // The keyword means "there is no such place". It should leave exactly one row, whose first
        // child reads "no matching place found".
        type(search, R.id.edt_shops_search, "没有这个地方");
        click(search, R.id.tv_search);
        // Results come back later than the click, so the test polls the adapter count instead of
        // asserting at once.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("未找到相关地点", ((TextView) ((ViewGroup) row(search, R.id.recyclerView, 0)).getChildAt(0)).getText().toString());

        type(search, R.id.edt_shops_search, "交叉口");
        click(search, R.id.tv_search);
        // The keyword means "crossroads" and should give four rows. Waiting for exactly 4 also
        // keeps the test from reading the earlier one-row list.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        click(row(search, R.id.recyclerView, 0));
        assertTrue(search.isFinishing());
        // The picked place comes back as the Parcelable extra Poi, and the test expects row 0 to
        // be one particular place in the district passed in the intent's city.
        PoiInfoDistance picked = shadowOf(search).getResultIntent().getParcelableExtra("Poi");
        assertEquals("合肥滨湖国际会展中心", picked.getName());
        assertEquals("包河区", picked.getArea());
    }

    @Test
    public void pointsPageShowsTheRulesAndDialsTheHotline() throws Exception {
        final IntegralActivity points = start(IntegralActivity.class, null);
        // The expected description and phone are read from the server itself, so the test follows
        // whatever the score setting holds there.
        final JSONObject setting = JSON.parseObject(call("queryScoreSetting").getString("resultData"));
        // The page loads its text asynchronously, so the test waits until it matches the server's
        // description.
        waitFor(() -> text(points, R.id.tv_invite_content).equals(setting.getString("description")));

        click(points, R.id.btn_invite_phone);
        // The hotline button opens a dialog, and only its confirm button goes on to dial.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
        // Idling the main looper runs any work the click posted before the test reads the
        // permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(points).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The test answers the request by hand with a denial, so the activity's own result handler
        // must show the "please grant the permission" toast.
        points.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予权限", toast());
        // With CALL_PHONE now granted, the second try is expected to start an ACTION_CALL intent
        // to tel: plus the server's phone, with no request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(points, R.id.btn_invite_phone);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
        Intent call = shadowOf(points).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + setting.getString("phone"), call.getDataString());
    }

    @Test
    public void hotlineWaitsForThePointsData() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Port 1 is not expected to be listening, so the page's load should fail and show the
        // "network request failed" toast.
        System.setProperty("http.proxyPort", "1"); // the network is down
        try {
            IntegralActivity points = start(IntegralActivity.class, null);
            // Waiting for the failure toast makes sure the click below happens after the load has
            // failed.
            assertEquals("网络请求失败，请检查网络", waitForToast());
            click(points, R.id.btn_invite_phone);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // No dial dialog may open without the points data. A null latest dialog, or one of another
        // kind, both pass.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialDialog);
    }
}
