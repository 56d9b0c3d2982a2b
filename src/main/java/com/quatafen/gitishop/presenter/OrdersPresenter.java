/*
 * Backs the order list screen: it loads pages of orders by status and page index, deletes orders,
 * confirms receipt and shows logistics, all through one IOrdersModel. The constructor ties
 * presenter and view together by registering itself with setPresenter, so each presenter serves
 * the view it was built with. There are two load paths: obtain is the first load, wrapped in the
 * loading dialog and with a toast on failure, while pull-down and pull-up go through refresh,
 * which shows neither. Both paths hand the view null when loading fails.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;
import com.quatafen.gitishop.contract.OrdersContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.OrdersModelImpl;
import com.quatafen.gitishop.model.impl.IOrdersModel;

public class OrdersPresenter implements OrdersContract.IOrdersPresenter {

    private OrdersContract.IOrdersView view;
    private IOrdersModel model = new OrdersModelImpl();

    /**
     * The view must be non-null; setPresenter is called on it right away, so the view holds a
     * reference back to this presenter.
     */
    public OrdersPresenter(OrdersContract.IOrdersView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void obtain(int status, int pageIndex) {
        view.showLoadingDialog();
        model.loadOrdersData(status, pageIndex, new SingleObjectCallBack<PersonalOrderEntity>() {
            @Override
            public void succeed(PersonalOrderEntity entity, String message) {
                view.hideLoadingDialog();
                view.getOrdersData(entity);
            }

            @Override
            public void failed(String message) {
                view.hideLoadingDialog();
                // The view receives null on failure, so its getOrdersData has to accept null; the
                // error message is then toasted.
                view.getOrdersData(null);
                view.showToast(message);
            }
        });
    }

    @Override
    public void pullDown(int status, int pageIndex) {
        // Pull-down and pull-up share one path; only status and pageIndex decide which data is fetched.
        refresh(status, pageIndex);
    }

    @Override
    public void pullUp(int status, int pageIndex) {
        refresh(status, pageIndex);
    }

    @Override
    public void deleteOrder(int position, String orderNumber, String companyCode) {
        view.showLoadingDialog();
        model.deleteOrderNumber(companyCode, orderNumber, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                view.hideLoadingDialog();
                if (isSucceed) {
                    view.showToast(message);
                    // position is not sent to the model; it is handed back unchanged so the view
                    // knows which row the deleted order was.
                    view.cancelOrderSucceed(position);
                } else {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void viewLogistics(String orderNumber) {
        view.showLoadingDialog();
        model.queryOrderLogistics(orderNumber, new SingleObjectCallBack<LogisticsEntity>() {
            @Override
            public void succeed(LogisticsEntity bean, String message) {
                view.hideLoadingDialog();
                // A successful lookup's entity is read without a null check, so the model has to
                // supply one on success.
                view.displayLogistics(bean.getLogisticsCompany(), bean.getLogisticsNumber());
            }

            @Override
            public void failed(String message) {
                view.hideLoadingDialog();
                view.showToast(message);
            }
        });
    }

    @Override
    public void confirmReceipt(String orderNumber, String companyCode) {
        view.showLoadingDialog();
        model.confirmOrderFinish(orderNumber, companyCode, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                view.hideLoadingDialog();
                if (isSucceed) {
                    // Success gives no toast; only confirmOrderSucceed tells the view, and no row
                    // position is passed back here.
                    view.confirmOrderSucceed();
                } else {
                    view.showToast(message);
                }
            }
        });
    }

    /**
     * Silent reload for pull gestures: no loading dialog and no toast, and failure is reported
     * only as a null entity to getRefreshOrderData, so the view alone decides how to end its
     * refresh state.
     */
    private void refresh(int status, int pageIndex) {
        model.loadOrdersData(status, pageIndex, new SingleObjectCallBack<PersonalOrderEntity>() {
            @Override
            public void succeed(PersonalOrderEntity entity, String message) {
                view.getRefreshOrderData(entity);
            }

            @Override
            public void failed(String message) {
                view.getRefreshOrderData(null);
            }
        });
    }

}
