/*
 * Pairs a cart presenter with a view bound to it by BaseView's type argument. The view receives a
 * list of AppShopCart, while submit and deleteMore each take one AppShopCart and answer through
 * jumpToConfirmActivity and deleteCartMore.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.merchant.AppShopCart;

import java.util.List;

public class ShoppingCartContract {

    public interface ShoppingCartView extends BaseView<IShoppingCartPresenter> {
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void getShoppingCartData(List<AppShopCart> carts);
        void jumpToConfirmActivity(AppShopCart carts);
        void deleteCartMore();
    }

    public interface IShoppingCartPresenter {
        void obtain();
        void submit(AppShopCart carts);
        void deleteMore(AppShopCart carts);
    }
}
