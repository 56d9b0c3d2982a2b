/*
 * Pairs single-order actions keyed by order number, some also by company code, with view callbacks
 * for showing logistics, the loading dialog and success notices.
 */
package com.quatafen.gitishop.contract;

public class OrderDetailsContract {

    public interface IOrderDetailsView {
        void showToast(String msg);
        void displayLogistics(String orderNumber, String trackingDate);
        void showLoadingDialog();
        void hideLoadingDialog();
        /**
         * cancelOrderSucceed carries an int type, while confirmOrderSucceed carries nothing;
         * payment and remindShipment have no dedicated success callback here.
         */
        void cancelOrderSucceed(int type);
        void confirmOrderSucceed();
    }

    public interface IOrderDetailsPresenter {
        void viewLogistics(String orderNumber);
        void remindShipment(String orderNumber);
        void confirmReceipt(String orderNumber, String companyCode);
        void cancelOrder(String orderNumber, String companyCode);
        void payment(String orderNumber);
        void deleteOrder(String orderNumber, String companyCode);
    }
}
