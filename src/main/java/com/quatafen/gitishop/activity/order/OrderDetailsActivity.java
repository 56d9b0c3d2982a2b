/*
 * Shows one order that arrives as JSON in the "OrderDetails" intent extra. The numeric order
 * status decides which action bar, status text and icon appear, and button taps go either to the
 * presenter or to other screens. initView parses the extra into mEntity and fills in the address,
 * price, number and status timeline. doSomething builds the item list adapter from that same
 * entity, so it relies on initView having set mEntity first. Presenter callbacks set the activity
 * result, close the screen, show logistics or update the bars in place, and a payment-success
 * event also closes the screen.
 */
package com.quatafen.gitishop.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.OrderStatusAdapter;
import com.quatafen.gitishop.adapter.PersonalOrdersItemAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.AppOrder;
import com.quatafen.gitishop.bean.merchant.AppOrderItem;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.order.OrderStatusEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.OrderDetailsContract;
import com.quatafen.gitishop.dialog.LogisticsDialog;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.event.OnPaySucceedEvent;
import com.quatafen.gitishop.presenter.OrderDetailsPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the order-details contract; presenter calls go through mPresenter,
 * which createPresenter supplies.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsContract.IOrderDetailsView, OrderDetailsPresenter> implements OrderDetailsContract.IOrderDetailsView {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_order_details)
    RecyclerView mRecView;

    @BindView(R.id.tv_order_address_name)
    TextView mTvName;
    @BindView(R.id.tv_order_address_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_address_location)
    TextView mTvLocation;
    @BindView(R.id.tv_order_address_add)
    TextView mTvAdd;
    @BindView(R.id.rl_order_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.ll_order_details_contact)
    LinearLayout mLlContact;

    @BindView(R.id.rl_order_deliver_info)
    RelativeLayout mRlDeliverInfo;
    @BindView(R.id.tv_order_deliver_info)
    TextView mTvOrderDeliverInfo;

    @BindView(R.id.rl_order_details_completed)
    RelativeLayout mRlCompleted;
    @BindView(R.id.rl_order_details_pending)
    RelativeLayout mRlPending;
    @BindView(R.id.rl_order_details_received)
    RelativeLayout mRlReceived;
    @BindView(R.id.rl_order_details_deliver)
    RelativeLayout mRlDeliver;

    @BindView(R.id.btn_order_details_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_order_details_copy)
    Button mBtnCopy;
    @BindView(R.id.btn_order_details_payment)
    Button mBtnPayment;
    @BindView(R.id.btn_order_details_received)
    Button mBtnReceived;
    @BindView(R.id.btn_order_details_completed)
    Button mBtnCompleted;
    @BindView(R.id.btn_order_details_deliver)
    Button mBtnDeliver;
    @BindView(R.id.btn_order_details_logistics)
    Button mBtnLogistics;

    @BindView(R.id.tv_order_details_status)
    TextView mTvStatus;
    @BindView(R.id.tv_order_details_sale)
    TextView mTvSale;
    @BindView(R.id.tv_order_details_name)
    TextView mTvStoreName;
    @BindView(R.id.iv_order_details_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_order_details_number)
    TextView mTvNumber;
    @BindView(R.id.iv_order_address)
    ImageView ivOrderAddress;

    /**
     * The order being shown, parsed once in initView; every handler and callback reads it.
     */
    private AppOrder mEntity;
    private PersonalOrdersItemAdapter mAdapter;
    private String jsonStr;

    /**
     * Rows for the status timeline; only the creation-time row is ever added here.
     */
    private List<OrderStatusEntity> mStatusList = new ArrayList<>();
    private OrderStatusAdapter mStatusAdapter;
    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
    private MessageDialog mMsgDialog;
    private RxPermissions rxPermissions;
    /**
     * Set when the user confirms the remind-seller dialog; it lives only in this instance, so a
     * new instance of the screen allows another reminder.
     */
    private boolean isNotice = false;
    /**
     * Taken from the intent and used only by cancelOrder; the other presenter calls use the
     * order's own company code.
     */
    private String companyCode;

    @BindView(R.id.iv_order_address_arrow)
    ImageView mIvArrow;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Callers must pass a non-empty "OrderDetails" extra, because every line after the parse
        // reads mEntity without a null check.
        jsonStr = getIntent().getStringExtra("OrderDetails");
        companyCode = getIntent().getStringExtra("companyCode");

        if(AppStringUtils.isNotEmpty(jsonStr)){
            mEntity = JSON.parseObject(jsonStr, AppOrder.class);
        }

        // The delivery-info row is only made visible when the order carries text for it; otherwise
        // it keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mEntity.getDistributionInfo())){
            mRlDeliverInfo.setVisibility(View.VISIBLE);
            mTvOrderDeliverInfo.setText(mEntity.getDistributionInfo());
        }

        // The status string must hold an integer, since parseInt throws NumberFormatException on
        // anything else. Values 0 to 5 are handled below; any other value leaves every action bar
        // at its layout visibility and the status text unset.
        int orderStatus = Integer.parseInt(mEntity.getOrderStatus());

        mTvTitle.setText(R.string.order_details);
        mTvStoreName.setText(mEntity.getCompanyName());
        // Vertical scrolling is turned off for the item list, and nested scrolling is disabled
        // just below, so this list does not scroll on its own.
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecView.setNestedScrollingEnabled(false);
        // Statuses 0 and 5 both show the pending bar with "waiting for payment", 1 shows the
        // deliver bar, 2 the received bar, and 3 and 4 share the completed bar, differing only in
        // text and icon.
        switch (orderStatus) {
            case 0:
                mRlPending.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.waiting_for_payment);
                mIvStatus.setImageResource(R.mipmap.ic_order_details_1);
                break;
            // Status 5 looks like status 0 except that the cancel button is hidden.
            case 5:
                mRlPending.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.GONE);
                mTvStatus.setText(R.string.waiting_for_payment);
                mIvStatus.setImageResource(R.mipmap.ic_order_details_1);
                break;
            case 1:
                mRlDeliver.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.waiting_for_deliver);
                mIvStatus.setImageResource(R.mipmap.ic_order_details_1);
                break;
            case 2:
                mRlReceived.setVisibility(View.VISIBLE);
                // Shipped: the same state the orders list names for status 2.
                mTvStatus.setText("物流中");
                mIvStatus.setImageResource(R.mipmap.ic_order_details_2);
                break;
            case 3:
                mRlCompleted.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.transaction_completed);
                mIvStatus.setImageResource(R.mipmap.ic_order_details_3);
                break;
            case 4:
                mRlCompleted.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.current_order_cancelled);
                mIvStatus.setImageResource(R.mipmap.ic_order_details_4);
                break;
        }
        // The arrow is hidden for every status.
        mIvArrow.setVisibility(View.GONE);
        // An empty receiver name alone decides the layout: the placeholder line replaces the whole
        // address block, even if a phone number or address is present.
        if (AppStringUtils.isEmpty(mEntity.getReceiverName())){
            mTvAdd.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.GONE);
            mTvAdd.setText("未选择收货地址");
        }else {
            mTvAdd.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mTvPhone.setText(mEntity.getReceiverPhone());
            mTvName.setText(getString(R.string.receiver_suffix, mEntity.getReceiverName()));
            mTvLocation.setText(getString(R.string.shipping_address_suffix, mEntity.getReceiverAddress()));
        }


        // The pay price is turned into a double, formatted by CommonUtils.doubleFormat, and then
        // given a yuan-sign prefix.
        mTvSale.setText(String.format("￥%s", CommonUtils.doubleFormat(mEntity.getPayPrice().doubleValue())));
        mTvNumber.setText(mEntity.getOrderNumber());

        /*实例化订单状态*/
        mStatusList.add(new OrderStatusEntity("创建时间：", mEntity.getCreateTime()));
        mStatusAdapter = new OrderStatusAdapter(R.layout.item_order_details_status, mStatusList);
        // This list has no bound field, so it is looked up by id; it gets a default scrolling
        // layout manager, unlike the item list.
        RecyclerView statusView = findViewById(R.id.rv_order_details_status);
        statusView.setLayoutManager(new LinearLayoutManager(this));
        statusView.setAdapter(mStatusAdapter);
    }

    @Override
    protected void doSomething() {
        initAdapter();
        mRecView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        // The adapter is built directly on the order's item list, so it shows exactly the items
        // the parsed order carries.
        mAdapter = new PersonalOrdersItemAdapter(R.layout.item_orders_content, mEntity.getAppOrderItemList());
    }


    /**
     * A single handler serves every clickable view, including the delivery-info copy button, which
     * has no bound field.
     */
    @OnClick({R.id.iv_toolbar_left, R.id.btn_order_details_cancel, R.id.btn_order_details_copy, R.id.btn_order_details_payment, R.id.btn_order_details_completed, R.id.btn_order_details_received, R.id.ll_order_details_contact, R.id.btn_order_details_deliver,R.id.btn_order_details_logistics,R.id.btn_order_deliver_info_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.btn_order_details_cancel: // 取消订单
                // The shared updated flag is set as soon as the dialog opens, so it stays true
                // even if the user backs out without confirming.
                AppConstants.getInstance().setUpdated(true);
                mMsgDialog = new MessageDialog(this, getString(R.string.sure_to_delete_order));
                mMsgDialog.show();
                mMsgDialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        // Cancelling uses the company code from the intent extra; deleting and
                        // confirming receipt use the order's own company code.
                        mPresenter.cancelOrder(mEntity.getOrderNumber(),companyCode);
                        mMsgDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_order_details_copy: // 复制订单编号
                // Copies the order number as it is shown in the view, trimmed, with the activity
                // name as the clip label.
                mClipData = ClipData.newPlainText(getActivityName(), mTvNumber.getText().toString().trim());
                mClipboardManager.setPrimaryClip(mClipData);
                showToast("订单编号复制成功");
                break;
            case R.id.btn_order_details_payment: // 继续支付
            {
                // The local copy shadows the field, so the whole block below reads the same order
                // object.
                AppOrder mEntity = this.mEntity;
                // Rebuilds the order as a shop cart so ConfirmOrderActivity can take it as
                // "OrdersData". Each order item becomes one cart item carrying its count, pay and
                // normal price, logo, product code, company code and name; for example, an order
                // with two items gives a cart with two items and productNum taken from the order's
                // num.
                AppShopCart entity = new AppShopCart();
                entity.setUserCode(mEntity.getUserCode());
                entity.setCompanyCode(mEntity.getCompanyCode());
                entity.setCompanyName(mEntity.getCompanyName());
                entity.setProductNum(mEntity.getNum());
                entity.setAppShopCartItemList(new ArrayList<AppShopCartItem>());
                for (AppOrderItem orderItem : mEntity.getAppOrderItemList()) {
                    AppShopCartItem appShopCartItem = new AppShopCartItem();
                    appShopCartItem.setNum(orderItem.getNum());//数量
                    appShopCartItem.setPayPrice(orderItem.getPayPrice());
                    appShopCartItem.setNormalPrice(orderItem.getNormalPrice());//价格
                    appShopCartItem.setLogo(orderItem.getLogo());
                    appShopCartItem.setProductCode(orderItem.getProductCode());
                    appShopCartItem.setCompanyCode(orderItem.getCompanyCode());
                    appShopCartItem.setProductName(orderItem.getProductName());
                    entity.getAppShopCartItemList().add(appShopCartItem);
                }

                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("OrdersData", JSON.toJSONString(entity));

                // The order number and the isFromOrder flag are passed alongside the cart JSON.
                intent.putExtra("orderNumber",mEntity.getOrderNumber());
                intent.putExtra("isFromOrder",true);
                startActivity(intent);
                break;
            }
            case R.id.btn_order_details_received: // 确认收货
                AppConstants.getInstance().setUpdated(true);
                // The outcome of this call arrives in confirmOrderSucceed, which updates the bars
                // in place.
                mPresenter.confirmReceipt(this.mEntity.getOrderNumber(),this.mEntity.getCompanyCode());
                break;
            case R.id.btn_order_details_completed: // 交易成功，删除订单
            {
                AppConstants.getInstance().setUpdated(true);

                // A final local dialog is used here so the listener can dismiss it; unlike cancel,
                // this case does not overwrite mMsgDialog.
                final MessageDialog deleteDialog = new MessageDialog(OrderDetailsActivity.this, getString(R.string.sure_to_delete_order));
                deleteDialog.show();
                deleteDialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        mPresenter.deleteOrder(mEntity.getOrderNumber(), mEntity.getCompanyCode());
                        deleteDialog.dismiss();
                    }
                });
                break;
            }
            case R.id.ll_order_details_contact:
                // Asks for CALL_PHONE at run time; onNext receives true only when the permission
                // is granted.
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onNext(Boolean granted) {
                                if (granted){
                                    // ACTION_CALL dials the receiver's phone straight away. It
                                    // needs the granted permission, which is why this code only
                                    // runs on the granted branch and lint's missing-permission
                                    // check is suppressed.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +mEntity.getReceiverPhone()));
                                    startActivity(intent);
                                }else {
                                    showToast("请授予权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            case R.id.btn_order_details_deliver:
                // Once a reminder has been confirmed, later taps only show a toast. Confirming the
                // dialog sets isNotice and makes no presenter call.
                if (isNotice) {
                    showToast("已提醒卖家，请勿重复操作！");
                    return;
                }
                mMsgDialog = new MessageDialog(OrderDetailsActivity.this, getString(R.string.reminder_sent_merchant), true);
                mMsgDialog.show();
                mMsgDialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        isNotice = true;
                        mMsgDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_order_details_logistics:
                // The logistics result comes back through displayLogistics.
                mPresenter.viewLogistics(mEntity.getOrderNumber());
                break;
            case R.id.btn_order_deliver_info_copy:
                // Copies the delivery-info text that initView placed in the view, trimmed.
                mClipData = ClipData.newPlainText(getActivityName(), mTvOrderDeliverInfo.getText().toString().trim());
                mClipboardManager.setPrimaryClip(mClipData);
                showToast("物流信息复制成功");
                break;
        }
    }

    /**
     * Runs on the main thread and closes this screen when a payment-success event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(OnPaySucceedEvent event) {
        finish();
    }

    @Override
    public void cancelOrderSucceed(int code) {

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void displayLogistics(String data,String code) {
       // Shows the logistics data and code from the presenter in a new dialog each time.
       new LogisticsDialog(this,data,code).show();
    }

    @Override
    public void confirmOrderSucceed() {
        // The orders list reloads when this screen returns.
        setResult(RESULT_OK);
        // Moves from the received bar to the completed bar without reloading; the visibility
        // checks let a repeated call leave the views unchanged. Only the status text is updated
        // here, so the icon set in initView stays.
        if (mRlReceived.getVisibility() == View.VISIBLE){
            mRlReceived.setVisibility(View.GONE);
        }
        if (mRlCompleted.getVisibility() == View.GONE){
            mRlCompleted.setVisibility(View.VISIBLE);
        }
        mTvStatus.setText(R.string.transaction_completed);
        mMsgDialog = new MessageDialog(OrderDetailsActivity.this, getString(R.string.successful_received), true);
        mMsgDialog.show();
        mMsgDialog.setListener(new MessageDialog.DialogButtonListener() {
            @Override
            public void determineListener() {
                mMsgDialog.dismiss();
            }
        });
    }
}
