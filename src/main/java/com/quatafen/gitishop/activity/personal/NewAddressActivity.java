/*
 * Fills a shipping address form, either blank or pre-filled for editing, and hands saving to
 * NewAddressPresenter. initView picks the mode: a JSON "Edit" extra is decoded into mEntity, its
 * values fill the fields and seed mAddressInfoBean, otherwise the form starts empty. The region
 * comes from the presenter's area picker, from setAddressInfo, or from a CHOOSE_ADDRESS_CODE
 * result carrying a PoiInfoDistance. Save sends the id (empty for a new address) and
 * mAddressInfoBean to the presenter. The getters expose the input views to it, and jumpToActivity
 * reports RESULT_OK and closes.
 */
package com.quatafen.gitishop.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.AddressInfoBean;
import com.quatafen.gitishop.bean.PoiInfoDistance;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.contract.NewAddressContract;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.presenter.NewAddressPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;

public class NewAddressActivity extends BaseActivity<NewAddressContract.INewAddressView, NewAddressPresenter>
        implements NewAddressContract.INewAddressView {

    /**
     * Request code checked in onActivityResult; whatever starts the location picker must use this
     * value for its result to be read.
     */
    public static final int CHOOSE_ADDRESS_CODE = 0x01;

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.edt_new_address_contacts)
    EditText mEdtContacts;
    @BindView(R.id.edt_new_address_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_new_address_area)
    TextView mTvArea;
    @BindView(R.id.edt_new_address_location)
    EditText mEdtLocation;
    @BindView(R.id.edt_new_address_postal)
    EditText mEdtPostal;
    @BindView(R.id.edt_new_address_logistics)
    EditText mEdtLogistics;
    @BindView(R.id.btn_new_address_save)
    Button mBtnSave;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.rl_new_address_area)
    RelativeLayout mRlArea;

    /**
     * Non-null only in edit mode. Save uses it to choose between an empty id and the entity's id.
     */
    private ShippingAddressEntity mEntity;
    private String areaCode;
    private String mdetailAddress;
    /**
     * Region names and codes passed to save. In new mode it stays null until a region is chosen,
     * so save can receive null.
     */
    private AddressInfoBean mAddressInfoBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_address);
    }

    @Override
    protected NewAddressPresenter createPresenter() {
        return new NewAddressPresenter();
    }

    @Override
    protected void initView() {
        String edit = getIntent().getStringExtra("Edit");
        // Input filters per field: contacts uses the symbol filter and postal the space filter,
        // while location and logistics share the characters filter.
        CommonUtils.setEditTextInhibitInputSymbol(mEdtContacts);
        CommonUtils.setEditTextInhibitInputSpace(mEdtPostal);
        CommonUtils.setEditTextInhibitInputCharacters(mEdtLocation);
        CommonUtils.setEditTextInhibitInputCharacters(mEdtLogistics);
        if (AppStringUtils.isNotEmpty(edit)) {
            mTvTitle.setText(R.string.edit_address);
            mEntity = JSON.parseObject(edit, ShippingAddressEntity.class);
            mEdtContacts.setText(mEntity.getUserName());
            mEdtPhone.setText(mEntity.getPhone());
            mEdtLocation.setText(mEntity.getAddress());
            mEdtLogistics.setText(mEntity.getLogistics());
            // Region is shown as province-city-area; for example, names A, B and C give "A-B-C",
            // written to both etArea and mTvArea.
            String address = String.format("%s-%s-%s", mEntity.getProvinceName(), mEntity.getCityName(),
                    mEntity.getAreaName());
            etArea.setText(address);
            mTvArea.setText(address);
            // Puts the cursor after the pre-filled contact name.
            mEdtContacts.setSelection(mEdtContacts.length());
            mAddressInfoBean = new AddressInfoBean(mEntity.getProvinceCode(), mEntity.getProvinceName(),
                    mEntity.getCityCode(), mEntity.getCityName(),
                    mEntity.getAreaCode(), mEntity.getAreaName());
        } else {
            mTvTitle.setText(R.string.new_address);
        }
    }

    @Override
    protected void doSomething() {
        mPresenter.init();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.tv_new_address_area, R.id.btn_new_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Leaving asks for confirmation first; the activity closes only in the dialog's
                // confirm callback.
                MessageDialog dialog = new MessageDialog(this, getString(R.string.sure_to_quit_edit));
                dialog.show();
                dialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        AppActivityUtils.getInstance().removeActivity(NewAddressActivity.this);
                    }
                });
                break;
            case R.id.tv_new_address_area:
                // The keyboard is hidden before the area picker opens so it does not stay over the
                // picker.
                if (CommonUtils.isKeyboardShown(this)) {
                    CommonUtils.hideInputMethod(this);
                }
                mPresenter.parseAreaJsonData(this);
                break;
            case R.id.btn_new_address_save:
                if (mEntity == null) {
                    // New mode passes an empty id string, while edit mode below passes the
                    // entity's id as a string.
                    mPresenter.save("", mAddressInfoBean);
                } else {
                    mPresenter.save(String.valueOf(mEntity.getId()), mAddressInfoBean);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_ADDRESS_CODE && resultCode == RESULT_OK) {
            // A fresh bean replaces any earlier region, and only the names are set here, so the
            // province, city and area codes are not carried over.
            mAddressInfoBean = new AddressInfoBean();
            // The picker result holds a PoiInfoDistance under "Poi". Its area, city and province
            // feed the bean, and its address goes to mdetailAddress.
            PoiInfoDistance poiInfoDistance = data.getParcelableExtra("Poi");
            mAddressInfoBean.setAreaName(poiInfoDistance.getArea());
            mAddressInfoBean.setCityName(poiInfoDistance.getCity());
            mAddressInfoBean.setProvinceName(poiInfoDistance.getProvince());
            mTvArea.setText(poiInfoDistance.getName());
            mTvArea.setText(String.format("%s-%s-%s", mAddressInfoBean.getProvinceName(), mAddressInfoBean.getCityName(), mAddressInfoBean.getAreaName()));
            mdetailAddress = poiInfoDistance.getAddress();
        }
    }

    @Override
    public void jumpToActivity() {
        // Reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        AppActivityUtils.getInstance().removeActivity(this);
    }

    @Override
    public EditText getEditContacts() {
        return mEdtContacts;
    }

    @Override
    public EditText getEditPhone() {
        return mEdtPhone;
    }

    @Override
    public TextView getTextArea() {
        return mTvArea;
    }

    @Override
    public EditText getEditLocation() {
        return mEdtLocation;
    }

    @Override
    public EditText getEditPostal() {
        return mEdtPostal;
    }

    @Override
    public EditText getEditLogistics() {
        return mEdtLogistics;
    }

    @Override
    public void setAddressInfo(AddressInfoBean addressInfoBean) {
        // Replaces whatever region the edit data or a location result set earlier, so the most
        // recent source wins.
        mAddressInfoBean = addressInfoBean;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
