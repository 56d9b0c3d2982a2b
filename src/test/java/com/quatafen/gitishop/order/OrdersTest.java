/*
 * Tests the "my orders" list and the order details screen against the test server. Orders come
 * from placeOrder or from direct createOrder requests, and server helpers such as markPaid and
 * ship move them between states. The tests then list, cancel, confirm, delete, page and reopen
 * them. Each reload is checked through orders(), which waits for the shown tab to hold a given
 * number of orders. Server state after an action is read with server.orderStatus: the tests expect
 * "4" after a cancel, "3" after receipt is confirmed and null once the order is deleted.
 */
package com.quatafen.gitishop.order;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.activity.order.OrderDetailsActivity;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.bean.merchant.AppOrder;
import com.quatafen.gitishop.bean.merchant.AppOrderItem;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends OrderTestBase {

    /** A page of orders answered without its list. */
    private static final String NO_LIST = "{\"resultCode\":\"SUCCESS\",\"resultMsg\":\"\",\"resultData\":\"{}\"}";

    private static OrderDetailsActivity details(JSONObject order) {
        // The same extras the list passes when it opens details: the order as JSON and its company
        // code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("OrderDetails", order.toJSONString()).putExtra("companyCode", order.getString("companyCode"));
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    /** Waits for the message dialog that the app shows once the server's answer has come. */
    private static String dialogText() throws Exception {
        // Waits until the top dialog is the message dialog, which the app shows only after the
        // server answers.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_message) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message_message);
    }

    @Test
    public void pendingTabListsTheOrderAndCancelsIt() throws Exception {
        // Tab 0 lists the unpaid order. Deleting it there cancels it (status "4") instead of
        // removing it, and the tab then reloads with no orders.
        String number = placeOrder("P2005", "C002");
        RecyclerView list = orders(openOrders(0), 1);
        assertEquals("合肥顺风轮胎店", text(row(list, 0), R.id.tv_item_personal_orders_name));
        assertEquals("等待买家付款", text(row(list, 0), R.id.tv_item_personal_orders_status));
        row(list, 0).findViewById(R.id.btn_item_personal_orders_delete).performClick();
        determine();
        waitFor(() -> "4".equals(server.orderStatus(number)));
        orders((PersonalOrdersActivity) list.getContext(), 0);
    }

    @Test
    public void shippedOrderIsConfirmedThenDeletedFromTheCompletedTab() throws Exception {
        String number = placeOrder("P2005", "C002");
        // Paid and then shipped, the order shows on tab 2. Confirming receipt sets status "3" and
        // moves it to tab 4, where the single-delete button removes it from the server.
        server.markPaid(number);
        server.ship(number, "顺丰速运", "SF1001");
        RecyclerView list = orders(openOrders(2), 1);
        assertEquals("物流中", text(row(list, 0), R.id.tv_item_personal_orders_status));
        row(list, 0).findViewById(R.id.btn_item_personal_orders_confirm).performClick();
        assertEquals("确认收货成功", dialogText());
        assertEquals("3", server.orderStatus(number));

        list = orders(openOrders(4), 1);
        assertEquals("交易成功", text(row(list, 0), R.id.tv_item_personal_orders_status));
        row(list, 0).findViewById(R.id.btn_item_personal_orders_delete_single).performClick();
        determine();
        waitFor(() -> server.orderStatus(number) == null);
    }

    @Test
    public void allTabPagesOnAndRefreshes() throws Exception {
        login();
        // Only the first query gets the listless answer, so the list shows just its empty view
        // (one item, no data) and no error toast.
        server.answerNext("queryAppOrder", NO_LIST);
        ShadowToast.reset();
        RecyclerView none = orders(openOrders(-1), 0);
        // the empty view, and no error
        waitFor(() -> none.getAdapter().getItemCount() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Eleven orders are created directly through createOrder, each awaited, so there is one
        // more order than the first page shows.
        for (int i = 0; i < 11; i++) {
            AppOrder order = new AppOrder();
            order.setOrderNumber(CommonUtils.getBillno());
            order.setReceiverName("张三");
            order.setReceiverAddress("合肥市 长江路1号");
            order.setCompanyCode("C002");
            AppOrderItem item = new AppOrderItem();
            item.setProductCode("P2004");
            item.setNum(1);
            order.setAppOrderItemList(Collections.singletonList(item));
            final boolean[] done = {false};
            NoHttpUtils.getInstance().obtainMessage(PacketsUtils.createOrder(order), new StringCallBack() {
                @Override
                public void obtainMessage(boolean isSucceed, String message) {
                    done[0] = isSucceed;
                }
            });
            waitFor(() -> done[0]);
        }
        PersonalOrdersActivity poa = openOrders(-1);
        RecyclerView list = orders(poa, 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // a page without its list ends the paging
        server.answerNext("queryAppOrder", NO_LIST);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        // Refresh reloads page 0 (10 orders) and turns load more back on, which fetches the 11th
        // order. Because that page came back with only one order, further loading is refused.
        assertTrue(refresh.autoRefresh());
        orders(poa, 10);
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        orders(poa, 11);
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        // page 0 again, on return from an order's details and on showing the tab again: paging goes on
        ViewPager pager = poa.findViewById(R.id.vp_orders_content);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // A RESULT_OK result, as when a details screen returns, reloads page 0 and turns paging
        // back on. Switching the pager away and back does the same.
        tab.onActivityResult(1, Activity.RESULT_OK, null);
        orders(poa, 10);
        assertTrue(refresh.autoLoadMore());
        orders(poa, 11);
        waitFor(() -> refresh.getState() == RefreshState.None);
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        orders(poa, 10);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void aRecreatedOrdersScreenListsItsOwnTab() throws Exception {
        placeOrder("P2005", "C002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalOrdersActivity.class).putExtra("OrderStatus", 1);
        ActivityController<PersonalOrdersActivity> controller = Robolectric.buildActivity(PersonalOrdersActivity.class, intent).setup();
        RecyclerView before = orders(controller.get(), 0);
        waitFor(() -> before.getAdapter().getItemCount() == 1);
        // After recreate, the tab is found by the tag FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>", where position 2 belongs to status 1. It must
        // load its own orders, which here means only the empty view.
        Fragment tab = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_orders_content + ":2");
        RecyclerView list = tab.getView().findViewById(R.id.rv_orders_list);
        // the unpaid order awaits no delivery: the empty view
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void detailsShowLogisticsAndConfirmReceiptReloadsTheList() throws Exception {
        String number = placeOrder("P2005", "C002");
        server.markPaid(number);
        server.ship(number, "顺丰速运", "SF1002");
        PersonalOrdersActivity poa = openOrders(2);
        RecyclerView list = orders(poa, 1);
        // The row's logistics button starts the details screen; the started intent is captured and
        // the activity is built from it.
        row(list, 0).findViewById(R.id.btn_item_personal_orders_logistics).performClick();
        Intent open = waitStarted(OrderDetailsActivity.class);
        OrderDetailsActivity oda = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        assertEquals(number, text(oda, R.id.tv_order_details_number));
        // The delivery info is the company and the tracking number joined by a space, and copying
        // puts exactly that text on the clipboard.
        assertEquals("顺丰速运 SF1002", text(oda, R.id.tv_order_deliver_info));
        assertEquals("物流信息复制成功", toastOf(oda.findViewById(R.id.btn_order_deliver_info_copy)));
        ClipboardManager clip = (ClipboardManager) oda.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("顺丰速运 SF1002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The first row of the status timeline is the creation-time entry.
        assertEquals("创建时间：", text(row((RecyclerView) oda.findViewById(R.id.rv_order_details_status), 0), R.id.txt_item_order_details_time));
        assertEquals(View.VISIBLE, oda.findViewById(R.id.rl_order_details_received).getVisibility());
        assertEquals("物流中", text(oda, R.id.tv_order_details_status));

        // The logistics dialog fills its number asynchronously, so the number is awaited before
        // the company is read.
        click(oda.findViewById(R.id.btn_order_details_logistics));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_logistics_number) != null);
        View logistics = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> "SF1002".equals(text(logistics, R.id.tv_dialog_logistics_number)));
        assertEquals("顺丰速运", text(logistics, R.id.tv_dialog_logistics_company));

        // Confirming receipt shows the completed block and sets RESULT_OK. Passing that result to
        // the orders screen reloads the shipped tab, which is now empty because the order has
        // status "3".
        click(oda.findViewById(R.id.btn_order_details_received));
        assertEquals("确认收货成功", dialogText());
        assertEquals("3", server.orderStatus(number));
        assertEquals(View.VISIBLE, oda.findViewById(R.id.rl_order_details_completed).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(oda).getResultCode());
        shadowOf(poa).receiveResult(open, Activity.RESULT_OK, null);
        orders(poa, 0);
        // The toolbar's left button finishes each screen.
        click(oda.findViewById(R.id.iv_toolbar_left));
        assertTrue(oda.isFinishing());
        click(poa.findViewById(R.id.iv_toolbar_left));
        assertTrue(poa.isFinishing());
    }

    @Test
    public void detailsOfAnUnpaidOrderPayOnCancelAndThenDelete() throws Exception {
        String number = placeOrder("P2005", "C002");
        OrderDetailsActivity oda = details(lastOrder());
        assertEquals(View.VISIBLE, oda.findViewById(R.id.rl_order_details_pending).getVisibility());
        // Paying from details opens ConfirmOrderActivity for the existing order, marked by
        // isFromOrder and carrying its number instead of cart data.
        click(oda.findViewById(R.id.btn_order_details_payment));
        Intent pay = waitStarted(ConfirmOrderActivity.class);
        assertTrue(pay.getBooleanExtra("isFromOrder", false));
        assertEquals(number, pay.getStringExtra("orderNumber"));

        // Cancel sets status "4" and finishes with RESULT_OK. The cancelled order, reopened,
        // offers a completed button that deletes it after confirmation.
        click(oda.findViewById(R.id.btn_order_details_cancel));
        determine();
        waitFor(() -> oda.isFinishing());
        assertEquals("4", server.orderStatus(number));
        assertEquals(Activity.RESULT_OK, shadowOf(oda).getResultCode());

        OrderDetailsActivity cancelled = details(lastOrder());
        assertEquals("订单已取消", text(cancelled, R.id.tv_order_details_status));
        click(cancelled.findViewById(R.id.btn_order_details_completed));
        determine();
        waitFor(() -> cancelled.isFinishing());
        assertEquals(null, server.orderStatus(number));
    }

    @Test
    public void paidOrderDetailsRemindCopyAndCall() throws Exception {
        String number = placeOrder("P2005", "C002");
        server.markPaid(number);
        OrderDetailsActivity oda = details(lastOrder());
        // A paid order shows the remind block. The first reminder answers with a dialog, and a
        // second tap gives only a toast.
        assertEquals(View.VISIBLE, oda.findViewById(R.id.rl_order_details_deliver).getVisibility());
        click(oda.findViewById(R.id.btn_order_details_deliver));
        assertEquals("已提醒卖家发货", dialogText());
        determine();
        assertEquals("已提醒卖家，请勿重复操作！", toastOf(oda.findViewById(R.id.btn_order_details_deliver)));

        assertEquals("订单编号复制成功", toastOf(oda.findViewById(R.id.btn_order_details_copy)));
        ClipboardManager clip = (ClipboardManager) oda.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // With CALL_PHONE granted, the contact row starts ACTION_CALL straight to the phone number
        // saved by addAddress in placeOrder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(oda.findViewById(R.id.ll_order_details_contact));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
    }
}
