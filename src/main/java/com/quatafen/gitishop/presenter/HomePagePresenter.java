/*
 * Presents the home page. A first load and a pull-down refresh both fetch the company category
 * list and a page of hot goods, a pull-up fetches only a further page of hot goods, and a search
 * fetches keyword results. Unlike the other presenters here, it does not extend BasePresenter; it
 * keeps the view given to its constructor and registers itself on that view. Pull-down and pull-up
 * results both go to getRefreshedHotGoodsData.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.bean.hot.HotGoodsEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.contract.HomePageContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.HomePageModelImpl;
import com.quatafen.gitishop.model.impl.IHomePageModel;

import java.util.List;

public class HomePagePresenter implements HomePageContract.IHomePagePresenter {
    private IHomePageModel model;
    private HomePageContract.HomePageView view;

    public HomePagePresenter(HomePageContract.HomePageView mView) {
        this.view = mView;
        model = new HomePageModelImpl();
        mView.setPresenter(this);
    }

    /**
     * The loading dialog shown here is closed only by the hot-goods callbacks, so the category
     * callback just forwards its list.
     */
    @Override
    public void obtain(int pageIndex) {
        view.showLoadingDialog();
        model.loadHomePageData(pageIndex, new MultipleObjectCallBack<Company>() {
            @Override
            public void succeed(List<Company> entities, String message) {
                view.getHomePageCategoryData(entities);
            }

            @Override
            public void failed(String message) {

            }
        }, new SingleObjectCallBack<HotGoodsEntity>() {
            @Override
            public void succeed(HotGoodsEntity entity, String message) {
                view.hideLoadingDialog();
                view.getHomePageRecommendData(entity);
            }

            @Override
            public void failed(String message) {
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * No loading dialog is shown for searches, and a failure is shown as a toast.
     */
    @Override
    public void searchAction(int pageIndex, String keyword) {
        model.searchItemInfo(pageIndex, keyword, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity searchItemsEntity, String message) {
                view.getHomePageSearchData(searchItemsEntity);
            }

            @Override
            public void failed(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * Fetches only hot goods for the given page. The result goes to getRefreshedHotGoodsData, as
     * with a pull-down refresh, and a failure shows a toast.
     */
    @Override
    public void pullUp(int pageIndex) {
        model.loadHotGoodsData(pageIndex, new SingleObjectCallBack<HotGoodsEntity>() {
            @Override
            public void succeed(HotGoodsEntity entity, String message) {
                view.getRefreshedHotGoodsData(entity);
            }

            @Override
            public void failed(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * Repeats obtain's two requests without showing the loading dialog. Hot goods go to
     * getRefreshedHotGoodsData instead of getHomePageRecommendData, and category failures are
     * ignored.
     */
    @Override
    public void pullDown(int pageIndex) {
        model.loadHomePageData(pageIndex, new MultipleObjectCallBack<Company>() {
            @Override
            public void succeed(List<Company> entities, String message) {
                view.getHomePageCategoryData(entities);
            }

            @Override
            public void failed(String message) {

            }
        }, new SingleObjectCallBack<HotGoodsEntity>() {
            @Override
            public void succeed(HotGoodsEntity entity, String message) {
                view.getRefreshedHotGoodsData(entity);
            }

            @Override
            public void failed(String message) {
                view.hideLoadingDialog();
            }
        });
    }
}
