/*
 * Pairs a home page view, bound to its presenter type through BaseView's type argument, with a
 * presenter whose calls each take a page index: first load, pull down, pull up and keyword search.
 * Results come back as hot goods entities, a company list and search items.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.hot.HotGoodsEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;

import java.util.List;

public class HomePageContract {

    public interface HomePageView extends BaseView<IHomePagePresenter> {
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void getRefreshedHotGoodsData(HotGoodsEntity entity);
        void getHomePageCategoryData(List<Company> merchantList);
        void getHomePageRecommendData(HotGoodsEntity entity);
        void getHomePageSearchData(SearchItemsEntity entity);
    }

    public interface IHomePagePresenter {
        void obtain(int pageIndex);
        void pullDown(int pageIndex);
        void pullUp(int pageIndex);
        void searchAction(int pageIndex, String keyword);
    }
}
