/*
 * Shows a pull-to-refresh list of the user's orders for one status filter and turns row buttons
 * into presenter calls or screen changes. The status from newInstance goes with every presenter
 * call. pageIndex and totalPage are shared by the first load, pull-down, load-more and the reload
 * after the details screen, and they decide when load-more closes. getOrdersData replaces the
 * whole list, while getRefreshOrderData serves both refresh gestures and uses the refresh layout's
 * state to tell them apart. The two succeed callbacks each remove one row, and an
 * OnPaySucceedEvent from EventBus triggers a refresh.
 */
package com.quatafen.gitishop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.activity.order.OrderDetailsActivity;
import com.quatafen.gitishop.adapter.PersonalOrdersAdapter;
import com.quatafen.gitishop.base.BaseLazyFragment;
import com.quatafen.gitishop.bean.merchant.AppOrder;
import com.quatafen.gitishop.bean.merchant.AppOrderItem;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.OrdersContract;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.dialog.LogisticsDialog;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.event.OnPaySucceedEvent;
import com.quatafen.gitishop.presenter.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseLazyFragment implements OrdersContract.IOrdersView {

    private static final String TAG = "JJOrderFragment";
    /**
     * Filled only by setPresenter. Every load and row action goes through it, so it must be set
     * before onFragmentFirstVisible runs.
     */
    private OrdersContract.IOrdersPresenter mPresenter;

    private RecyclerView mRecView;
    private PersonalOrdersAdapter mAdapter;

    /**
     * Rows the click handlers index by adapter position. It is reassigned whenever a response
     * replaces the adapter's data.
     */
    private List<AppOrder> mOrderList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private RefreshLayout mRefreshLayout;

    /**
     * Zero-based page of the last request. The first load, a refresh and the reload after details
     * all set it to 0, and only load-more increments it.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last non-empty response, compared with pageIndex + 1 to decide when
     * load-more closes.
     */
    private int totalPage;

    /**
     * Filter passed with every presenter call. newInstance keeps it in the arguments, which a
     * fragment that the system recreates gets back.
     */
    private int status = -1;
    private View mEmptyView;
    /**
     * Row whose confirm-receipt request is pending. confirmOrderSucceed removes this row because
     * it gets no position back.
     */
    private int clickPosition;

    private boolean isHide = false;

    private boolean isFirst = true;

    public static OrderFragment newInstance(int status) {
        OrderFragment orderFragment = new OrderFragment();

        Bundle args = new Bundle();
        args.putInt("status", status);
        orderFragment.setArguments(args);

        return orderFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the filter before any load, so the first obtain in onFragmentFirstVisible uses it
        // instead of -1.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        // A fragment that the system recreates has no presenter from its activity.
        if (mPresenter == null) {
            // The new object is not kept here; mPresenter is set only through setPresenter.
            new OrdersPresenter(this);
        }
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Starts the page-0 load, then builds the adapter and attaches the row and refresh
        // listeners, all of which need mAdapter or mRefreshLayout.
        mPresenter.obtain(status, pageIndex);
        initAdapter();
        initListener();
        initRefresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Skips the first call it gets, since onFragmentFirstVisible already issues a load. Each
        // later call that reports visible reloads page 0.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (isVisible) {
            pageIndex = 0;
            mPresenter.obtain(status, pageIndex);
        }
    }

    private void initAdapter() {
        mAdapter = new PersonalOrdersAdapter(R.layout.item_personal_orders, mOrderList);
        mRecView.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 0, so a later load-more asks for page 1.
                pageIndex = 0;
                mPresenter.pullDown(status, pageIndex);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before asking: with pages 0 and 1 loaded, the next
                // pull-up requests page 2.
                pageIndex++;
                mPresenter.pullUp(status, pageIndex);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceed(OnPaySucceedEvent event) {
        // autoRefresh plays the pull-down, which runs the onRefresh listener set in initRefresh
        // and so reloads page 0 through pullDown.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        // Tapping a row's inner item opens its details, the same as the logistics button.
        mAdapter.setInnerItemListener(new PersonalOrdersAdapter.InnerItemListener() {
            @Override
            public void setInnerItemListener(int position) {
                goOrderDetail(position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Captured as final so the delete dialog's callback can still use it after the
                // tap.
                final String orderNumber = mOrderList.get(position).getOrderNumber();
                switch (view.getId()) {
                    case R.id.btn_item_personal_orders_confirm:
                        // 确认收货
                        clickPosition = position;
                        // The row saved in clickPosition just above is the one confirmOrderSucceed
                        // removes, because this call passes no position.
                        mPresenter.confirmReceipt(orderNumber, mOrderList.get(position).getCompanyCode());
                        break;
                    case R.id.btn_item_personal_orders_delete:
                    case R.id.btn_item_personal_orders_delete_single:
                        // 删除订单
                        final MessageDialog mMsgDialog = new MessageDialog(getActivity(), getString(R.string.sure_to_delete_order));
                        mMsgDialog.show();
                        mMsgDialog.setListener(new MessageDialog.DialogButtonListener() {
                            @Override
                            public void determineListener() {
                                // Nothing is deleted until the dialog is confirmed. position goes
                                // to the presenter and comes back in cancelOrderSucceed, which
                                // removes that row.
                                mPresenter.deleteOrder(position, orderNumber, mOrderList.get(position).getCompanyCode());
                                mMsgDialog.dismiss();
                            }
                        });
                        break;
                    case R.id.btn_item_personal_orders_logistics:
                        // 物流信息
                        goOrderDetail(position);
                        break;
                    case R.id.btn_item_personal_orders_payment:

                        // Raises the shared updated flag before leaving for the confirm screen, as
                        // the cancel and confirm callbacks also do.
                        AppConstants.getInstance().setUpdated(true);

                        AppOrder appOrder = mOrderList.get(position);

                        // 传递数据进入 确认订单
                        AppShopCart appShopCart = new AppShopCart();
                        // Rebuilds the order as a one-shop cart so it can travel as the OrdersData
                        // JSON extra. Each order item becomes one cart item with the same count,
                        // prices, logo, product code and shop code.
                        appShopCart.setUserCode(appOrder.getUserCode());
                        appShopCart.setCompanyCode(appOrder.getCompanyCode());
                        appShopCart.setCompanyName(appOrder.getCompanyName());
                        appShopCart.setProductNum(appOrder.getNum());
                        appShopCart.setAppShopCartItemList(new ArrayList<AppShopCartItem>());
                        // An order with no items gives an empty cart item list; a null item list
                        // would throw here.
                        for (AppOrderItem appOrderItem : appOrder.getAppOrderItemList()) {
                            AppShopCartItem shopCartItem = new AppShopCartItem();
                            shopCartItem.setNum(appOrderItem.getNum());
                            shopCartItem.setPayPrice(appOrderItem.getPayPrice());
                            shopCartItem.setNormalPrice(appOrderItem.getNormalPrice());
                            shopCartItem.setLogo(appOrderItem.getLogo());
                            shopCartItem.setProductCode(appOrderItem.getProductCode());
                            shopCartItem.setCompanyCode(appOrderItem.getCompanyCode());
                            shopCartItem.setProductName(appOrderItem.getProductName());
                            appShopCart.getAppShopCartItemList().add(shopCartItem);
                        }


                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // These extra keys must match what ConfirmOrderActivity reads.
                        intent.putExtra("OrdersData", JSON.toJSONString(appShopCart));
                        intent.putExtra("isFromOrder", true);
                        intent.putExtra("orderNumber", mOrderList.get(position).getOrderNumber());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void goOrderDetail(int position) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        // Sends the whole order as JSON, plus its status under a key equal to
        // OrderDetailsActivity's simple class name. Request code 1 is what onActivityResult checks
        // before reloading.
        intent.putExtra("OrderDetails", JSON.toJSONString(mOrderList.get(position)));
        intent.putExtra(OrderDetailsActivity.class.getSimpleName(), mOrderList.get(position).getOrderStatus());
        intent.putExtra("companyCode", mOrderList.get(position).getCompanyCode());
        startActivityForResult(intent, 1);
    }

    private void initView(View view) {
        // Inflated without a parent so it can be handed to the adapter as its empty view whenever
        // a load yields no orders.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_order, null);
        mRecView = view.findViewById(R.id.rv_orders_list);
        mLoadingDialog = new LoadingDialog(getActivity());
        mRefreshLayout = view.findViewById(R.id.refresh_layout_order);

        mRecView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showToast(String msg) {
        // Guards against a presenter callback arriving after the fragment has left its activity,
        // when getActivity() is null.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog.showDialog();
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingDialog.hideDialog();
    }

    @Override
    public void getOrdersData(PersonalOrderEntity data) {

        // Null data, a null list and an empty list all end the same way: the rows are cleared and
        // the empty view is shown, while totalPage and the load-more state are left as they were.
        if (data == null || data.getResultList() == null || data.getResultList().size() == 0) {
            mOrderList.clear();
            mAdapter.setNewData(mOrderList);
            mAdapter.setEmptyView(mEmptyView);
            return;
        }
        totalPage = data.getTotalPage();
        // Replaces the list reference so row clicks index the new data.
        mOrderList = data.getResultList();
        mAdapter.setNewData(mOrderList);
        // Page 0 again: load-more is open until the last page closes it.
        mRefreshLayout.setNoMoreData(false);
        // Example: with totalPage 0 or 1 and pageIndex 0, the test is 1 >= totalPage, so load-more
        // closes at once.
        if (pageIndex + 1 >= totalPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getRefreshOrderData(PersonalOrderEntity data) {
        // Pull-down and load-more both answer here, and the layout's current state says which
        // gesture this response finishes. Null data during a refresh empties the list; during a
        // load-more it only closes load-more.
        if (data == null) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.setNoMoreData(false);
                mOrderList.clear();
                mAdapter.setNewData(mOrderList);
                mAdapter.setEmptyView(mEmptyView);
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        // Stored before the branches, so the page check at the end uses this response's count.
        totalPage = data.getTotalPage();

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            // An empty first page shows the empty view, and setNewData still replaces the rows
            // afterwards.
            if (data.getResultList() == null || data.getResultList().size() == 0) {
                mAdapter.setEmptyView(mEmptyView);
            }
            mAdapter.setNewData(data.getResultList());
            // keep the click handlers working on the list the adapter shows
            mOrderList = mAdapter.getData();
            mRefreshLayout.finishRefresh(true);
            // A fresh page 0 re-opens load-more, which the checks below may close again.
            mRefreshLayout.setNoMoreData(false);
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            // Appends after the existing rows; a null list adds nothing.
            if (data.getResultList() != null) {
                mAdapter.addData(data.getResultList());
            }
        }

        // An empty page from either gesture means there are no further pages.
        if (data.getResultList() == null || data.getResultList().size() == 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Zero-based, as in getOrdersData: with totalPage 3, page index 2 closes load-more.
        if (pageIndex + 1 >= totalPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void cancelOrderSucceed(int position) {
        // Removes the row at the position sent with deleteOrder, shows the empty view once no rows
        // are left, and raises the shared updated flag.
        mAdapter.remove(position);
        if (mOrderList.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }

        AppConstants.getInstance().setUpdated(true);
    }

    @Override
    public void displayLogistics(String name, String orderNumber) {
        new LogisticsDialog(getActivity(), name, orderNumber).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHide = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void confirmOrderSucceed() {
        // Removes the row saved when confirm was tapped, then shows a success dialog whose button
        // only closes it.
        mAdapter.remove(clickPosition);
        if (mOrderList.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }

        AppConstants.getInstance().setUpdated(true);

        final MessageDialog mMsgDialog = new MessageDialog(getActivity(), getString(R.string.successful_received), true);
        mMsgDialog.show();
        mMsgDialog.setListener(new MessageDialog.DialogButtonListener() {
            @Override
            public void determineListener() {
                mMsgDialog.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, but onDestroy runs only once. The
        // check keeps EventBus from getting a second registration, which it rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means a stopped fragment still receives OnPaySucceedEvent and
        // refreshes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPresenter(OrdersContract.IOrdersPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the details screen (request code 1) with RESULT_OK reloads; any other
        // return keeps the current rows.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reloads from page 0, so load-more goes on from page 1.
            pageIndex = 0;
            mPresenter.obtain(status, pageIndex);
        }
    }
}
