/*
 * Shows one shop cart passed in as JSON, lets the user pick a shipping address, creates an order
 * for the cart on the server, deletes the cart, and then opens a payment bottom sheet. initView
 * parses the cart and sums its price, and doSomething asks the presenter for addresses, which come
 * back through getShippingAddress. A payment tap needs a chosen address; it then runs takeOrder,
 * whose callback calls deleteCart, whose callback calls goPayment. isOrderTaken and mOrderNum
 * carry the created order across taps and recreation, so a second tap pays that order instead of
 * creating another.
 */
package com.quatafen.gitishop.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.personal.NewAddressActivity;
import com.quatafen.gitishop.adapter.ConfirmCartOrderAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.AppOrder;
import com.quatafen.gitishop.bean.merchant.AppOrderItem;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.order.OrderListEntity;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.ConfirmOrderContract;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.event.OnPaySucceedEvent;
import com.quatafen.gitishop.fragment.PaymentBottomFragment;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.presenter.ConfirmOrderPresenter;
import com.quatafen.gitishop.presenter.PaymentPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderContract.IConfirmOrderView, ConfirmOrderPresenter>
        implements ConfirmOrderContract.IConfirmOrderView {
    /**
     * Request code shared by the address selector and the new-address screen, so onActivityResult
     * handles both the same way.
     */
    private static final int REQUEST_ADDRESS = 0x11;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.include_confirm_order_address)
    View mViewAdd;
    @BindView(R.id.rv_confirm_order_list)
    RecyclerView mRecView;
    @BindView(R.id.tv_confirm_order_number)
    TextView mTvPrice;
    @BindView(R.id.btn_confirm_order_payment)
    Button mBtnPayment;
    @BindView(R.id.tv_order_address_name)
    TextView mTvName;
    @BindView(R.id.tv_order_address_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_address_location)
    TextView mTvLocation;
    @BindView(R.id.rl_order_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_order_address_add)
    TextView mTvAdd;

    /**
     * Holds the single cart parsed from the intent; takeOrder only ever reads index 0.
     */
    private List<AppShopCart> mOrderData = new ArrayList<>();
    private List<ShippingAddressEntity> mAddressData = new ArrayList<>();
    /**
     * Index into mAddressData of the address in use; it starts at 0, so the first fetched address
     * is picked unless the selector returns another.
     */
    private int selectPosition = 0;
    private List<AppOrder> mOrderList = new ArrayList<AppOrder>();
    /**
     * Amount handed to the payment sheet; set from the cart sum in initView and replaced by the
     * rounded order price in takeOrder.
     */
    private double totalPrice = 0;
    /**
     * Becomes true once the server has created the order, even if the cart removal then fails.
     * From then on, a payment tap reopens payment for mOrderNum instead of creating another order.
     */
    private boolean isOrderTaken = false;
    /**
     * Bill number generated in takeOrder and reused for deleteCart and payment.
     */
    private String mOrderNum;
    /**
     * String form of the selected address id, passed to the payment sheet.
     */
    private String addressCode;
    /**
     * Gate for the payment button; it is set by either address path and never cleared.
     */
    private boolean isChooseAddress = false;
    /**
     * Id of the selected address, sent to the selector so it can mark the current one.
     */
    private int id;
    private OrderListEntity mOrderEntity;
    /**
     * When true, the screen pays ordersNumber, an order that already exists, and creates nothing.
     */
    private boolean mIsFromOrder;
    private String ordersNumber;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        mTvTitle.setText(R.string.confirm_order);
        mRecView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // The cart arrives as a JSON string under "OrdersData"; "isFromOrder" and "orderNumber"
        // decide whether an existing order is paid instead.
        String orderData = getIntent().getStringExtra("OrdersData");
      mIsFromOrder= getIntent().getBooleanExtra("isFromOrder",false);
        ordersNumber = getIntent().getStringExtra("orderNumber");
        mOrderData.add(JSON.parseObject(orderData, AppShopCart.class));
        double totalOrder = 0;
        for (AppShopCart ord:mOrderData
             ) {
            for (AppShopCartItem shopCartItem : ord.getAppShopCartItemList()){
                // Sums payPrice × num over every item, e.g. items 12.5 × 2 and 3.0 × 1 give 28.0,
                // shown as the formatted total.
                totalOrder +=shopCartItem.getPayPrice()*shopCartItem.getNum();
            }
        }
        mTvPrice.setText(String.format("¥ %s", CommonUtils.doubleFormat(totalOrder)));
        // An existing order is paid at this total; a new one takes its own total in takeOrder.
        totalPrice = totalOrder;
    }

    @Override
    protected void doSomething() {
        // Starts the address fetch; the result is delivered to getShippingAddress.
        mPresenter.obtain(this);
        ConfirmCartOrderAdapter confirmAdapter = new ConfirmCartOrderAdapter(R.layout.item_confirm_orders,mOrderData);
        mRecView.setAdapter(confirmAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A screen that the system recreates keeps the order it already created.
        outState.putBoolean("isHavaTakeOrder", isOrderTaken);
        outState.putString("orderNumber", mOrderNum);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the values saved above, so after recreation a payment tap goes straight to
        // goPayment(mOrderNum) if an order was taken.
        isOrderTaken = savedInstanceState.getBoolean("isHavaTakeOrder");
        mOrderNum = savedInstanceState.getString("orderNumber");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                if (data != null) {
                    // The returned position indexes the current mAddressData, which is the list
                    // serialized into the selector's extras.
                    selectPosition = data.getIntExtra("AddressPosition", 0);
                    ShippingAddressEntity addressEntity = mAddressData.get(selectPosition);
                    isChooseAddress = true;
                    id = addressEntity.getId();
                    mRlAddress.setVisibility(View.VISIBLE);
                    mTvAdd.setVisibility(View.GONE);
                    mTvName.setText(getString(R.string.receiver_suffix, addressEntity.getUserName()));
                    mTvPhone.setText(addressEntity.getPhone());
                    mTvLocation.setText(getString(R.string.shipping_address_suffix, addressEntity.getAddress()));
                    addressCode = String.valueOf(addressEntity.getId());
                } else {
                    // An OK result with no data makes the presenter fetch the address list again,
                    // so getShippingAddress refreshes the list and the display.
                    mPresenter.obtain(this);
                }

            }
        }
    }

    @OnClick({R.id.iv_toolbar_left, R.id.include_confirm_order_address, R.id.btn_confirm_order_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Closing goes through the app's activity registry rather than a direct finish
                // call here.
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.include_confirm_order_address:
                // With addresses loaded, the selector gets them as JSON plus the current id; with
                // none, the new-address screen opens under the same request code.
                if (mAddressData.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ShippingAddress", JSON.toJSONString(mAddressData));
                    bundle.putInt("id", id);
                    Intent intent = new Intent();
                    intent.setClass(ConfirmOrderActivity.this, SelectAddressActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_ADDRESS);
                } else {

                    intentActivityForResult(NewAddressActivity.class, REQUEST_ADDRESS);
                }

                break;
            case R.id.btn_confirm_order_payment:
                // Shows a toast and stops when no address has been chosen or loaded yet.
                if (!isChooseAddress) {
                    showToast("请选择收货地址");
                    return;
                }
                // No order yet creates one; once isOrderTaken is true, the tap reopens payment for
                // the stored mOrderNum.
                if (mOrderData.size()>0&&!isOrderTaken) {
                    takeOrder(mOrderData.get(0));
                }else{
                    goPayment(mOrderNum);
                }
                break;
        }
    }

    private void takeOrder(final AppShopCart orderCart) {
        // Paying an existing order skips creation and leaves isOrderTaken false, so each tap lands
        // here again and reuses ordersNumber.
        if(mIsFromOrder){
            goPayment(ordersNumber);
        }else{
            AppOrder order= new AppOrder();
            ShippingAddressEntity address= mAddressData.get(selectPosition);
            double tempTotalPrice = 0;
            // A fresh bill number is made per creation attempt; a failed request leaves
            // isOrderTaken false, so the next tap generates another.
            mOrderNum= CommonUtils.getBillno();
            order.setOrderNumber(mOrderNum);
            order.setOrderStatus("0");
            // The receiver address is province, city and area names joined with no separator, then
            // a space and the street address.
            order.setReceiverAddress(address.getProvinceName()+address.getCityName()+address.getAreaName()+" "+address.getAddress());
            order.setReceiverName(address.getUserName());
            order.setRemark(address.getLogistics());
            order.setReceiverPhone(address.getPhone());
            order.setIsPrint("0");
            order.setCompanyCode(orderCart.getCompanyCode());
            order.setCompanyName(orderCart.getCompanyName());
            order.setPayPrice(orderCart.getTotalPrice());
            List<AppOrderItem> orderItems = new ArrayList<>();
            for (AppShopCartItem cartItem:orderCart.getAppShopCartItemList()){
                tempTotalPrice += cartItem.getPayPrice()*cartItem.getNum();
                AppOrderItem orderItem = new AppOrderItem();
                orderItem.setProductCode(cartItem.getProductCode());
                orderItem.setCompanyCode(cartItem.getCompanyCode());
                orderItem.setCompanyName(cartItem.getCompanyName());
                orderItem.setProductName(cartItem.getProductName());
                orderItem.setLogo(cartItem.getLogo());
                orderItem.setPayPrice(cartItem.getPayPrice());
                orderItem.setNormalPrice(cartItem.getNormalPrice());
                orderItem.setNum(cartItem.getNum());
                orderItem.setOrderNumber(mOrderNum);
                orderItems.add(orderItem);
                // The running sum is rounded to two decimals through DecimalFormat and parsed
                // back, e.g. 0.1 + 0.2 = 0.30000000000000004 becomes "0.30" and then 0.3; the last
                // item sets the final price.
                order.setPayPrice(Double.parseDouble(String.format("%s",new DecimalFormat("#0.00").format(tempTotalPrice))));
                order.setAppOrderItemList(orderItems);
            }
            // The payment sheet gets the rounded order total, not the cart's own total.
            totalPrice = order.getPayPrice();
            String params = PacketsUtils.createOrder(order);
            showLoadingDialog();
            NoHttpUtils.getInstance().obtainMessage(params, new StringCallBack() {
                @Override
                public void obtainMessage(boolean isSuccess, String msg) {
                    if (isSuccess) {
                        // Set before the cart delete, so a failed delete still keeps the created
                        // order for the next tap.
                        isOrderTaken=true;
                        deleteCart(orderCart,mOrderNum);
                    } else {
                        showToast(msg);
                        hideLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * Removes the ordered cart on the server; only a successful delete opens payment for ordNum,
     * and either outcome hides the loading dialog opened in takeOrder.
     */
    private void deleteCart(AppShopCart orderCart,String ordNum) {
        String params = PacketsUtils.deleteCart(orderCart);
        NoHttpUtils.getInstance().obtainMessage(params, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSuccess, String msg) {
                hideLoadingDialog();
                if(isSuccess){
                    goPayment(ordNum);
                }else{
                    showToast(msg);
                }
            }
        });
    }

    private void goPayment(String billNo) {
        // Sets the shared changed flag and posts OnChartChangedEvent before the sheet opens.
        AppConstants.getInstance().setChanged(true);

        EventBus.getDefault().post(new OnChartChangedEvent());
        // The sheet gets the amount, bill number and address code; the presenter is built with the
        // fragment and no reference to it is kept here.
        PaymentBottomFragment paymentFragment = PaymentBottomFragment.newInstance(totalPrice, billNo, addressCode);
        new PaymentPresenter(paymentFragment);
        paymentFragment.show(getSupportFragmentManager(), PaymentBottomFragment.class.getSimpleName());
    }

    @Override
    public void getShippingAddress(List<ShippingAddressEntity> addressEntities) {
        mAddressData = addressEntities;
        // An empty list changes nothing, so the add-address prompt stays and the payment gate
        // stays as it was.
        if(mAddressData.size()!=0){
        isChooseAddress = true;
        // Uses selectPosition, so a refetch keeps the index chosen earlier and applies it to the
        // new list.
        ShippingAddressEntity addressEntity = mAddressData.get(selectPosition);
        id = addressEntity.getId();
        // The chosen address is also saved as JSON in shared preferences under "ShippingAddress".
        AppSharePreferenceUtils.put(ConfirmOrderActivity.this, "ShippingAddress", JSON.toJSONString(addressEntity));
        mRlAddress.setVisibility(View.VISIBLE);
        mTvAdd.setVisibility(View.GONE);
        mTvName.setText(addressEntity.getUserName());
        mTvPhone.setText(addressEntity.getPhone());
        mTvLocation.setText(addressEntity.getAddress());
        addressCode = String.valueOf(addressEntity.getId());
    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(OnPaySucceedEvent event) {
        // Runs on the main thread when an OnPaySucceedEvent is delivered, closing the screen after
        // payment.
        finish();
    }

}
