/*
 * Carries one cart reference, set at construction and replaceable through the setter, so whoever
 * receives the event can read the cart being submitted.
 */
package com.quatafen.gitishop.event;

import com.quatafen.gitishop.bean.merchant.AppShopCart;

public class SubmitOrderEvent {
    private AppShopCart mAppShopCart;

    public SubmitOrderEvent(AppShopCart appShopCart) {
        mAppShopCart = appShopCart;
    }

    public AppShopCart getAppShopCart() {
        return mAppShopCart;
    }

    public void setAppShopCart(AppShopCart appShopCart) {
        mAppShopCart = appShopCart;
    }
}
