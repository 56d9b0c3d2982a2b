/*
 * Covers ShopsActivity, the list of shops opened either for a category code or with shop results
 * from a home page search. assertOpensStore checks the intent that a row tap sends to
 * StoreActivity. The tests switch the search type popup between shops and goods, search again, and
 * page with the SmartRefreshLayout. One test shrinks the server's page size to 1, so each
 * load-more adds exactly one shop, and restores it in a finally block.
 */
package com.quatafen.gitishop.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.SearchItemsActivity;
import com.quatafen.gitishop.activity.merchant.ShopsActivity;
import com.quatafen.gitishop.activity.merchant.StoreActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopsActivityTest extends HomeTestBase {

    /**
     * Taps the row at pos and checks that the StoreActivity intent carries code and name, plus a
     * logo named after the lower-cased code: C003 gives c003.png. pos must already be in the list.
     */
    private static void assertOpensStore(RecyclerView list, int pos, String code, String name) throws Exception {
        tap(list, pos, 0);
        Intent store = nextScreen();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(code, store.getStringExtra("companyCode"));
        assertEquals(name, store.getStringExtra("companyName"));
        assertEquals(code.toLowerCase() + ".png", store.getStringExtra("logo"));
    }

    @Test
    public void shopsOfACategoryListNearestFirstAndOpenTheirStore() throws Exception {
        // CategoryCode 01 yields two shops; row 1 is the C003 shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopsActivity.class).putExtra("CategoryCode", "01");
        ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class, intent).setup().get();
        RecyclerView list = shops.findViewById(R.id.rv_shops_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("合肥安达汽车服务中心", text(row(list, 0), R.id.tv_item_shops_name));
        SmartRefreshLayout refresh = shops.findViewById(R.id.refresh_layout_shops);
        // A refresh reloads the same two shops in the same order, so row 1 still opens C003.
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertOpensStore(list, 1, "C003", "庐阳汽配商城");

        // switched to shops, a search lists the shops found in place of the category's
        click(shops.findViewById(R.id.ll_homepage_search));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fl_homepage_ppw_search));
        // With the type set to shops, the search replaces the category's list with its single
        // match.
        search((EditText) shops.findViewById(R.id.edt_homepage_search), "庐阳");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertOpensStore(list, 0, "C003", "庐阳汽配商城");

        // all categories a shop a page: a goods search opens its results and leaves this list's page as it was
        int pageSize = server.setPageSize(1);
        try {
            ShopsActivity all = Robolectric.buildActivity(ShopsActivity.class,
                    new Intent(intent).putExtra("CategoryCode", "")).setup().get();
            RecyclerView allList = all.findViewById(R.id.rv_shops_list);
            SmartRefreshLayout allRefresh = all.findViewById(R.id.refresh_layout_shops);
            waitFor(() -> allList.getAdapter().getItemCount() == 1);
            allRefresh.autoLoadMore();
            waitFor(() -> allList.getAdapter().getItemCount() == 2);
            // A goods search here opens SearchItemsActivity and does not touch this list.
            search((EditText) all.findViewById(R.id.edt_homepage_search), "机油");
            assertEquals(SearchItemsActivity.class.getName(), nextScreen().getComponent().getClassName());
            // The next load-more still asks for this list's third page: a third row, the C003
            // shop.
            allRefresh.autoLoadMore();
            waitFor(() -> allList.getAdapter().getItemCount() == 3);
            assertEquals("庐阳汽配商城", text(row(allList, 2), R.id.tv_item_shops_name));
        } finally {
            server.setPageSize(pageSize);
        }
    }

    @Test
    public void shopSearchResultsListSearchAgainAndOpenTheirStore() throws Exception {
        ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class, searchFromHomePage("合肥", true)).setup().get();
        RecyclerView list = shops.findViewById(R.id.rv_shops_list);
        // These results arrive with the intent, so they are counted without waiting.
        assertEquals(2, list.getAdapter().getItemCount());
        assertOpensStore(list, 1, "C002", "合肥顺风轮胎店");
        SmartRefreshLayout refresh = shops.findViewById(R.id.refresh_layout_shops);
        // A load-more past the two results ends without adding rows; waiting for None keeps it
        // from overlapping the next search.
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);

        // a new search pages from its own first page: R names 20 goods of the 3 shops, two pages
        EditText box = shops.findViewById(R.id.edt_homepage_search);
        search(box, "R");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // autoLoadMore returns true because the new search started paging again from its own first
        // page.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> refresh.getState() == RefreshState.None);
        // A keyword of only spaces is refused locally, so the toast is read at once.
        search(box, "  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(box, "庐阳");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A refresh reruns the current search, so row 0 still opens C003.
        refresh.autoRefresh();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertOpensStore(list, 0, "C003", "庐阳汽配商城");
        search(box, "没有的店");
        // Here the server is asked and answers nothing, so the toast is awaited.
        assertEquals("抱歉，没有找到相关商品/店铺", waitForToast());

        // switched to goods, a search opens the goods results
        click(shops.findViewById(R.id.ll_homepage_search));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fl_homepage_ppw_search));
        search(box, "机油");
        Intent goods = nextScreen();
        assertEquals(SearchItemsActivity.class.getName(), goods.getComponent().getClassName());
        // SearchType "0" marks the results as a goods search.
        assertEquals("0", goods.getStringExtra("SearchType"));
    }
}
