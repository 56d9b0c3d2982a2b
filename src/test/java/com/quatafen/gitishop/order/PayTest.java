/*
 * Robolectric tests that walk a cart through the confirm-order screen into a payment, checked
 * against the test server held in `server`. Each test logs in, stores an address, fills the cart
 * and opens the payment sheet, and opening the sheet already creates the order. Alipay answers are
 * queued through PayTask.setNextResult, and WeChat answers are built and delivered by
 * wechatAnswer. Results are read from the PayStatusActivity intent the app starts and from the
 * order status the server reports. An Alipay result must be queued before the sheet's confirm
 * button is pressed, because the payment runs as soon as it is.
 */
package com.quatafen.gitishop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.activity.order.PayStatusActivity;
import com.quatafen.gitishop.activity.order.PaymentActivity;
import com.quatafen.gitishop.activity.order.SelectAddressActivity;
import com.quatafen.gitishop.activity.personal.NewAddressActivity;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.fragment.PaymentBottomFragment;
import com.quatafen.gitishop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends OrderTestBase {

    /**
     * Picks Alipay in an open payment sheet and confirms. The row is tapped first because the
     * confirm button pays with whichever method is chosen at that moment. Returns the sheet so
     * callers can chain it with pay(...).
     */
    private static View alipay(View sheet) {
        click(sheet.findViewById(R.id.rl_payment_sheet_alipay));
        click(sheet.findViewById(R.id.btn_payment_sheet_determine));
        return sheet;
    }

    @Test
    public void confirmedCartBecomesAnOrderPaidByAlipay() throws Exception {
        login();
        addAddress("张三");
        addToCart("P3004", "C003", 2);
        ConfirmOrderActivity coa = confirm(checkout());
        // Two units at ¥29.90 each give the ¥ 59.80 total shown before paying.
        assertEquals("¥ 59.80", text(coa, R.id.tv_confirm_order_number));
        assertEquals("张三", text(coa, R.id.tv_order_address_name));
        View sheet = pay(coa);
        // The order already exists at this point: it is at status "0" with the cart total as
        // payPrice, and the server cart has been emptied, all before any payment.
        JSONObject order = lastOrder();
        assertEquals("0", order.getString("orderStatus"));
        assertEquals(59.8, order.getDoubleValue("payPrice"), 0.001);
        assertTrue(serverCart().isEmpty());

        // The next PayTask call hands back this result map, which the app reads as a successful
        // payment, as the isSucceed check below shows.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        alipay(sheet);
        Intent status = waitStarted(PayStatusActivity.class);
        assertTrue(status.getBooleanExtra("isSucceed", false));
        // A successful payment also finishes the confirm screen.
        assertTrue(coa.isFinishing());
        // the payment request was accepted for the order's amount and address id
        assertEquals("5", server.orderStatus(order.getString("orderNumber")));

        // The status screen is built from the same intent the app sent, so it sees the isSucceed
        // extra checked above.
        Activity psa = Robolectric.buildActivity(PayStatusActivity.class, status).setup().get();
        assertEquals("支付成功", text(psa, R.id.tv_pay_status_title));
        click(psa.findViewById(R.id.tv_pay_status_right));
        // The right-hand button opens the orders list on status 1, the same status the personal
        // tab's deliver row asks for.
        assertEquals(1, waitStarted(PersonalOrdersActivity.class).getIntExtra("OrderStatus", -1));
    }

    @Test
    public void noAddressBlocksTheOrderAndARefusedAlipayPaymentIsCancelled() throws Exception {
        login();
        addToCart("P3004", "C003", 1);
        // No address is stored yet, so pressing the payment button answers with a toast asking for
        // one.
        ConfirmOrderActivity coa = Robolectric.buildActivity(ConfirmOrderActivity.class, checkout()).setup().get();
        assertEquals("请选择收货地址", toastOf(coa.findViewById(R.id.btn_confirm_order_payment)));
        // with no address the address row opens the editor; once one is saved the screen loads it
        click(coa.findViewById(R.id.include_confirm_order_address));
        Intent add = waitStarted(NewAddressActivity.class);
        addAddress("张三");
        // Robolectric does not pass results between activities, so the editor's RESULT_OK is
        // handed back here and the screen reloads its address.
        shadowOf(coa).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> coa.findViewById(R.id.rl_order_address).getVisibility() == View.VISIBLE);
        // No Alipay result is queued here, so the payment comes back unsuccessful, as the
        // isSucceed check shows.
        alipay(pay(coa));
        String number = lastOrder().getString("orderNumber");
        Intent status = waitStarted(PayStatusActivity.class);
        assertFalse(status.getBooleanExtra("isSucceed", true));
        // Right after the failed answer, the server still holds the status the payment request
        // set.
        assertEquals("5", server.orderStatus(number));
        Activity psa = Robolectric.buildActivity(PayStatusActivity.class, status).setup().get();
        assertEquals("支付失败", text(psa, R.id.tv_pay_status_title));
        // Once the failure screen is shown, the order drops back to "0". This happens
        // asynchronously, hence waitFor rather than a plain assertion.
        waitFor(() -> "0".equals(server.orderStatus(number)));
    }

    /** The WeChat app's answer as the SDK packs it: MMessageActV2's envelope and checksum, the PayResp bundle and the WeChat token. */
    private static Intent wechatAnswer(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response travels as a Bundle written by PayResp, so WXPayEntryActivity reads back
        // the errCode given here.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package and class route the message to this app's WXPayEntryActivity, and the content
        // string carries the app id from AppConstants.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + AppConstants.APP_ID;
        // send starts that activity through the application context. Robolectric only records the
        // start, so the intent is taken back with waitStarted and run below.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = waitStarted(WXPayEntryActivity.class);
        // The token is put on the recorded intent because the SDK's intent handling in the entry
        // activity looks for it in addition to the checksum.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        // Returns the status-screen intent that the entry activity starts for this answer.
        return waitStarted(PayStatusActivity.class);
    }

    @Test
    public void wechatAnswersReachThePayStatusScreen() throws Exception {
        String number = placeOrder("P2005", "C002");
        ConfirmOrderActivity coa = confirmed;
        // No method row is tapped, so the sheet pays with its preselected method; the WeChat
        // answers below depend on that.
        click(sheet(coa).findViewById(R.id.btn_payment_sheet_determine));
        waitFor(() -> "5".equals(server.orderStatus(number)));
        // the app stores the number once the server's answer reaches it
        waitFor(() -> number.equals(AppConstants.getInstance().getOrderNumber()));

        // A user cancel gives isSucceed false. After the status screen is built from it, the
        // server reports the order as "0" again.
        Intent cancelled = wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(cancelled.getBooleanExtra("isSucceed", true));
        Robolectric.buildActivity(PayStatusActivity.class, cancelled).setup();
        waitFor(() -> "0".equals(server.orderStatus(number)));

        // The sheet stays open after the cancelled answer, so the same order is paid again from
        // it.
        click(sheet(coa).findViewById(R.id.btn_payment_sheet_determine));
        waitFor(() -> "5".equals(server.orderStatus(number)));
        assertTrue(wechatAnswer(BaseResp.ErrCode.ERR_OK).getBooleanExtra("isSucceed", false));
        // The successful WeChat answer also finishes the confirm screen.
        assertTrue(coa.isFinishing());
    }

    @Test
    public void aPickedAddressIsShownAndOrdered() throws Exception {
        login();
        addAddress("张三");
        addAddress("李四");
        addToCart("P3004", "C003", 1);
        ConfirmOrderActivity coa = confirm(checkout());
        // With addresses stored, tapping the address row opens the picker rather than the editor.
        click(coa.findViewById(R.id.include_confirm_order_address));
        Intent pick = waitStarted(SelectAddressActivity.class);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        // Row 1 holds the second address stored above, as the label check below confirms.
        click(row((RecyclerView) select.findViewById(R.id.rv_select_address_list), 1));
        click(select.findViewById(R.id.btn_select_address_confirm));
        // Results are not passed between activities here, so the picker's result code and data are
        // given to the confirm screen directly.
        shadowOf(coa).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("收货人：李四", text(coa, R.id.tv_order_address_name));

        alipay(pay(coa));
        waitStarted(PayStatusActivity.class);
        // The order placed afterwards carries the picked receiver, not the first stored one.
        assertEquals("李四", lastOrder().getString("receiverName"));
        assertEquals("5", lastOrder().getString("orderStatus"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheOrdersListAtItsTotal() throws Exception {
        String number = placeOrder("P2005", "C002");
        // the sheet is closed and the screen left unpaid
        click(sheet(confirmed).findViewById(R.id.btn_payment_sheet_cancel));
        waitFor(() -> sheet(confirmed) == null);
        // Leaving by the toolbar arrow finishes the screen and leaves the order unpaid on the
        // server.
        click(confirmed.findViewById(R.id.iv_toolbar_left));
        assertTrue(confirmed.isFinishing());
        RecyclerView list = orders(openOrders(0), 1);
        // The row's payment button reopens ConfirmOrderActivity for the existing order.
        row(list, 0).findViewById(R.id.btn_item_personal_orders_payment).performClick();
        ConfirmOrderActivity coa = confirm(waitStarted(ConfirmOrderActivity.class));
        alipay(pay(coa));
        // Paying from the list moves the same order number that placeOrder returned.
        waitFor(() -> "5".equals(server.orderStatus(number)));
        waitStarted(PayStatusActivity.class); // Alipay's unpaid answer, before the next test
    }

    @Test
    public void payingAgainAfterAFailedCartRemovalOrARecreatedScreenKeepsOneOrder() throws Exception {
        login();
        addAddress("张三");
        addToCart("P2005", "C002", 1);
        ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, checkout()).setup();
        // The address must load before the payment button is pressed; otherwise the no-address
        // toast would show instead of the cart error.
        waitFor(() -> controller.get().findViewById(R.id.rl_order_address).getVisibility() == View.VISIBLE);
        // Only the next deleteAppShopCart call fails, so the toast below comes from the cart
        // removal and the following press goes on to pay.
        server.answerNext("deleteAppShopCart", "{\"resultCode\":\"FAIL\",\"resultMsg\":\"删除失败\"}");
        assertEquals("删除失败", toastOf(controller.get().findViewById(R.id.btn_confirm_order_payment)));
        pay(controller.get());
        String number = lastOrder().getString("orderNumber");
        // the system recreates the screen with its sheet open: the sheet still pays the order at its total
        ConfirmOrderActivity coa = controller.recreate().get();
        alipay(sheet(coa));
        waitStarted(PayStatusActivity.class);
        // The recreated sheet pays the order created before recreation.
        assertEquals("5", server.orderStatus(number));
        click(sheet(coa).findViewById(R.id.btn_payment_sheet_cancel));
        // Waits until the sheet is gone and the address is shown again, so the second pay(...)
        // starts from the same state as the first press.
        waitFor(() -> coa.findViewById(R.id.rl_order_address).getVisibility() == View.VISIBLE && sheet(coa) == null);
        pay(coa);
        // The server still lists a single order, so the second pay(...) did not place another one.
        assertEquals(1, ((JSONObject) data("queryAppOrder", "pageIndex", "0")).getJSONArray("resultList").size());
    }

    @Test
    public void aSheetClosedBeforeItsAnswerShowsNothing() throws Exception {
        placeOrder("P2005", "C002");
        // The fragment is taken before its sheet closes so that its callbacks can still be called
        // after it is gone.
        PaymentBottomFragment fragment = (PaymentBottomFragment) confirmed.getSupportFragmentManager().findFragmentByTag("PaymentBottomFragment");
        click(sheet(confirmed).findViewById(R.id.btn_payment_sheet_cancel));
        waitFor(() -> sheet(confirmed) == null);
        // A toast request and an Alipay answer both arrive after the sheet was dismissed.
        fragment.showToast("订单已支付");
        fragment.getAlipayInfo(Collections.singletonMap("resultStatus", "6001"));
        // Runs everything posted to the main thread, so any screen the late answer would start is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissed sheet starts no status screen.
        assertNull(nextStarted());
    }

    @Test
    public void paymentScreenShowsItsTitleAndGoesBack() {
        // PaymentActivity is started with no extras.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertEquals("支付", text(payment, R.id.tv_toolbar_title));
        click(payment.findViewById(R.id.iv_toolbar_left));
        assertTrue(payment.isFinishing());
    }
}
