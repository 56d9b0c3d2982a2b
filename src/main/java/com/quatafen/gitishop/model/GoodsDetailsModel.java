/*
 * Loads one item's details and the merchant's cart together, and adds items to the cart.
 * loadGoodsDetailsData stores its two callbacks in fields, then issues two requests that share one
 * listener. The listener tells the requests apart by the what id (0 for the goods, 1 for the cart)
 * and routes each reply to the matching stored callback. addCart is a separate one-shot request.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IGoodsDetailsModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class GoodsDetailsModel implements IGoodsDetailsModel {

    private static final String TAG = "JJGoodsDetailsModel";
    /**
     * Set by loadGoodsDetailsData and read later by listener; a new load replaces it, so replies
     * still pending from an earlier load reach the newer callback.
     */
    private SingleObjectCallBack<GoodsEntity> call;
    private MultipleObjectCallBack<AppShopCart> back;

    @Override
    public void loadGoodsDetailsData(String merchantId, String goodsId,
                                     String userId, SingleObjectCallBack<GoodsEntity> call,
                                     MultipleObjectCallBack<AppShopCart> back) {
        // Both fields must be set before the requests go out, since listener reads them when the
        // replies arrive.
        this.call = call;
        this.back = back;
        String url = PacketsUtils.queryMerchantGoods(merchantId, goodsId);
        String cartUrl = PacketsUtils.queryCartByMerchant(merchantId, goodsId);
        NoHttpUtils.getCallServer().request(0, url, listener);
        NoHttpUtils.getCallServer().request(1, cartUrl, listener);
    }

    @Override
    public void addCart(String productCode, String companyCode, String companyName,
                        MultipleObjectCallBack<AppShopCart> back) {
        String url = PacketsUtils.addCart(productCode, companyCode, companyName, "1", "");
        NoHttpUtils.getInstance().obtainMultipleBean(url, AppShopCart.class, back);
    }

    private SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            super.onSucceed(what, response);
            // Any id other than 0 is treated as the cart reply.
            if (what == 0) {
                NoHttpUtils.getCallServer().parseSingleData(response, GoodsEntity.class, call);
            } else {
                NoHttpUtils.getCallServer().parseMultipleData(response, AppShopCart.class, back);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // Whichever request failed, both callbacks are told, so if both requests fail each
            // callback receives failed twice.
            call.failed("网络请求失败，请检查网络");
            back.failed("网络请求失败，请检查网络");
        }
    };

}
