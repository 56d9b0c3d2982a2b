/*
 * Loads the order summary for the personal screen through a single-object model and passes it to
 * the view; the view is registered with setPresenter when the presenter is built.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.bean.order.OrderEntity;
import com.quatafen.gitishop.contract.PersonalContract;
import com.quatafen.gitishop.listener.ISingleModel;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.PersonalModelImpl;

public class PersonalPresenter implements PersonalContract.IPersonalPresenter {

    private ISingleModel<OrderEntity> model = new PersonalModelImpl();
    private PersonalContract.IPersonalView view;

    public PersonalPresenter(PersonalContract.IPersonalView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void obtain() {
        // Both outcomes hide the loading dialog; on failure the view gets only a toast, not a null
        // entity.
        model.loadData(new SingleObjectCallBack<OrderEntity>() {
            @Override
            public void succeed(OrderEntity entity, String message) {
                view.hideLoadingDialog();
                view.getOrderNumber(entity);
            }

            @Override
            public void failed(String message) {
                view.hideLoadingDialog();
                view.showToast(message);
            }
        });
    }
}
