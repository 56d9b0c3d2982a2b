/*
 * Drives the cart tab of MainActivity under Robolectric against the test server from ShopTestBase.
 * It checks quantities, totals, deletion, checkout, the empty cart and an expired login. Each test
 * logs in and fills the server cart with addToCart before opening the screen, because openCart
 * only waits for the shops the server already holds. openCart stores the cart fragment's root view
 * in a field that total() and the view lookups read, so it must run before them. Changes made on
 * the screen are checked by reading the server cart back through serverCart and serverNum, not
 * only through the labels.
 */
package com.quatafen.gitishop.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.fragment.HomeFragment;
import com.quatafen.gitishop.fragment.ShoppingCartFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends OrderTestBase {

    /**
     * Root view of the cart fragment, set by openCart; it is null until then, so total() throws if
     * called first.
     */
    private View cart;
    private MainActivity main;

    /** Opens MainActivity's cart tab as the user does and waits until it lists the shops. */
    private RecyclerView openCart(int shops) throws Exception {
        // setup runs create, start and resume. Tab 1 is the cart, and idling the main looper lets
        // the tab's fragment transaction run so that getFragments holds the cart fragment.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.nv_main_bottom)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // If no ShoppingCartFragment is found, cart stays null and the lookup of the list throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) cart = f.getView();
        }
        RecyclerView list = cart.findViewById(R.id.rv_cart_list);
        // Waiting on the count lets the asynchronous load finish. With shops 0 the wait passes at
        // once, even before the load answers.
        waitFor(() -> countShops(list) == shops);
        return list;
    }

    /**
     * Returns 0 while the first row is absent or has no shop name view, as with the empty-cart
     * row; otherwise it returns the adapter's count. So the empty view's single row counts as no
     * shops.
     */
    private static int countShops(RecyclerView list) {
        View first = row(list, 0);
        return first == null || first.findViewById(R.id.tv_item_cart_name) == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Item i of shop row s. */
    private static View item(RecyclerView list, int s, int i) {
        // Each shop row holds its own nested list of goods, and findViewByPosition gives null for
        // an item that is not laid out.
        RecyclerView inner = row(list, s).findViewById(R.id.rv_item_cart_list);
        return inner.getLayoutManager().findViewByPosition(i);
    }

    /** Taps a quantity control, past the adapter's 500 ms debounce. */
    private static void tap(View view) throws InterruptedException {
        // 550 ms leaves 50 ms over the debounce so that every tap is taken, at the cost of over
        // half a second per tap.
        Thread.sleep(550);
        view.performClick();
    }

    private String total() {
        // The label shows the total of the ticked lines only, so it reads "0.00" until a checkbox
        // is ticked, whatever the cart holds.
        return text(cart, R.id.tv_cart_number);
    }

    private static int serverNum(int shop) {
        // Quantity of the first line of the shop at index shop in the server's cart, so the test
        // checks what was saved rather than what the screen shows.
        return serverCart().getJSONObject(shop).getJSONArray("appShopCartItemList").getJSONObject(0).getIntValue("num");
    }

    @Test
    public void cartListsLinesAndKeepsTheTotalThroughPlusAndMinus() throws Exception {
        login();
        addToCart("P1001", "C001", 2);
        RecyclerView list = openCart(1);
        assertEquals("合肥安达汽车服务中心", text(row(list, 0), R.id.tv_item_cart_name));
        assertEquals("2", text(item(list, 0, 0), R.id.tv_item_cart_number));
        assertEquals("0.00", total());

        // Ticking the line gives 2 × 398.00 = 796.00. Plus then makes 3 × 398.00 = 1194.00, and
        // minus brings it back to 796.00.
        item(list, 0, 0).findViewById(R.id.cb_item_cart_single).performClick();
        assertEquals("796.00", total());
        tap(item(list, 0, 0).findViewById(R.id.iv_item_cart_plus));
        // The saved count and the label are awaited, not asserted, because each change goes
        // through a server request first.
        waitFor(() -> serverNum(0) == 3);
        waitFor(() -> "1194.00".equals(total()));
        assertEquals("3", text(item(list, 0, 0), R.id.tv_item_cart_number));
        tap(item(list, 0, 0).findViewById(R.id.iv_item_cart_reduce));
        waitFor(() -> serverNum(0) == 2);
        waitFor(() -> "796.00".equals(total()));

        // Tapping the line's content opens the goods details with that line's product and company
        // codes.
        tap(item(list, 0, 0).findViewById(R.id.rl_item_cart_content));
        Intent details = waitStarted(GoodsDetailsActivity.class);
        assertEquals("P1001", details.getStringExtra("productCode"));
        assertEquals("C001", details.getStringExtra("companyCode"));
    }

    @Test
    public void typedQuantityIsSentAndTheLastUnitGoesOnlyAfterConfirming() throws Exception {
        login();
        addToCart("P3004", "C003", 2);
        RecyclerView list = openCart(1);
        // Tapping the number opens a quantity dialog, and confirming it while the field is empty
        // only gives a toast.
        tap(item(list, 0, 0).findViewById(R.id.tv_item_cart_number));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请输入数量", toastOf(dialog.findViewById(R.id.tv_confirm)));
        // more than the stock of 100: refused, and the total keeps the server's 2
        ((EditText) dialog.findViewById(R.id.et_num)).setText("500");
        assertEquals("库存不足", toastOf(dialog.findViewById(R.id.tv_confirm)));
        // Ticking the line shows 2 × 29.90 = 59.80, which proves the refused 500 was not applied.
        item(list, 0, 0).findViewById(R.id.cb_item_cart_single).performClick();
        assertEquals("59.80", total());
        tap(item(list, 0, 0).findViewById(R.id.tv_item_cart_number));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_num)).setText("1");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> serverNum(0) == 1);

        // At a quantity of 1, minus asks to delete the line instead of going to 0; determine
        // confirms, and the server cart empties.
        tap(item(list, 0, 0).findViewById(R.id.iv_item_cart_reduce));
        assertEquals("确定删除吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message_message));
        determine();
        waitFor(() -> serverCart().isEmpty());
    }

    @Test
    public void swipeAndShopDeleteRemoveOnlyWhatWasChosen() throws Exception {
        login();
        addToCart("P1004", "C001", 1);
        addToCart("P3004", "C003", 1);
        RecyclerView list = openCart(2);
        // swipe the first shop's item open and tap its delete button
        SwipeMenuLayout swiped = (SwipeMenuLayout) item(list, 0, 0);
        swiped.smoothOpenRightMenu(0);
        swiped.computeScroll();
        ((ViewGroup) swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();
        determine();
        waitFor(() -> serverCart().size() == 1);
        assertEquals("C003", serverCart().getJSONObject(0).getString("companyCode"));

        // The list reloads to one shop, and tapping that shop's delete button with nothing ticked
        // gives a toast and deletes nothing.
        waitFor(() -> countShops(list) == 1);
        assertEquals("请选择商品", toastOf(row(list, 0).findViewById(R.id.btn_cart_delete)));
        // The shop's own checkbox ticks its single 29.90 line.
        row(list, 0).findViewById(R.id.cb_item_cart_all).performClick();
        assertEquals("29.90", total());
        row(list, 0).findViewById(R.id.btn_cart_delete).performClick();
        determine();
        waitFor(() -> serverCart().isEmpty());
        // Once the cart is empty, both the toolbar's right action and the select-all bar are
        // hidden.
        waitFor(() -> cart.findViewById(R.id.tv_toolbar_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, cart.findViewById(R.id.rl_cart_all).getVisibility());
    }

    @Test
    public void selectAllAndManageModeDeleteCheckedGoodsOfEveryShop() throws Exception {
        login();
        addToCart("P1004", "C001", 1);
        addToCart("P2004", "C002", 1);
        addToCart("P3004", "C003", 1);
        RecyclerView list = openCart(3);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_cart_all).getVisibility());
        // Select-all toggles. Three shops at one unit each total 192.90, a second click clears the
        // total to 0.00, and a third ticks everything again. Unticking shop 2 (29.90) then leaves
        // 192.90 − 29.90 = 163.00.
        click(cart.findViewById(R.id.rl_cart_all));
        assertEquals("192.90", total());
        click(cart.findViewById(R.id.rl_cart_all));
        assertEquals("0.00", total());
        click(cart.findViewById(R.id.rl_cart_all));
        row(list, 2).findViewById(R.id.cb_item_cart_all).performClick();
        assertEquals("163.00", total());

        // The toolbar's right action switches to manage mode. Its own delete button removes the
        // ticked goods of every shop at once, so only shop C003 is left.
        click(cart.findViewById(R.id.tv_toolbar_right));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.fl_cart_manager).getVisibility());
        click(cart.findViewById(R.id.fl_cart_manager).findViewById(R.id.btn_cart_delete));
        determine();
        waitFor(() -> serverCart().size() == 1);
        assertEquals("C003", serverCart().getJSONObject(0).getString("companyCode"));
        waitFor(() -> countShops(list) == 1);
    }

    @Test
    public void checkoutTakesOneShopAndNeedsASelection() throws Exception {
        login();
        addToCart("P1004", "C001", 2);
        addToCart("P3004", "C003", 1);
        RecyclerView list = openCart(2);
        // Submitting with nothing ticked gives a toast and starts no screen.
        assertEquals("请选择商品", toastOf(cart.findViewById(R.id.btn_cart_submit)));

        // Even with both shops ticked, submit sends a single shop, the first (C001), as JSON in
        // OrdersData, with its 2 units of P1004.
        click(cart.findViewById(R.id.rl_cart_all));
        click(cart.findViewById(R.id.btn_cart_submit));
        Intent confirm = waitStarted(ConfirmOrderActivity.class);
        AppShopCart order = JSON.parseObject(confirm.getStringExtra("OrdersData"), AppShopCart.class);
        assertEquals("C001", order.getCompanyCode());
        assertEquals(1, order.getAppShopCartItemList().size());
        assertEquals("P1004", order.getAppShopCartItemList().get(0).getProductCode());
        assertEquals(2, order.getAppShopCartItemList().get(0).getNum());
    }

    @Test
    public void emptyCartOffersShoppingAndHidesManagement() throws Exception {
        login();
        // openCart(0) returns at once, so the empty view's row is awaited separately.
        RecyclerView list = openCart(0);
        waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.btn_no_cart_visit) != null);
        assertEquals(View.GONE, cart.findViewById(R.id.tv_toolbar_right).getVisibility());
        // The empty view's button switches to the home tab and hides the cart fragment.
        click(row(list, 0).findViewById(R.id.btn_no_cart_visit));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) assertFalse(f.isHidden());
            if (f instanceof ShoppingCartFragment) assertTrue(f.isHidden());
        }
    }

    /**
     * First ShoppingCartFragment in the manager, or null if there is none.
     */
    private static Fragment cartOf(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) if (f instanceof ShoppingCartFragment) return f;
        return null;
    }

    @Test
    public void theCartListsItsShopsAgainWhenItsViewOrScreenIsMadeAgain() throws Exception {
        login();
        addToCart("P3004", "C003", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) controller.get().findViewById(R.id.nv_main_bottom)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment shown = cartOf(fm);
        // Detaching and attaching destroys and rebuilds the fragment's view. commitNow runs each
        // step at once, and cartOf is called inside the wait so that the rebuilt view is the one
        // read.
        fm.beginTransaction().detach(shown).commitNow();
        fm.beginTransaction().attach(shown).commitNow();
        waitFor(() -> countShops(cartOf(fm).getView().findViewById(R.id.rv_cart_list)) == 1);
        // the system recreates the screen: the cart it restores loads again
        FragmentManager restored = controller.recreate().get().getSupportFragmentManager();
        waitFor(() -> countShops(cartOf(restored).getView().findViewById(R.id.rv_cart_list)) == 1);
    }

    @Test
    public void anExpiredLoginSendsTheCartToTheLoginScreen() throws Exception {
        login();
        // Replaces the token saved by login; the test expects the cart's load to answer by
        // starting LoginActivity.
        AppConstants.getInstance().setToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.nv_main_bottom)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitStarted(LoginActivity.class);
    }
}
