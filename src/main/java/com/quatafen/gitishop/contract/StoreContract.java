/*
 * Declares a store screen. The presenter works by merchant or company code, page index and
 * category code, and adds to the cart by product code and company. The view receives categories,
 * goods pages, search results and cart data. Unlike StoreFragmentContract, neither interface
 * extends a base interface.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;

import java.util.List;

public class StoreContract {

    public interface IStoreView  {
        void getStoreCategory(List<StoreCategoryEntity> categoryEntities);
        void getGoodsInfoData(GoodsInfoEntity entity);
        void getRefreshedGoodsData(GoodsInfoEntity entity);
        void getSearchItemsData(SearchItemsEntity entity);
        /**
         * Takes only the cart item list and the count string, while getCartGoodsData also receives
         * the AppShopCart list.
         */
        void operateCartData(List<AppShopCartItem> itemList, String cartsNumber);
        void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IStorePresenter {
        void obtain(String merchantCode, int pageIndex, String categoryCode);
        void obtainGoodsData(String merchantCode, int pageIndex, String categoryCode);
        /**
         * pullDown and pullUp take no merchant code, unlike obtain and obtainGoodsData.
         */
        void pullDown(int pageIndex, String categoryCode);
        void pullUp(int pageIndex, String categoryCode);
        void searchAction(String companyCode, int pageIndex, String keyword, String categoryCode);
        void addCart(String productCode, String companyCode, String companyName);
        void obtainCartsData(String merchantCode);
    }
}
