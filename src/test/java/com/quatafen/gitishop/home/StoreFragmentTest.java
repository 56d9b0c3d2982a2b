/*
 * Tests StoreFragment, the home tab showing the nearest shop with its goods, categories, cart bar
 * and a drawer of shops to switch between. A StoreFragmentPresenter is built with the fragment
 * before the fragment is hosted, and host() puts the fragment in an activity. The first test
 * grants location and storage. The second grants storage only and refuses location, and a shop
 * must still appear.
 */
package com.quatafen.gitishop.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchGoodsActivity;
import com.quatafen.gitishop.fragment.StoreFragment;
import com.quatafen.gitishop.presenter.StoreFragmentPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreFragmentTest extends HomeTestBase {

    @Test
    public void nearestStoreShowsSwitchesAddsToCartAndSearches() throws Exception {
        login();
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFragment store = StoreFragment.newInstance();
        // The presenter isn't kept; the test relies on it linking itself to the fragment when it
        // is built.
        new StoreFragmentPresenter(store);
        View page = host(store).getWindow().getDecorView();
        RecyclerView goods = page.findViewById(R.id.rv_store_goods);
        // With location granted, the first shop shown is C002, with 5 goods and 3 category
        // entries.
        waitFor(() -> "合肥顺风轮胎店".equals(text(page, R.id.tv_store_name)) && goods.getAdapter().getItemCount() == 5);
        assertEquals("055165550002", text(page, R.id.tv_store_phone));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_store_category)).getAdapter().getItemCount());
        // the newer version on the server is offered
        Dialog[] update = {null};
        // The lambda can't assign a local, so the dialog with a tv_title is kept in a one-element
        // array.
        waitFor(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_title) != null).findFirst().orElse(null)) != null);
        assertEquals("是否升级到1.2.1版本", text(update[0].getWindow().getDecorView(), R.id.tv_title));

        tap(goods, 0, R.id.iv_item_store_plus);
        waitFor(() -> "购物车(1)".equals(text(page, R.id.tv_mall_cart_number)));

        // the drawer's shops: switch to the first; its cart bar holds its own lines only
        tap((RecyclerView) page.findViewById(R.id.company_recycler_view), 0, 0);
        waitFor(() -> "合肥安达汽车服务中心".equals(text(page, R.id.tv_store_name))
                && "售价：￥398.0".equals(text(row(goods, 0), R.id.tv_item_store_cost)));
        tap(goods, 0, R.id.iv_item_store_plus);
        waitFor(() -> cartOnServer("C001").getIntValue("P1001") == 1);
        // One good at 398.0 shows as ¥ 398.00. The count stays 1 because the bar shows only this
        // shop's lines, while C002 keeps its own.
        waitFor(() -> "¥ 398.00".equals(text(page, R.id.tv_mall_cart_price)));
        assertEquals("购物车(1)", text(page, R.id.tv_mall_cart_number));
        click(page.findViewById(R.id.tv_mall_cart_clear));
        // Clearing asks for confirmation first. Afterwards C001's server cart is empty and C002
        // still holds its single line.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_message_determine).performClick();
        waitFor(() -> cartOnServer("C001").isEmpty());
        assertEquals(1, cartOnServer("C002").size());
        tap(goods, 0, R.id.rl_item_store_content);
        Intent details = nextScreen();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P1001", details.getStringExtra("productCode"));
        assertEquals("合肥安达汽车服务中心", details.getStringExtra("MerchantName"));

        // 所有, 机油, 轮胎, 保养配件: the oils stay through a refresh and a load-more that finds no more
        tap((RecyclerView) page.findViewById(R.id.rv_store_category), 1, 0);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout_store);
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        // autoLoadMore returns true, yet the state is None right after and the 2 oils remain: the
        // one page already held them all.
        assertTrue(refresh.autoLoadMore());
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(2, goods.getAdapter().getItemCount());
        click(page.findViewById(R.id.tv_shops_search));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_search)).setText("机油");
        // Confirming the popup opens SearchGoodsActivity with the current shop's code and name and
        // the typed keyword.
        click(pop.findViewById(R.id.btn_confirm));
        Intent[] next = {nextScreen()};
        assertEquals(SearchGoodsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("C001", next[0].getStringExtra("MerchantCode"));
        assertEquals("合肥安达汽车服务中心", next[0].getStringExtra("MerchantName"));
        assertEquals("机油", next[0].getStringExtra("SearchKeyWord"));

        // the last category, then a shop with fewer: a refresh shows all its goods, its categories still answer
        RecyclerView categories = page.findViewById(R.id.rv_store_category);
        tap(categories, 3, 0);
        waitFor(() -> "售价：￥35.0".equals(text(row(goods, 0), R.id.tv_item_store_cost)));
        // Drawer position 1 goes back to C002, after the last category of C001 was chosen.
        tap((RecyclerView) page.findViewById(R.id.company_recycler_view), 1, 0);
        waitFor(() -> "合肥顺风轮胎店".equals(text(page, R.id.tv_store_name)) && goods.getAdapter().getItemCount() == 5);
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(5, goods.getAdapter().getItemCount());
        // Tab 2 of C002 holds 2 goods, the first at 128.0.
        tap(categories, 2, 0);
        waitFor(() -> "售价：￥128.0".equals(text(row(goods, 0), R.id.tv_item_store_cost)));
        assertEquals(2, goods.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedLocationStillFindsTheStore() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFragment store = StoreFragment.newInstance();
        new StoreFragmentPresenter(store);
        AppCompatActivity host = host(store);
        // Location is refused after hosting, and the shop shown is then C001.
        refuseLocation(host);
        View page = host.getWindow().getDecorView();
        RecyclerView goods = page.findViewById(R.id.rv_store_goods);
        waitFor(() -> "合肥安达汽车服务中心".equals(text(page, R.id.tv_store_name)) && goods.getAdapter().getItemCount() == 5);
    }
}
