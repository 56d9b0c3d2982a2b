/*
 * Shows the user's cart as a list of shops, each holding goods, and hands loading, submitting and
 * deleting to a presenter that reports back through the view callbacks. Setup in onViewCreated
 * runs in a fixed order: register for events, make a presenter if none was set, build the views,
 * request data, attach the adapter, then wire listeners. Presenter callbacks replace mData, and
 * the adapter's operate callbacks change checks or counts. Both then end in displayBottomCart,
 * which recomputes the select-all icon and total from mData. A shared "changed" flag in
 * AppConstants makes the cart reload when it becomes visible again.
 */
package com.quatafen.gitishop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.ConfirmOrderActivity;
import com.quatafen.gitishop.adapter.ShoppingCartAdapter;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.ShoppingCartContract;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.presenter.ShoppingCartPresenter;
import com.quatafen.gitishop.utils.AppScreenMgr;
import com.quatafen.gitishop.utils.CloneUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends Fragment implements ShoppingCartContract.ShoppingCartView, ShoppingCartAdapter.ShoppingCartOperateListener {
    private static final String TAG  = "JJShoppingCartFragment";
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView  mTvTitle;
    @BindView(R.id.rv_cart_list)
    SwipeMenuRecyclerView mRecView;
    @BindView(R.id.cb_cart_all)
    ImageView mIvAll;
    @BindView(R.id.rl_cart_all)
    RelativeLayout mRlAll;
    @BindView(R.id.tv_cart_number)
    TextView mTvPrice;
    @BindView(R.id.btn_cart_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvRight;
    @BindView(R.id.fl_cart_manager)
    FrameLayout mFlManager;
    @BindView(R.id.btn_cart_delete)
    Button  mBtnDelete;
    /**
     * Not bound by ButterKnife, because it lives in mEmptyView rather than the fragment layout;
     * initView looks it up there.
     */
    private Button mBtnVisit;
    @BindView(R.id.view_cart_top)
    View mTopView;

    /**
     * Set in onAttach only when the host activity implements GoToVisitListener; while null, the
     * empty-cart visit button does nothing.
     */
    public GoToVisitListener listener;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are valid only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Must be set through setPresenter before onViewCreated, because initData calls obtain() on it
     * right away; a fragment that the system recreates makes its own there.
     */
    private ShoppingCartContract.IShoppingCartPresenter mPresenter;

    /**
     * The shops currently shown, each with its own item list and checked flags. Presenter
     * callbacks replace the whole list, while the select-all handler changes flags in place, and
     * the totals, submit and delete all read from it.
     */
    private List<AppShopCart>      mData      = new ArrayList<>();

    private ShoppingCartAdapter mAdapter;

    private LoadingDialog mLoadingDialog;

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroy, not onDestroyView, so posted events can still arrive while
        // the view is unbound; a view made again finds this fragment registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mPresenter == null) {
            new ShoppingCartPresenter(this);
        }
        initView(view);
        initData();
        initAdapter();
        // initListener needs mAdapter from initAdapter and mBtnVisit from initView, so it has to
        // run after both.
        initListener();
    }

    private void initListener() {
        mAdapter.setOperateListener(this);
        mBtnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.visit();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartChanged(OnChartChangedEvent event) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GoToVisitListener) {
            listener = (GoToVisitListener) context;
        }
    }

    private void initAdapter() {
        mAdapter = new ShoppingCartAdapter(R.layout.item_cart_list, mData);
        mRecView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.obtain();
    }

    /**
     * Shown by the adapter in place of the list when the cart is empty. It is inflated without a
     * parent and also holds the visit button.
     */
    View mEmptyView;

    private void initView(View view) {
        ViewGroup.LayoutParams lp = mTopView.getLayoutParams();
        // Sizes the top spacer to the status bar height, so the toolbar below it is not covered by
        // the status bar.
        lp.height = AppScreenMgr.getStatusHeight(getActivity());
        mTopView.setLayoutParams(lp);
        mTvRight.setVisibility(View.GONE);
        mLoadingDialog = new LoadingDialog(getActivity());
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_carts, null);
        mBtnVisit = mEmptyView.findViewById(R.id.btn_no_cart_visit);
        mIvLeft.setVisibility(View.GONE);
        mTvTitle.setText(R.string.shopping_cart);
        mRecView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Select-all and the manage button stay hidden until getShoppingCartData finds at least
        // one shop.
        mRlAll.setVisibility(View.GONE);
    }

    /**
     * onResume also runs while the fragment is hidden by a show/hide transaction, so this flag
     * keeps it from reloading then. The reload waits for onHiddenChanged(false), and whichever
     * path reloads first clears the shared flag, so each change causes only one obtain().
     */
    private boolean isHide = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHide = hidden;
        if (!hidden) {//显示的加载数据
            if (AppConstants.getInstance().isChanged()) {
                AppConstants.getInstance().setChanged(false);
                mPresenter.obtain();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConstants.getInstance().isChanged() && !isHide) {
            AppConstants.getInstance().setChanged(false);
            mPresenter.obtain();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_cart_all, R.id.btn_cart_submit, R.id.tv_toolbar_right, R.id.btn_cart_delete})
    public void onViewClicked(View view) {//底部的一些操作
        switch (view.getId()) {
            case R.id.rl_cart_all://全选按钮事件
                // The current select-all state is read from the icon itself, by comparing its
                // drawable state with ic_box_select. If it shows selected, every shop and item is
                // unchecked; otherwise every shop and item is checked. setNewData then redraws the
                // rows with the new flags.
                if (mIvAll.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_box_select).getConstantState())) {
                    //全部是选中的状态
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(false);
                        for (int j = 0; j < mData.get(i).getAppShopCartItemList().size(); j++) {
                            mData.get(i).getAppShopCartItemList().get(j).setChecked(false);
                        }
                    }
                    mAdapter.setNewData(mData);
                    mIvAll.setImageResource(R.mipmap.ic_box_unselected);
                } else {//全部是未选中的状态
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setChecked(true);
                        for (int j = 0; j < mData.get(i).getAppShopCartItemList().size(); j++) {
                            mData.get(i).getAppShopCartItemList().get(j).setChecked(true);
                        }
                    }
                    mAdapter.setNewData(mData);
                    mIvAll.setImageResource(R.mipmap.ic_box_select);
                }
                displayBottomCart();
                break;
            case R.id.tv_toolbar_right://管理按钮事件
                // Toggles the manage panel that holds the delete button.
                if (mFlManager.getVisibility() == View.GONE) {
                    mFlManager.setVisibility(View.VISIBLE);
                } else {
                    mFlManager.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_cart_submit:
                AppShopCart cart = new AppShopCart();
                // One order holds one shop: the first shop with checked items is taken. A fully
                // checked shop becomes cart outright; a partly checked shop copies its header
                // fields onto cart and appends only its checked items.
                for (AppShopCart item : mData) {//得到选中的购物项
                    // The break runs at the start of the next shop, once any shop has produced an
                    // item list. For shops A (nothing checked), B (its second item checked) and C
                    // (fully checked), cart ends up as B's header plus that one item, and C is
                    // never looked at.
                    if (cart.getAppShopCartItemList() != null) {
                        break;
                    }
                    if (item.isChecked()) {//如果店铺是选中的操作
                        // The JSON round trip gives a separate copy, so the submitted cart shares
                        // no objects with the shop in mData.
                        cart = JSON.parseObject(JSON.toJSONString(item), AppShopCart.class);
                    } else {
                        for (AppShopCartItem k : item.getAppShopCartItemList()) {
                            if (k.isChecked()) {
                                // These header fields are set again for each checked item of the
                                // same shop, always to the same values.
                                cart.setProductNum(item.getProductNum());
                                cart.setCompanyName(item.getCompanyName());
                                cart.setCompanyCode(item.getCompanyCode());
                                cart.setCreateTime(item.getCreateTime());
                                cart.setUserCode(item.getUserCode());
                                cart.setChecked(item.isChecked());
                                cart.setUserName(item.getUserName());
                                cart.setShopName(item.getShopName());
                                cart.setShopCartCode(item.getShopCartCode());
                                cart.setShopCartName(item.getShopCartName());
                                cart.setPlusOrSubstract(item.getPlusOrSubstract());
                                cart.setTotalPrice(item.getTotalPrice());
                                cart.setProductCode(item.getProductCode());
                                if (cart.getAppShopCartItemList() == null) {
                                    cart.setAppShopCartItemList(new ArrayList<>());
                                }
                                cart.getAppShopCartItemList().add(k);
                            }
                        }
                    }
                }
                mPresenter.submit(cart);
                break;
            case R.id.btn_cart_delete:
                final MessageDialog dialog = new MessageDialog(getContext(), "确认删除所选中的物品？");
                dialog.show();
                dialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        dialog.dismiss();
                        // One request holding every checked item; each item keeps its own shop's
                        // codes, and no shop in mData is changed.
                        AppShopCart model = new AppShopCart();
                        model.setAppShopCartItemList(new ArrayList<AppShopCartItem>());
                        for (AppShopCart item : mData) {//得到选中的购物项
                            // This is overwritten for each shop, so the request carries the last
                            // shop's user code. With an empty mData it goes out with an empty item
                            // list and no user code set.
                            model.setUserCode(item.getUserCode());
                            for (AppShopCartItem k : item.getAppShopCartItemList()) {
                                if (k.isChecked()) {
                                    model.getAppShopCartItemList().add(k);
                                }
                            }
                        }
                        mPresenter.deleteMore(model);
                    }
                });
                break;
        }

    }

    @Override
    public void setPresenter(ShoppingCartContract.IShoppingCartPresenter presenter) {
        mPresenter = presenter;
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
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called after a delete succeeds: reloads the list and posts the event so other screens can
     * update their cart badge count.
     */
    @Override
    public void deleteCartMore() {
        mPresenter.obtain();
        //更新个界面购物车的图标数量
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @Override
    public void getShoppingCartData(List<AppShopCart> model) {
        // The list is replaced, not copied into, so later totals, submit and delete read this new
        // list.
        mData = model;
        // Select-all and the manage button show only while the cart holds goods.
        mTvRight.setVisibility(model.size() == 0 ? View.GONE : View.VISIBLE);
        mRlAll.setVisibility(model.size() == 0 ? View.GONE : View.VISIBLE);
        if (model.size() == 0) {
            // setNewData(model) runs in both branches; only an empty cart also installs the empty
            // view.
            mAdapter.setNewData(model);
            mAdapter.setEmptyView(mEmptyView);
        } else {
            mAdapter.setNewData(model);
        }
        displayBottomCart();
    }

    @Override
    public void jumpToConfirmActivity(AppShopCart appShopCart) {//跳转到订单提交界面
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        // The chosen cart goes to the confirm screen as JSON under the "OrdersData" extra.
        intent.putExtra("OrdersData", JSON.toJSONString(appShopCart));
        startActivity(intent);
        // Reloads right after starting the confirm screen, so the cart is current when the user
        // comes back.
        mPresenter.obtain();
    }

    @Override
    public void goodsChanged(List<AppShopCart> model) {
        // Only the bottom bar and the badge event are refreshed here; the adapter is not given the
        // new list.
        mData = model;
        displayBottomCart();
        //更新个界面购物车的图标数量
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @Override
    public void deleteItemAll(int groupAdapterPosition, int position) {//删除单个店铺+商品的操作
        // The shop is deep-cloned, so clearing the clone's items leaves the shop in mData
        // untouched. The loop then keeps only the item at position. For position 1 in a three-item
        // shop, model holds just the second item, with the shop's header fields.
        final AppShopCart model = (AppShopCart) CloneUtils.deepClone(mData.get(groupAdapterPosition));
        model.getAppShopCartItemList().clear();
        List<AppShopCartItem> itemList = mData.get(groupAdapterPosition).getAppShopCartItemList();
        for (int k = 0; k < itemList.size(); k++) {
            if (k == position) {//判断是否在同一个位置上
                model.getAppShopCartItemList().add(itemList.get(k));
            }
        }
        final MessageDialog dialog = new MessageDialog(getContext(), "确认删除所选中的物品？");
        dialog.show();
        dialog.setListener(new MessageDialog.DialogButtonListener() {
            @Override
            public void determineListener() {
                dialog.dismiss();
                mPresenter.deleteMore(model);
            }
        });
    }

    @Override
    public void reduce(int groupItemAdapterPosition, int position) {//-的时候调用
        // The adapter has already changed the item's count; this only refreshes the total and
        // tells other screens the cart changed.
        displayBottomCart();
        //更新个界面购物车的图标数量
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @Override
    public void selectItemAll(boolean isChecked, int groupAdapterPosition) {
        // The adapter has already set the shop and item flags; this only recomputes the select-all
        // icon and total.
        displayBottomCart();
    }

    @Override
    public void selectItem(boolean isChecked, final int groupAdapterPosition, final int childAdapterPosition) {
        displayBottomCart();
    }

    @Override
    public void addCart(int groupItemAdapterPosition, int position) {//+的时候的调用
        displayBottomCart();
        //更新个界面购物车的图标数量
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @Override
    public void deleteCart(final AppShopCart appShopCart) {//全部商品的删除操作
        // A null cart, or one with no items, gets a prompt to choose goods, and no confirm dialog
        // is shown.
        if ((appShopCart == null || appShopCart.getAppShopCartItemList().size() == 0)) {
            showToast("请选择商品");
            return;
        }
        final MessageDialog dialog = new MessageDialog(getContext(), "确认删除所选中的物品？");
        dialog.show();
        dialog.setListener(new MessageDialog.DialogButtonListener() {
            @Override
            public void determineListener() {
                dialog.dismiss();
                mPresenter.deleteMore(appShopCart);
            }
        });
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    /**
     * 用于的改变显示购物车的商品的数量、对重的输入、店铺的选中、商品的选中等操作时调用，目的在于刷新界面购买商品的总数量、是否全选等
     *
     */
    private void displayBottomCart() {
        // Starts true and turns false as soon as one shop is not flagged checked. It reads the
        // shop flags, not the item flags.
        boolean isAllSelected = true;
        double totalPrice = 0.0;
        //判断是否全部选中
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isChecked()) {//如果有店铺没选中，那么就不出现全选的图标
                isAllSelected = false;
            }
            for (int j = 0; j < mData.get(i).getAppShopCartItemList().size(); j++) {
                //计算总价格
                if (mData.get(i).getAppShopCartItemList().get(j).isChecked()) {
                    // Total is the sum of num × payPrice over checked items in every shop. With 2
                    // × 5.0 checked and 1 × 3.0 unchecked, it comes to 10.0.
                    totalPrice = totalPrice + mData.get(i).getAppShopCartItemList().get(j).getNum() * mData.get(i).getAppShopCartItemList().get(j).getPayPrice();
                }
            }
        }
        // An empty cart would leave isAllSelected true, so this check shows the unselected icon in
        // that case.
        if (!(mData.size() == 0)) {
            if (isAllSelected) {
                mIvAll.setImageResource(R.mipmap.ic_box_select);
            } else {
                mIvAll.setImageResource(R.mipmap.ic_box_unselected);
            }
        } else {
            mIvAll.setImageResource(R.mipmap.ic_box_unselected);
        }
        mTvPrice.setText(CommonUtils.doubleFormat(totalPrice));
    }

    /**
     * Implemented by the host activity to handle the empty-cart visit button; see onAttach.
     */
    public interface GoToVisitListener {
        void visit();
    }
}
