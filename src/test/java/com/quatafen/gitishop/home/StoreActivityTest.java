/*
 * Tests StoreActivity, one shop's page of category tabs and goods, and SearchGoodsActivity, the
 * in-shop search it opens. Each test logs in first, then checks effects both on screen and on the
 * server, through cartOnServer, which reads a shop's cart by product code. openStore opens C001
 * and waits until its 5 goods and 4 category entries have loaded. It also sets the store and goods
 * fields that page() and the assertions rely on.
 */
package com.quatafen.gitishop.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchGoodsActivity;
import com.quatafen.gitishop.activity.merchant.StoreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreActivityTest extends HomeTestBase {

    /**
     * Set by openStore, or directly in storeSearchPagesToTheLastGood; page() reads store, so it
     * must be set first.
     */
    private StoreActivity store;
    private RecyclerView goods;

    /** Opens C001's store as the home page's shop grid does. */
    private void openStore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)
                .putExtra("companyCode", "C001").putExtra("companyName", "合肥安达汽车服务中心").putExtra("logo", "c001.png");
        store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        goods = store.findViewById(R.id.rv_store_goods);
        RecyclerView classes = store.findViewById(R.id.rv_store_category);
        waitFor(() -> goods.getAdapter().getItemCount() == 5 && classes.getAdapter().getItemCount() == 4);
    }

    /**
     * The decor view is searched instead of the activity, for views such as the cart label that
     * sit anywhere in the window.
     */
    private View page() {
        return store.getWindow().getDecorView();
    }

    @Test
    public void storeListsGoodsByCategoryAddsToCartAndOpensDetails() throws Exception {
        login();
        openStore();
        assertEquals("合肥安达汽车服务中心", text(page(), R.id.tv_store_name));
        assertEquals("购物车(0)", text(page(), R.id.tv_mall_cart_number));
        // scrolling the goods up folds the header into its one-line bar; back at the top it unfolds
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 100);
        goods.scrollBy(0, 1000);
        // Scrolled away from the top, the full header rl_store_top hides and the one-line bar
        // rl_store_top_behind shows.
        assertEquals(View.GONE, store.findViewById(R.id.rl_store_top).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_store_top_behind).getVisibility());
        goods.scrollBy(0, -1000);
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_store_top).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.rl_store_top_behind).getVisibility());
        // The plus on row 0 adds P1001. The server cart is awaited first, then the label that
        // follows it.
        tap(goods, 0, R.id.iv_item_store_plus);
        waitFor(() -> cartOnServer("C001").getIntValue("P1001") == 1);
        waitFor(() -> "购物车(1)".equals(text(page(), R.id.tv_mall_cart_number)));

        // 所有, 机油, 轮胎, 保养配件
        tap((RecyclerView) store.findViewById(R.id.rv_store_category), 2, 0);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = store.findViewById(R.id.refresh_layout_store);
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        // Neither the refresh nor the load-more changes the one row, and afterwards autoLoadMore
        // returns false because the last page is known.
        assertEquals(1, goods.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        tap(goods, 0, R.id.rl_item_store_content);
        Intent details = nextScreen();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P1003", details.getStringExtra("productCode"));
        assertEquals("C001", details.getStringExtra("companyCode"));
        assertEquals("合肥安达汽车服务中心", details.getStringExtra("MerchantName"));

        // Adding from a filtered tab goes to the same shop cart, under P1003.
        tap(goods, 0, R.id.iv_item_store_plus);
        waitFor(() -> cartOnServer("C001").getIntValue("P1003") == 1);
    }

    @Test
    public void searchInTheStoreKeepsTheCategoryAndAddsToCart() throws Exception {
        login();
        openStore();
        // Tab 1 is 机油, with 2 goods.
        tap((RecyclerView) store.findViewById(R.id.rv_store_category), 1, 0);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        EditText box = store.findViewById(R.id.edt_shops_search);
        search(box, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(box, "机油");
        Intent[] next = {nextScreen()};
        assertEquals(SearchGoodsActivity.class.getName(), next[0].getComponent().getClassName());
        // MerchantCode keeps the search within C001.
        assertEquals("C001", next[0].getStringExtra("MerchantCode"));

        // The results come in with the intent, so the count is checked without waiting.
        SearchGoodsActivity results = Robolectric.buildActivity(SearchGoodsActivity.class, next[0]).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_search_items);
        // only the oils of the category, not the oil filter
        assertEquals(2, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = results.findViewById(R.id.refresh_layout_search);
        // The refresh keeps the category filter: still 2 rows.
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 of the results is P1002, as the server cart shows.
        tap(list, 1, R.id.iv_item_store_plus);
        waitFor(() -> cartOnServer("C001").getIntValue("P1002") == 1);
        View page = results.getWindow().getDecorView();
        waitFor(() -> "购物车(1)".equals(text(page, R.id.tv_mall_cart_number)));

        EditText again = results.findViewById(R.id.edt_shops_search);
        search(again, "壳牌");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0, 0);
        assertEquals("P1002", nextScreen().getStringExtra("productCode"));
        // The server finds nothing, so the toast is awaited rather than read at once.
        search(again, "不存在的商品");
        assertEquals("抱歉，没有找到相关商品/店铺", waitForToast());

        // results passed in without a goods list still show the shop's cart
        SearchGoodsActivity bare = Robolectric.buildActivity(SearchGoodsActivity.class,
                new Intent(next[0]).putExtra("SearchItems", "{\"totalPage\":0}")).setup().get();
        waitFor(() -> "购物车(1)".equals(text(bare, R.id.tv_mall_cart_number)));
    }

    @Test
    public void storeSearchPagesToTheLastGood() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)
                .putExtra("companyCode", "C003").putExtra("companyName", "庐阳汽配商城");
        store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        goods = store.findViewById(R.id.rv_store_goods);
        // C003 has more goods than fit on one page, so the first load shows 10.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        // from a category of one page (机油) to 火花塞, the goods page on again
        RecyclerView classes = store.findViewById(R.id.rv_store_category);
        waitFor(() -> classes.getAdapter().getItemCount() == 4);
        tap(classes, 1, 0);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        tap(classes, 3, 0);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true: after the single-page 机油 tab, switching to tab 3 allows
        // paging again.
        assertTrue(((SmartRefreshLayout) store.findViewById(R.id.refresh_layout_store)).autoLoadMore());
        waitFor(() -> goods.getAdapter().getItemCount() == 20);
        search((EditText) store.findViewById(R.id.edt_shops_search), "火花塞");
        // The results screen is built from the intent that the store sent.
        SearchGoodsActivity results = Robolectric.buildActivity(SearchGoodsActivity.class, nextScreen()).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_search_items);
        assertEquals(10, list.getAdapter().getItemCount());
        pagesToTheLastSparkPlug(list, (SmartRefreshLayout) results.findViewById(R.id.refresh_layout_search));
    }

    @Test
    public void addingOutOfStockGoodsIsRefused() throws Exception {
        login();
        openStore();
        // Row 4 cannot be added, so the server's refusal shows as a toast instead of a cart
        // change.
        tap(goods, 4, R.id.iv_item_store_plus);
        assertEquals("加入购物车失败", waitForToast());
    }
}
