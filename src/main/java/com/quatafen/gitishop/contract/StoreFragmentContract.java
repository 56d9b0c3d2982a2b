/*
 * Declares the store fragment's view and presenter. The presenter loads categories, goods pages
 * and search results by merchant or company code, page index and category code; it also looks up a
 * company by code or by location and adds to carts. The view is bound through BaseView's type
 * argument, receives each result through its own callback and ends a refresh through endRefresh.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;

import java.util.List;

public class StoreFragmentContract {

    public interface IStoreView extends BaseView<IStorePresenter> {
        void endRefresh();
        void getStoreCategory(List<StoreCategoryEntity> categoryEntities);
        void getGoodsInfoData(GoodsInfoEntity entity);
        void getRefreshedGoodsData(GoodsInfoEntity entity);
        void getSearchItemsData(SearchItemsEntity entity);
        /**
         * getCompany takes a list while showCompanyInfo takes one Company; the matching lookups
         * are queryCompany by code and queryCompanyByLocation with no arguments.
         */
        void getCompany(List<Company> companies);
        void getLoadMoreGoodsData(GoodsInfoEntity entity);
        void showCompanyInfo(Company company);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        /**
         * Also carries the AppShopCart list, which operateCartData in StoreContract lacks.
         */
        void operateCartData(List<AppShopCartItem> itemList, String cartsNumber, List<AppShopCart> carts);
        void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts);
    }

    public interface IStorePresenter {
        void obtain(String merchantCode, int pageIndex, String categoryCode);
        void obtainGoodsData(String merchantCode, int pageIndex, String categoryCode);
        void pullDown(int pageIndex, String categoryCode);
        void pullUp(int pageIndex, String categoryCode);
        void searchAction(String companyCode, int pageIndex, String keyword, String categoryCode);
        void refresh(String merchantCode, int pageIndex, String categoryCode);
        void queryCompany(String companyCode);
        void queryCompanyByLocation();
        void addCart(String productCode, String companyCode, String companyName);
        void requestCategory(String companyId);
        void obtainCartsData(String merchantCode);
    }
}
