/*
 * Exercises ShopActivity, a zone of goods shown in a grid, with a category grid and a list mode.
 * It is opened in three ways: with no extras (the tyre zone over all goods), with companyCode C001
 * (one shop), and with keyWord 机油 (the oil zone). The tests drive the SmartRefreshLayout directly
 * and wait for grid counts that follow from pages of 10, so 10, 20, 30 and 35 trace the paging of
 * 35 goods. server.answerNext scripts one failing reply to check that a failed load-more does not
 * move the page on.
 */
package com.quatafen.gitishop.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.ShopActivity;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopActivityTest extends HomeTestBase {

    /**
     * Runs the activity through setup, up to resumed, and returns it; each test builds its own
     * instance.
     */
    private static ShopActivity start(Intent intent) {
        return Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
    }

    /**
     * The intent carries no extras, which gives the default zone whose title is checked below.
     */
    private static Intent listing() {
        return new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
    }

    @Test
    public void tyreZoneListsAllGoodsPageByPageAndOpensDetails() throws Exception {
        ShopActivity shop = start(listing());
        GridView grid = shop.findViewById(R.id.m_hgoods_gv);
        assertEquals("轮胎专区", text(shop.getWindow().getDecorView(), R.id.tv_toolbar_title));
        waitFor(() -> grid.getCount() == 10);
        SmartRefreshLayout refresh = shop.findViewById(R.id.refreshLayout);
        // a refresh empties the grid at once, then shows the first page again
        refresh.autoRefresh();
        // This is checked right after autoRefresh without waiting: the grid is cleared before the
        // reply arrives.
        assertEquals(0, grid.getCount());
        waitFor(() -> grid.getCount() == 10);
        // a load-more that fails ends, and the next one asks for the same page
        server.answerNext("queryProduct", "{\"resultCode\":\"FAIL\",\"resultMsg\":\"系统繁忙，请稍后再试\"}");
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        // Had the failed call advanced the page, one page would be skipped and the grid would
        // never reach 35.
        for (int count : new int[]{20, 30, 35}) {
            refresh.autoLoadMore();
            waitFor(() -> grid.getCount() == count);
        }
        // autoLoadMore returns false once the last page has been loaded and no more data is
        // flagged.
        assertFalse(refresh.autoLoadMore());

        // Index 34 is the 35th and last good; the click passes it as both position and id, with no
        // view.
        GoodsEntity last = (GoodsEntity) grid.getAdapter().getItem(34);
        grid.performItemClick(null, 34, 34);
        Intent details = nextScreen();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(last.getProductCode(), details.getStringExtra("productCode"));
        assertEquals(last.getCompanyCode(), details.getStringExtra("companyCode"));

        // the categories follow the shop of the goods found: those of C003 for its spark plugs
        ((EditText) shop.findViewById(R.id.m_search_et)).setText("火花塞");
        click(shop.findViewById(R.id.tv_search));
        GridView classes = shop.findViewById(R.id.m_pin_gv);
        // Both conditions are awaited because the category grid reloads separately from the goods
        // after a search.
        waitFor(() -> grid.getCount() == 10
                && "C003".equals(((StoreCategoryEntity) classes.getAdapter().getItem(0)).getCompanyCode()));
        classes.performItemClick(null, 2, 2);
        waitFor(() -> grid.getCount() == 10);
    }

    @Test
    public void searchCategoryAndListModeShowTheMatchingGoods() throws Exception {
        // With companyCode C001 the zone is limited to that shop: 5 goods and 3 categories.
        ShopActivity shop = start(listing().putExtra("companyCode", "C001"));
        GridView grid = shop.findViewById(R.id.m_hgoods_gv);
        GridView classes = shop.findViewById(R.id.m_pin_gv);
        waitFor(() -> grid.getCount() == 5 && classes.getCount() == 3);
        // m_change_iv switches to the ListView, which must show the same 5 goods.
        click(shop.findViewById(R.id.m_change_iv));
        ListView list = shop.findViewById(R.id.m_vgoods_lv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(5, list.getCount());
        ((EditText) shop.findViewById(R.id.m_search_et)).setText("机油");
        click(shop.findViewById(R.id.tv_search));
        // 美孚, 壳牌 and the oil filter of C001
        waitFor(() -> list.getCount() == 3);

        // the category 轮胎 of C001 holds no oil: the empty view shows
        classes.performItemClick(null, 1, 1);
        waitFor(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.m_empty_tv).getVisibility());

        ((EditText) shop.findViewById(R.id.m_search_et)).setText("  ");
        click(shop.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        // The left toolbar icon finishes the activity.
        click(shop.findViewById(R.id.iv_toolbar_left));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void oilZoneOpensWithItsGoods() throws Exception {
        // The keyWord extra sets both the title and the filter, so every one of the 5 goods names
        // 机油.
        ShopActivity shop = start(listing().putExtra("keyWord", "机油"));
        assertEquals("机油专区", text(shop.getWindow().getDecorView(), R.id.tv_toolbar_title));
        GridView grid = shop.findViewById(R.id.m_hgoods_gv);
        waitFor(() -> grid.getCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals(true, ((GoodsEntity) grid.getAdapter().getItem(i)).getProductName().contains("机油"));
        }
    }
}
