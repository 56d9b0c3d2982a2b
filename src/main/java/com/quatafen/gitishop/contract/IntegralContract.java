/*
 * Pairs a presenter with one parameterless load call and a view that receives an IntegralEntity on
 * success, shows toast messages and shows or hides a loading dialog.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.order.IntegralEntity;

public class IntegralContract {

    public interface IIntegralPresenter {
        void loadIntegralData();
    }

    public interface IIntegralView {
        void getIntegralDataSucceed(IntegralEntity entity);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }
}
