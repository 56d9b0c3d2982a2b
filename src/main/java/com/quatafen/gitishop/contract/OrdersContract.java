/*
 * Declares an order list screen. Its presenter loads, pulls down and pulls up by an int type and a
 * page index, and also acts on single orders. The view is bound to that presenter through
 * BaseView's type argument, and it receives first-page and refreshed PersonalOrderEntity results
 * through separate callbacks.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;

public class OrdersContract {

    public interface IOrdersView extends BaseView<IOrdersPresenter> {
        void getOrdersData(PersonalOrderEntity entity);
        void getRefreshOrderData(PersonalOrderEntity entity);
        void showToast(String msg);
        void displayLogistics(String orderNumber, String trackingDate);
        void showLoadingDialog();
        void hideLoadingDialog();
        void cancelOrderSucceed(int type);
        void confirmOrderSucceed();
    }

    public interface IOrdersPresenter {
        void obtain(int type, int index);
        void pullDown(int type, int index);
        void pullUp(int type, int index);
        void viewLogistics(String orderNumber);
        void confirmReceipt(String orderNumber, String companyCode);
        /**
         * Unlike OrderDetailsContract, deleteOrder here also takes the list position of the order.
         */
        void deleteOrder(int position, String orderNumber, String companyCode);
    }
}
