/*
 * Runs a shipping address form. It reads the fields cached by init, validates them and posts them
 * through NoHttpUtils, and it offers a three-level province, city and district picker. The picker
 * data is loaded through the model, flattened on a background thread into three parallel nested
 * lists and cached in shared preferences. mHandler then closes the loading dialog and builds the
 * picker. Later requests reuse the built picker, and a selection fills the area text and sends an
 * AddressInfoBean to the view.
 */
package com.quatafen.gitishop.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.AddressInfoBean;
import com.quatafen.gitishop.bean.area.AreaResultEntity;
import com.quatafen.gitishop.bean.area.CityListEntity;
import com.quatafen.gitishop.bean.area.DistrictListEntity;
import com.quatafen.gitishop.contract.NewAddressContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.NewAddressModelImpl;
import com.quatafen.gitishop.model.impl.INewAddressModel;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewAddressPresenter extends BasePresenter<NewAddressContract.INewAddressView>
        implements NewAddressContract.INewAddressPresenter {
    /**
     * These form fields are fetched from the view by init, and both save and the picker use them,
     * so init must run first.
     */
    private EditText mEdtPhone, mEdtName, mEdtLocation, mEdtPostal, mEdtLogistics;
    private TextView mTvArea;
    private INewAddressModel model;
    /**
     * Kept from parseAreaJsonData for the background caching and for building the picker later.
     */
    private Context context;
    /**
     * Built once by showPickerView and reused on every later request.
     */
    private OptionsPickerView pvOptions;
    /**
     * District code of the last picker selection, also placed in the AddressInfoBean sent to the
     * view.
     */
    private String areaCode;

    /*
     * 数据异常时处理handler状态码
     */
    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOAD_FAIL = 2;


    public NewAddressPresenter() {
        model = new NewAddressModelImpl();
    }

    @Override
    public void init() {
        mEdtPhone = getView().getEditPhone();
        mEdtName = getView().getEditContacts();
        mTvArea = getView().getTextArea();
        mEdtLocation = getView().getEditLocation();
        mEdtPostal = getView().getEditPostal();
        mEdtLogistics = getView().getEditLogistics();
    }

    @Override
    public void save(String shippingId, AddressInfoBean entity) {
        String userName = mEdtName.getText().toString().trim();
        String telephone = mEdtPhone.getText().toString().trim();
        String area = mTvArea.getText().toString().trim();
        String location = mEdtLocation.getText().toString().trim();
        String postal = mEdtPostal.getText().toString().trim();
        String logistics = mEdtLogistics.getText().toString().trim();
        if (AppStringUtils.isEmpty(userName)) {
            getView().showToast("请输入联系人姓名");
            return;
        }

        if (AppStringUtils.isEmpty(telephone)) {
            getView().showToast("请输入联系人手机号");
            return;
        }

        if (AppStringUtils.isEmpty(area)) {
            getView().showToast("请选择地区");
            return;
        }

        if (AppStringUtils.isEmpty(location)) {
            getView().showToast("请填写详细地址信息");
            return;
        }

        String url = PacketsUtils.saveAddress(userName, telephone, location, entity,logistics, shippingId);

        NoHttpUtils.getInstance().obtainMessage(url, new StringCallBack() {
            @Override
            public void obtainMessage(boolean mark, String message) {
                if (mark) {
                    getView().showToast(message);
                    getView().jumpToActivity();
                } else getView().showToast(message);
            }
        });
    }

    /**
     * If the picker is already built, it is shown again at once with no reload. Otherwise the area
     * list is fetched, and the picker is built when mHandler receives the success message.
     */
    @Override
    public void parseAreaJsonData(Context context) {
        this.context = context;
        if (pvOptions != null) {
            pvOptions.show();
            return;
        }
        // mHandler closes this dialog after parseData, or a failed load, reports its result.
        getView().showLoadingDialog();
        model.loadNewAddressData(context, new MultipleObjectCallBack<AreaResultEntity>() {
            @Override
            public void succeed(List<AreaResultEntity> entities, String message) {
                parseData(entities);
            }

            @Override
            public void failed(String message) {
                // As with empty data, the dialog is hidden and the picker stays closed.
                mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
            }
        });
    }

    /**
     * The three lists are parallel picker data. For province i, options2Items.get(i) holds its
     * cities, and options3Items.get(i).get(j) holds the districts of city j. For example, a first
     * province with 2 cities, whose second city has 3 districts, gives options2Items.get(0) of
     * size 2 and options3Items.get(0).get(1) of size 3.
     */
    private List<AreaResultEntity> options1Items;
    private List<List<CityListEntity>> options2Items;
    private List<List<List<DistrictListEntity>>> options3Items;

    /**
     * Null or empty input takes the failure path, so the loading dialog still closes.
     */
    private void parseData(List<AreaResultEntity> entities) {
        if (entities == null || entities.size() == 0) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAIL);
            return;
        }
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        options1Items = entities;


        // Caching and list building run off the calling thread. mHandler reports completion on the
        // thread that created the presenter. The executor ends its thread once the task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stores a flag and the whole area list as JSON under fixed preference keys before
                // the nested lists are built.
                AppSharePreferenceUtils.put(context, "HasAreaJson", true);
                AppSharePreferenceUtils.put(context, "SysAreaJson", JSON.toJSONString(entities));
                for (int i = 0; i < options1Items.size(); i++) {
                    List<CityListEntity> cityList = new ArrayList<>();
                    List<List<DistrictListEntity>> cityAreaList = new ArrayList<>();
                    for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                        cityList.add(options1Items.get(i).getCityList().get(j));
                        // Each city's districts are copied into a new list, so the picker holds
                        // its own district lists.
                        List<DistrictListEntity> districtList = new ArrayList<>(options1Items.get(i).getCityList().get(j).getDistrictList());
                        cityAreaList.add(districtList);
                    }
                    options2Items.add(cityList);
                    options3Items.add(cityAreaList);
                }

                // Sent only after all three lists are filled, so the picker built on this message
                // gets complete data.
                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
            }
        });
        executor.shutdown();

    }

    public void showPickerView() {
        if (pvOptions != null) {
            pvOptions.show();
            return;
        }
        // The selected positions index all three lists together. Choosing (0, 1, 2) takes province
        // 0, its city 1 and that city's district 2. Their names are shown in mTvArea as
        // province-city-district, and their codes and names are sent to the view.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String provinceName = options1Items.get(options1).getProvince();
                String cityName = options2Items.get(options1).get(option2).getCity();
                String districtName = options3Items.get(options1).get(option2).get(options3).getDistrict();
                areaCode = options3Items.get(options1).get(option2).get(options3).getCode();
                String address = provinceName + "-" + cityName + "-" + districtName;
                getView().setAddressInfo(new AddressInfoBean(
                        options1Items.get(options1).getCode(),
                        provinceName,
                        options2Items.get(options1).get(option2).getCode(),
                        cityName,
                        areaCode,
                        districtName
                ));
                mTvArea.setText(address);
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setSubCalSize(14).setSubmitColor(ContextCompat.getColor(context, R.color.main_black))
                .setCancelColor(ContextCompat.getColor(context, R.color.main_black))
                .setBgColor(ContextCompat.getColor(context, R.color.main_background))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setContentTextSize(20).build();
        // The three nested lists are passed in the same order, so the linked wheels stay aligned
        // by index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Both outcomes close the loading dialog, and only success goes on to show the picker.
     * Returning false lets Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_SUCCESS) {
                getView().hideLoadingDialog();
                showPickerView();
            } else {
                getView().hideLoadingDialog();
            }
            return false;
        }
    });
}
