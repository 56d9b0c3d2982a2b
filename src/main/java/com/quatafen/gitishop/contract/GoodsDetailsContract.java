/*
 * Declares the interface pair for a goods detail screen. The presenter loads one item by company
 * id, goods id and user code, adds a list of cart items and settles; the view receives the goods
 * entity plus cart item and cart lists.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;

import java.util.List;

public class GoodsDetailsContract {

    public interface IGoodsDetailsView {
        void getGoodsDetails(GoodsEntity entity);
        /**
         * Unlike getCartGoodsData, this callback also receives the cart count as a String.
         */
        void operateCartData(List<AppShopCartItem> itemList, String cartsNumber,List<AppShopCart> carts);
        void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IGoodsDetailsPresenter {
        void obtain(String companyId, String goodsId, String userCode);
        void addCart(List<AppShopCartItem> cartItems);
        void settle();
    }
}
