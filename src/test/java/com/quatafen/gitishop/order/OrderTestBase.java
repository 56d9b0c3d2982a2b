/*
 * Shared helpers for the cart, order and payment tests. data() sends a service request with the
 * current token to the test server from ShopTestBase and returns the parsed resultData.
 * serverCart, lastOrder and addAddress build on data() to read and set server state without the
 * UI, and since the token is read at call time, login must come first. addToCart goes through the
 * app's own request code. checkout, confirm and pay chain into placeOrder, which leaves an unpaid
 * order and keeps its screen in the static confirmed field. row, toastOf and determine lay out
 * lists, catch toasts and confirm message dialogs.
 */
package com.quatafen.gitishop.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.ShopTestBase;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the cart, order and payment tests: server state read back, clicks on lists and dialogs. */
abstract class OrderTestBase extends ShopTestBase {

    /** Answers a service call for the logged-in user (its token added) and returns resultData parsed. */
    static Object data(String serviceCode, Object... kv) {
        // kv holds keys and values in turn, so ("pageIndex", "0") puts pageIndex=0. An odd length
        // throws at kv[i + 1], and a non-String key throws at the cast.
        JSONObject p = new JSONObject();
        p.put("token", AppConstants.getInstance().getToken());
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        JSONObject result = JSON.parseObject(server.call(serviceCode, p.toJSONString()));
        // resultData is JSON text inside the answer, so it is parsed a second time, and the caller
        // casts the result to the JSONArray or JSONObject the service returns.
        return JSON.parse(result.getString("resultData"));
    }

    static JSONArray serverCart() {
        return (JSONArray) data("queryAppShopCart");
    }

    static JSONObject lastOrder() {
        // First entry of page 0 of the user's orders.
        return ((JSONObject) data("queryAppOrder", "pageIndex", "0")).getJSONArray("resultList").getJSONObject(0);
    }

    static void addAddress(String name) {
        data("saveAppUserAddress", "userName", name, "phone", "13900001111", "provinceName", "安徽省",
                "cityName", "合肥市", "areaName", "蜀山区", "areaCode", "340104", "address", name + "路1号");
    }

    /** Puts one unit in the cart as the goods screens do (PacketsUtils.addCart through NoHttpUtils). */
    static void addToCart(String productCode, String companyCode, int times) throws Exception {
        // One request per unit, each with quantity "1", so times = 2 builds a line of 2.
        for (int i = 0; i < times; i++) {
            // A one-element array lets the callback set the flag that waitFor polls. Each add is
            // awaited before the next, so the adds reach the server one after another.
            final boolean[] done = {false};
            NoHttpUtils.getInstance().obtainMultipleBean(PacketsUtils.addCart(productCode, companyCode, "", "1", ""),
                    AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
                        @Override
                        public void succeed(List<AppShopCart> beans, String message) {
                            done[0] = true;
                        }

                        @Override
                        public void failed(String message) {
                            // A failed answer fails the test with the server's message.
                            fail(message);
                        }
                    });
            waitFor(() -> done[0]);
        }
    }

    /** The checkout of the server's first shop cart, as the cart screen starts it. */
    static Intent checkout() {
        // The same JSON shape the cart screen sends in OrdersData, as the checkout test shows by
        // parsing it back into AppShopCart.
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("OrdersData", serverCart().getJSONObject(0).toJSONString());
    }

    /** Opens the confirmation screen and waits for the first address to show. */
    static ConfirmOrderActivity confirm(Intent intent) throws Exception {
        ConfirmOrderActivity coa = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The address block shows only once an address has loaded, so addAddress must run before
        // this.
        waitFor(() -> coa.findViewById(R.id.rl_order_address).getVisibility() == View.VISIBLE);
        return coa;
    }

    /** Taps pay on the confirmation screen and waits for the payment sheet. */
    static View pay(ConfirmOrderActivity coa) throws Exception {
        click(coa.findViewById(R.id.btn_confirm_order_payment));
        // sheet returns null until the fragment tagged PaymentBottomFragment and its view exist.
        waitFor(() -> sheet(coa) != null);
        return sheet(coa);
    }

    /** The confirmation screen of the last placeOrder, its payment sheet open. */
    static ConfirmOrderActivity confirmed;

    /** Logs in, adds an address and checks out one product into an unpaid order; returns its number. */
    static String placeOrder(String productCode, String companyCode) throws Exception {
        login();
        addAddress("张三");
        addToCart(productCode, companyCode, 1);
        confirmed = confirm(checkout());
        pay(confirmed);
        // The order is read once the payment sheet shows, and the first order of page 0 is taken
        // as the new one.
        return lastOrder().getString("orderNumber");
    }

    static View sheet(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("PaymentBottomFragment");
        return f == null ? null : f.getView();
    }

    /** Opens "my orders" as PersonalFragment does, on the tab of the status key. */
    static PersonalOrdersActivity openOrders(int orderStatus) {
        // OrderStatus picks the tab the screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalOrdersActivity.class).putExtra("OrderStatus", orderStatus);
        return Robolectric.buildActivity(PersonalOrdersActivity.class, intent).setup().get();
    }

    /** The list of the tab shown, once it holds the number of orders. */
    static RecyclerView orders(PersonalOrdersActivity poa, int count) throws Exception {
        ViewPager pager = poa.findViewById(R.id.vp_orders_content);
        // The fragment for the pager's current page. Its view appears asynchronously, so it is
        // awaited before the list is looked up.
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> tab.getView() != null);
        RecyclerView list = tab.getView().findViewById(R.id.rv_orders_list);
        // Counts the adapter's data rather than its items, because an empty list still shows one
        // empty-view item.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == count);
        return list;
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View row(RecyclerView list, int i) {
        // Idling first lets posted updates reach the adapter. The exact 1080 × 4000 measure and
        // layout make the layout manager create rows, without which findViewByPosition returns
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Taps a view and returns the toast the tap shows, at once or once an answer comes. */
    static String toastOf(View view) throws Exception {
        // Clearing first keeps an earlier toast from satisfying the wait.
        ShadowToast.reset();
        click(view);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the determine button of the message dialog on top. */
    static void determine() {
        // Acts on the latest dialog only, so it must be called right after the tap that opens the
        // message dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_message_determine).performClick();
    }
}
