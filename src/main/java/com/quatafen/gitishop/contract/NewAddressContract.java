/*
 * Declares a new-address form. The view exposes its contact, phone, postal, location and logistics
 * EditTexts and an area TextView. The presenter saves under a shipping id with an AddressInfoBean
 * and parses area JSON using a Context.
 */
package com.quatafen.gitishop.contract;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.quatafen.gitishop.bean.AddressInfoBean;

public class NewAddressContract {

    public interface INewAddressView {
        EditText getEditContacts();
        EditText getEditPhone();
        EditText getEditPostal();
        EditText getEditLocation();
        EditText getEditLogistics();
        TextView getTextArea();
        /**
         * Receives an AddressInfoBean, the same type that save accepts.
         */
        void setAddressInfo(AddressInfoBean bean);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void jumpToActivity();
    }

    public interface INewAddressPresenter {
        void save(String shippingId, AddressInfoBean bean);
        void parseAreaJsonData(Context context);
    }
}
