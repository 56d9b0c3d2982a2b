/*
 * Tests the home page fragment hosted in a plain activity: hot goods paged in tens, the header
 * with its shops grid and banner, opening goods and shops, and search by goods or by shop.
 * Location is refused in the test, so the page works without a position.
 */
package com.quatafen.gitishop.home;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchItemsActivity;
import com.quatafen.gitishop.activity.merchant.ShopsActivity;
import com.quatafen.gitishop.activity.merchant.StoreActivity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.fragment.HomePageFragment;
import com.quatafen.gitishop.presenter.HomePagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomePageFragmentTest extends HomeTestBase {

    @Test
    public void hotGoodsAndShopsListPageByPageAndOpen() throws Exception {
        // The latitude is shared app state. Resetting it to 0 makes the later check show that this
        // page took no position of its own.
        AppConstants.getInstance().setLatitude(0);
        HomePageFragment page = HomePageFragment.newInstance();
        // The presenter is built with the page and not kept here.
        new HomePagePresenter(page);
        AppCompatActivity activity = host(page);
        View root = page.getView();
        RecyclerView hot = root.findViewById(R.id.rv_homepage_grid);
        // the shops' grid is in the list's header
        RecyclerView shops = row(hot, 0).findViewById(R.id.rv_homepage_classify);
        // the header row, then the first 10 hot goods
        waitFor(() -> hot.getAdapter().getItemCount() == 11 && shops.getAdapter().getItemCount() == 3);
        // no position is taken before the location permission is answered, nor after a refusal
        assertEquals(0, AppConstants.getInstance().getLatitude(), 0);
        refuseLocation(activity);
        // After the refusal the page records -1 as the latitude.
        waitFor(() -> AppConstants.getInstance().getLatitude() == -1);
        ViewGroup banner = row(hot, 0).findViewById(R.id.banner_homepage);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout_homepage);
        // Each load-more adds one page: 11, then 21, 31, and finally 36 when the last page brings
        // only 5.
        for (int count : new int[]{21, 31, 36}) {
            refresh.autoLoadMore();
            waitFor(() -> hot.getAdapter().getItemCount() == count);
        }
        // the last page ends the paging
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        // A refresh reloads only the first page: the header plus 10 goods.
        waitFor(() -> hot.getAdapter().getItemCount() == 11);

        // Row 1 is the first hot item (row 0 is the header); childId 0 taps the row itself.
        tap(hot, 1, 0);
        Intent details = nextScreen();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertFalse(details.getStringExtra("productCode").isEmpty());
        assertFalse(details.getStringExtra("MerchantName").isEmpty());
        assertFalse(text(row(hot, 1), R.id.tv_item_homepage_content).trim().isEmpty());
        tap(shops, 0, 0);
        Intent store = nextScreen();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("C001", store.getStringExtra("companyCode"));
        assertEquals("合肥安达汽车服务中心", store.getStringExtra("companyName"));
        assertEquals("c001.png", store.getStringExtra("logo"));

        // A blank keyword is refused with a toast and opens nothing; search has already cleared
        // older toasts.
        search((EditText) root.findViewById(R.id.edt_homepage_search), " ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensGoodsResultsOrShopResults() throws Exception {
        Intent goods = searchFromHomePage("机油", false);
        assertEquals(SearchItemsActivity.class.getName(), goods.getComponent().getClassName());
        // Goods search passes SearchType "0" and hands over the results as JSON, here 5 goods.
        assertEquals("0", goods.getStringExtra("SearchType"));
        assertEquals(5, JSON.parseObject(goods.getStringExtra("SearchItems"), SearchItemsEntity.class).getGoodsList().size());

        Intent shops = searchFromHomePage("合肥", true);
        assertEquals(ShopsActivity.class.getName(), shops.getComponent().getClassName());
        // Shop search opens the shops list instead, with ShopsType 1, SearchType "1" and the
        // keyword itself.
        assertEquals(1, shops.getIntExtra("ShopsType", 0));
        assertEquals("1", shops.getStringExtra("SearchType"));
        assertEquals("合肥", shops.getStringExtra("SearchKeyWord"));
    }
}
