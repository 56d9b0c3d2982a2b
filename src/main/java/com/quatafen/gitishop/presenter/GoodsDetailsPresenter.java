/*
 * Drives a product details screen. obtain fetches the product and, through a second callback, the
 * user's shopping carts, and addCart puts the shown product into the cart. obtain keeps the
 * company code, product code and loaded GoodsEntity in fields, and addCart reads all three, so
 * addCart depends on an earlier successful obtain. Whether a login token is present decides which
 * callback closes the loading dialog.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.GoodsDetailsContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.GoodsDetailsModel;
import com.quatafen.gitishop.model.impl.IGoodsDetailsModel;
import com.quatafen.gitishop.utils.AppStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsContract.IGoodsDetailsView>
        implements GoodsDetailsContract.IGoodsDetailsPresenter {
    private IGoodsDetailsModel model;
    private String productCode;
    private String companyCode;
    private GoodsEntity mGoodsEntity;

    public GoodsDetailsPresenter() {
        this.model = new GoodsDetailsModel();
    }

    @Override
    public void init() {

    }

    @Override
    public void obtain(String companyCode, String productCode, String userCode) {
        this.productCode = productCode;
        this.companyCode = companyCode;
        getView().showLoadingDialog();

        model.loadGoodsDetailsData(companyCode, productCode, userCode, new SingleObjectCallBack<GoodsEntity>() {
            @Override
            public void succeed(GoodsEntity entity, String message) {
                // 先根据是否登录加载页面,如果用户已经登录,则必须再次加载购物车数据后才可以
                if (AppStringUtils.isEmpty(AppConstants.getInstance().getToken())) getView().hideLoadingDialog();
                mGoodsEntity = entity;
                getView().getGoodsDetails(entity);
            }

            // The same token check applies on failure, so for a logged-in user the dialog is left
            // open for the cart callbacks to close. No message is shown for a failed goods load.
            @Override
            public void failed(String message) {
                if (AppStringUtils.isEmpty(AppConstants.getInstance().getToken())) getView().hideLoadingDialog();
            }
        }, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> entities, String message) {
                // Every cart's items are merged into one flat list. For example, two carts holding
                // 2 and 3 items give a 5-item list, which goes to the view together with the
                // original carts.
                List<AppShopCartItem> items = new ArrayList<>();
                for (AppShopCart cart : entities) {
                    items.addAll(cart.getAppShopCartItemList());
                }
                getView().getCartGoodsData(items, entities);
                getView().hideLoadingDialog();
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void addCart(List<AppShopCartItem> items) {
        getView().showLoadingDialog();
        // The company name comes from mGoodsEntity, which is set only when obtain's goods callback
        // succeeds. On success the carts returned by the server are flattened into one item list,
        // as in obtain, and passed to operateCartData with "1". On failure the message is shown
        // and the dialog closes.
        model.addCart(productCode, companyCode, mGoodsEntity.getCompanyName(), new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> entities, String message) {
                getView().hideLoadingDialog();
                List<AppShopCartItem> items = new ArrayList<>();
                for (AppShopCart cart : entities) {
                    items.addAll(cart.getAppShopCartItemList());
                }

                getView().operateCartData(items, "1", entities);
            }

            @Override
            public void failed(String message) {
                getView().showToast(message);
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void settle() {

    }

}
