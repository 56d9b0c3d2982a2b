/*
 * Runs the shopping-cart screen without the base presenter: the constructor stores the view, makes
 * the cart model and registers itself through setPresenter, so wiring is done at construction and
 * there is no init. obtain loads the cart list and hands it to the view. submit and deleteMore
 * both refuse a cart with no selected items before acting. submit opens the confirm screen with
 * the cart; deleteMore sends a delete request and tells the view to drop the items on success.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.contract.ShoppingCartContract;
import com.quatafen.gitishop.listener.IMultipleModel;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.ShoppingCartModelImpl;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.List;

public class ShoppingCartPresenter implements ShoppingCartContract.IShoppingCartPresenter {

    private ShoppingCartContract.ShoppingCartView view;
    private IMultipleModel<AppShopCart> model;

    public ShoppingCartPresenter(ShoppingCartContract.ShoppingCartView view) {
        this.view = view;
        model = new ShoppingCartModelImpl();
        view.setPresenter(this);
    }

    @Override
    public void obtain() {
        view.showLoadingDialog();
        model.loadData(new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> beans, String message) {
                view.hideLoadingDialog();
                view.getShoppingCartData(beans);
            }

            @Override
            public void failed(String message) {
                // A failed load only closes the dialog; no message is shown.
                view.hideLoadingDialog();
            }
        });
    }

    @Override
    public void submit(AppShopCart mAppShopCart) {
        // A null item list and an empty one are both treated as "nothing selected".
        if (mAppShopCart.getAppShopCartItemList() == null || mAppShopCart.getAppShopCartItemList().size() == 0) {
            view.showToast("请选择商品");
            return;
        }
        view.jumpToConfirmActivity(mAppShopCart);
    }

    @Override
    public void deleteMore(AppShopCart shopCart) {
        String message = PacketsUtils.deleteCart(shopCart);
        // A null cart or an empty item list gets the same toast as submit, and no request is sent.
        if (shopCart == null || shopCart.getAppShopCartItemList().size() == 0) {
            view.showToast("请选择商品");
            return;
        }
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
                if (flag) {
                    view.deleteCartMore();
                }else {
                    view.showToast(message);
                 }
            }
        });
    }
}
