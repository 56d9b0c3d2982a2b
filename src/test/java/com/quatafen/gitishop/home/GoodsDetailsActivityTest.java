/*
 * Tests the goods details screen against the stub server: the details load, each add and change in
 * the cart bar updates the server's cart, the picture opens and closes, and adding is refused
 * without login or stock. open builds the screen the way a list would, and it waits until the name
 * is filled in, which only happens after the server answers.
 */
package com.quatafen.gitishop.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.ImageShowActivity;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsDetailsActivityTest extends HomeTestBase {

    /** Opens the details as the goods lists do. */
    private static GoodsDetailsActivity open(String companyCode, String productCode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("companyCode", companyCode).putExtra("productCode", productCode)
                .putExtra("MerchantName", "合肥安达汽车服务中心");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // A non-empty goods name is the sign that the server's answer has been bound.
        waitFor(() -> !text(details.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());
        return details;
    }

    @Test
    public void detailsShowAndAddingFillsTheCartAndItsBar() throws Exception {
        // Logs in first, so adds go to a real user's cart rather than sending the app to the login
        // screen.
        login();
        GoodsDetailsActivity details = open("C001", "P1001");
        View page = details.getWindow().getDecorView();
        assertEquals("美孚1号 全合成机油 5W-30 4L", text(page, R.id.tv_goods_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_goods_sale).getVisibility());
        click(details.findViewById(R.id.iv_goods_add));
        // Checks the server itself, not only the bar. After one add, the line for P1001 holds 1.
        waitFor(() -> cartOnServer("C001").getIntValue("P1001") == 1);
        waitFor(() -> "购物车(1)".equals(text(page, R.id.tv_mall_cart_number)));
        click(details.findViewById(R.id.iv_goods_add));
        waitFor(() -> "购物车(2)".equals(text(page, R.id.tv_mall_cart_number)));
        assertEquals(2, cartOnServer("C001").getIntValue("P1001"));

        // the bar's list: + and - change the line on the server
        click(page.findViewById(R.id.tv_mall_cart_number));
        android.support.v7.widget.RecyclerView lines = page.findViewById(R.id.rv_mall_cart);
        // The reduce button on the first line takes the count from 2 to 1, both on the bar and on
        // the server.
        tap(lines, 0, R.id.iv_item_carts_reduce);
        waitFor(() -> "购物车(1)".equals(text(page, R.id.tv_mall_cart_number)));
        assertEquals(1, cartOnServer("C001").getIntValue("P1001"));

        // tapping the number sets it; clearing empties the shop's cart once confirmed
        tap(lines, 0, R.id.tv_item_carts_number);
        // Tapping the number opens a dialog. Typing 3 and confirming sets the line to 3 in one
        // step, not by repeated adds.
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.et_num)).setText("3");
        click(number.findViewById(R.id.tv_confirm));
        waitFor(() -> "购物车(3)".equals(text(page, R.id.tv_mall_cart_number)));
        click(page.findViewById(R.id.tv_mall_cart_clear));
        // Clearing only takes effect after the message dialog's confirm button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine));
        waitFor(() -> "购物车(0)".equals(text(page, R.id.tv_mall_cart_number)));
        assertTrue(cartOnServer("C001").isEmpty());
    }

    @Test
    public void pictureOpensFullScreenAndTapCloses() throws Exception {
        // No login here: opening the picture needs no user.
        GoodsDetailsActivity details = open("C001", "P1001");
        click(details.findViewById(R.id.iv_goods_picture));
        Intent show = nextScreen();
        // The full-screen view gets the product's image URL in the "URL" extra.
        assertTrue(show.getStringExtra("URL").endsWith("p1001.png"));
        ImageShowActivity image = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        click(image.findViewById(R.id.photoView));
        assertTrue(image.isFinishing());
        // The toolbar's left icon finishes the details screen.
        click(details.findViewById(R.id.iv_toolbar_left));
        assertTrue(details.isFinishing());
    }

    @Test
    public void addingRefusedOutOfStockOrWithoutLogin() throws Exception {
        GoodsDetailsActivity details = open("C001", "P1001");
        click(details.findViewById(R.id.iv_goods_add));
        // the server refuses the unknown user: the login screen opens
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());

        login();
        details = open("C001", "P1005");
        // For an out-of-stock product the sale block is hidden, but the add button can still be
        // tapped and gets refused.
        assertEquals(View.GONE, details.findViewById(R.id.ll_goods_sale).getVisibility());
        click(details.findViewById(R.id.iv_goods_add));
        assertEquals("库存不足", waitForToast());
        // get, not getIntValue, so a line that is missing reads as null rather than 0.
        assertEquals(null, cartOnServer("C001").get("P1005"));
    }
}
