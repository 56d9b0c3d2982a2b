/*
 * Declares a shop list screen with a category listing and a keyword search, each with its own
 * first-page and refreshed callbacks. obtain takes a category code, but pullDown and pullUp take
 * only a page index. Search paging also takes a shops type and a search type.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;

public class ShopsContract {

    public interface IShopsView {
        void getShopsData(ShopsEntity entity);
        void getShopsSearchData(SearchItemsEntity entities);
        void getRefreshedShopsData(ShopsEntity entity);
        void getRefreshedShopsSearchData(SearchItemsEntity entities);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void refreshNoData();
    }

    public interface IShopsPresenter {
        void obtain(String categoryCode, int pageIndex);
        void pullDown(int pageIndex);
        void pullUp(int pageIndex);
        void searchAction(int pageIndex, String keyword);
        void pullSearchUp(int shopsType, String searchType, int pageIndex, String keyword);
        void pullSearchDown(int shopsType, String searchType, int pageIndex, String keyword);
    }
}
