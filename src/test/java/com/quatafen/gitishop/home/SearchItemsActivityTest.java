/*
 * Drives the goods search results screen under Robolectric against the base class's test server.
 * It opens results for 机油 from the home page, searches again for 轮胎 and then 火花塞, refreshes and
 * pages, and follows a row both to goods details and to its store. Every step reuses one activity
 * and its list, so each check depends on what the previous search left behind. After the type
 * popup is switched to shops, a search that names a shop opens ShopsActivity instead.
 */
package com.quatafen.gitishop.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchItemsActivity;
import com.quatafen.gitishop.activity.merchant.ShopsActivity;
import com.quatafen.gitishop.activity.merchant.StoreActivity;

import org.junit.Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchItemsActivityTest extends HomeTestBase {

    @Test
    public void resultsSearchAgainAndOpenGoodsOrStore() throws Exception {
        // The results come in with the intent, so the first count is checked at once without
        // waiting.
        SearchItemsActivity results = Robolectric.buildActivity(SearchItemsActivity.class, searchFromHomePage("机油", false)).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_search_items);
        assertEquals(5, list.getAdapter().getItemCount());

        EditText box = results.findViewById(R.id.edt_homepage_search);
        search(box, "轮胎");
        // the tyres of every shop
        waitFor(() -> text(row(list, 0), R.id.tv_item_goods_content).contains("轮胎"));
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(text(row(list, i), R.id.tv_item_goods_content).contains("轮胎"));
        }
        // pulled down, the first page comes again; load-more goes on to the last good
        search(box, "火花塞");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = results.findViewById(R.id.refresh_layout_search);
        refresh.autoRefresh();
        // The refresh reloads the first page in place, so the count stays at one page of 10
        // instead of growing.
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, list.getAdapter().getItemCount());
        pagesToTheLastSparkPlug(list, refresh);

        String shop = text(row(list, 0), R.id.tv_item_goods_name);
        // A tap on the row itself opens details, while the row's tv_goods_enter button opens the
        // store; both intents must carry the shop name shown in row 0.
        tap(list, 0, 0);
        Intent details = nextScreen();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(shop, details.getStringExtra("MerchantName"));
        tap(list, 0, R.id.tv_goods_enter);
        Intent store = nextScreen();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The store intent must reuse the companyCode that the details intent got for the same
        // row.
        assertEquals(details.getStringExtra("companyCode"), store.getStringExtra("companyCode"));
        assertEquals(shop, store.getStringExtra("companyName"));

        click(results.findViewById(R.id.ll_homepage_search));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fl_homepage_ppw_search));
        assertEquals("店铺", text(results, R.id.tv_homepage_search));
        // An empty keyword is refused without a request, so the toast is read at once instead of
        // through waitForToast.
        search(box, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(box, "不存在的商品");
        assertEquals("抱歉，没有找到相关商品/店铺", waitForToast());
        // The search that found nothing leaves the list as the spark-plug paging left it, at 21
        // rows.
        assertEquals(21, list.getAdapter().getItemCount());
        // a shop found by its name alone
        search(box, "庐阳");
        Intent shops = nextScreen();
        assertEquals(ShopsActivity.class.getName(), shops.getComponent().getClassName());
        // The ShopsActivity is built from the intent that was sent, showing the single shop that
        // the keyword matched.
        RecyclerView found = Robolectric.buildActivity(ShopsActivity.class, shops).setup().get().findViewById(R.id.rv_shops_list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("庐阳汽配商城", text(row(found, 0), R.id.tv_item_shops_name));
    }
}
