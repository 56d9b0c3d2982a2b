/*
 * Pairs a presenter with a single call and a view bound to it through BaseView's type argument.
 * The view receives an OrderEntity and handles toast and loading dialog calls.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.order.OrderEntity;

public class PersonalContract {

    public interface IPersonalView extends BaseView<PersonalContract.IPersonalPresenter> {
        void showToast(String msg);
        void getOrderNumber(OrderEntity orderEntity);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IPersonalPresenter {
        void obtain();
    }
}
