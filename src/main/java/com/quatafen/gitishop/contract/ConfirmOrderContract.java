/*
 * Pairs a presenter that obtains data with a Context and confirms an order for one
 * ShippingAddressEntity with a view that receives the list of shipping addresses, shows toast
 * messages and shows or hides a loading dialog.
 */
package com.quatafen.gitishop.contract;

import android.content.Context;

import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;

import java.util.List;

public class ConfirmOrderContract {

    public interface IConfirmOrderView {
        void getShippingAddress(List<ShippingAddressEntity> entities);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IConfirmOrderPresenter {
        void obtain(Context context);
        void confirm(ShippingAddressEntity addressEntity);
    }
}
