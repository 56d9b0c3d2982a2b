/*
 * Pairs an address list presenter that obtains, saves, and deletes by Context and list position
 * with a view. The view exposes its RecyclerView and a line View, and opens another screen for a
 * given ShippingAddressEntity.
 */
package com.quatafen.gitishop.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;

public class ShippingAddressContract {

    public interface IShippingAddressView {
        RecyclerView getRecyclerView();
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void jumpToActivity(ShippingAddressEntity addressEntity);
        View getLineView();
    }

    public interface IShippingAddressPresenter {
        void obtain();
        void delete(Context context, int position);
        void save();
    }
}
