/*
 * Binds each order to a row: shop name, paid total, a status label, the action panels that fit its
 * status code, and a nested non-scrolling list of the order's products built by
 * PersonalOrdersItemAdapter. Buttons in the row are registered as child clicks, so the owner's
 * child-click listener receives them with the row position. Taps on a product in the nested list
 * go to the InnerItemListener given through setInnerItemListener, reported as the outer row's
 * position rather than the product's.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppOrder;

import java.util.List;

public class PersonalOrdersAdapter extends BaseQuickAdapter<AppOrder, BaseViewHolder> {

    /**
     * The row layout comes from layoutResId, and the order list is held and managed by
     * BaseQuickAdapter.
     */
    public PersonalOrdersAdapter(int layoutResId, @Nullable List<AppOrder> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including recycled rows, so the status branches set the label and panel
     * visibility explicitly; otherwise a row would keep the previous order's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppOrder item) {
        helper.setText(R.id.tv_item_personal_orders_name, item.getCompanyName());
        // The total is shown with String.valueOf, without the price formatting that
        // SearchItemsAdapter applies.
        helper.setText(R.id.tv_item_personal_orders_total, String.valueOf(item.getPayPrice()));
//        0-待买家付款 1-待卖家发货 2-物流中 3-交易成功 4-交易取消 5-待买家付款
        switch (item.getOrderStatus()) {
            // Status is compared as a string. In setGone, true makes the view visible and false
            // makes it GONE. Code "0" shows the payment panel with its delete button and hides the
            // received and completed panels.
            case "0":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "等待买家付款");
                helper.setGone(R.id.rl_item_personal_orders_payment, true);
                helper.setGone(R.id.btn_item_personal_orders_delete, true);
                helper.setGone(R.id.rl_item_personal_orders_received, false);
                helper.setGone(R.id.rl_item_personal_orders_completed, false);
                break;
            // Code "1" hides every action panel and only shows the status label.
            case "1":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "等待卖家发货");
                helper.setGone(R.id.rl_item_personal_orders_payment, false);
                helper.setGone(R.id.rl_item_personal_orders_received, false);
                helper.setGone(R.id.rl_item_personal_orders_completed, false);
                break;
            // Code "2" shows only the received panel.
            case "2":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "物流中");
                helper.setGone(R.id.rl_item_personal_orders_payment, false);
                helper.setGone(R.id.rl_item_personal_orders_received, true);
                helper.setGone(R.id.rl_item_personal_orders_completed, false);
                break;
            // Code "3" shows only the completed panel.
            case "3":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "交易成功");
                helper.setGone(R.id.rl_item_personal_orders_payment, false);
                helper.setGone(R.id.rl_item_personal_orders_received, false);
                helper.setGone(R.id.rl_item_personal_orders_completed, true);
                break;
            // Code "4" hides every action panel, like "1", with a different label.
            case "4":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "订单已取消");
                helper.setGone(R.id.rl_item_personal_orders_payment, false);
                helper.setGone(R.id.rl_item_personal_orders_received, false);
                helper.setGone(R.id.rl_item_personal_orders_completed, false);
                break;
            // Code "5" shows the same label and payment panel as "0"; the only difference is that
            // the delete button is hidden.
            case "5":
                helper.setGone(R.id.tv_item_personal_orders_status, true);
                helper.setText(R.id.tv_item_personal_orders_status, "等待买家付款");
                helper.setGone(R.id.rl_item_personal_orders_payment, true);
                helper.setGone(R.id.btn_item_personal_orders_delete, false);
                helper.setGone(R.id.rl_item_personal_orders_received, false);
                helper.setGone(R.id.rl_item_personal_orders_completed, false);
                break;
            // Any other code changes nothing here, so the row keeps whatever the previous bind
            // left.
            default:
                break;
        }
        // The nested list gets a vertical layout manager with vertical scrolling turned off, so
        // drags go to the outer list instead of scrolling the products on their own.
        RecyclerView recyclerView = helper.getView(R.id.rv_item_personal_orders_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind from the current order's item list, so the
        // nested rows always match this order.
        PersonalOrdersItemAdapter adapter = new PersonalOrdersItemAdapter(R.layout.item_orders_content, item.getAppOrderItemList());
        // The outer position is read when the tap happens, not captured at bind time, so it stays
        // correct if rows move after binding.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
//               调用主页监听回调跳转,不能调用适配器本身
                listener.setInnerItemListener(helper.getAdapterPosition());
            }
        });
        recyclerView.setAdapter(adapter);
        // These buttons are reported through BaseQuickAdapter's child-click listener together with
        // this row's position.
        helper.addOnClickListener(R.id.btn_item_personal_orders_payment);
        helper.addOnClickListener(R.id.btn_item_personal_orders_delete);
        helper.addOnClickListener(R.id.btn_item_personal_orders_confirm);
        helper.addOnClickListener(R.id.btn_item_personal_orders_logistics);
        helper.addOnClickListener(R.id.btn_item_personal_orders_delete_single);
    }

    /**
     * Sets the callback that the nested product list's click handler calls; the owner sets it
     * before the list can be tapped.
     */
    public void setInnerItemListener(InnerItemListener listener) {
        this.listener = listener;
    }

    //    监听供适配器调用主页跳转回调，此监听不能用到外层，不能实例外层跳转
    private InnerItemListener listener;

    /**
     * Receives the outer order's adapter position when one of that order's products is tapped.
     */
    public interface InnerItemListener {
        void setInnerItemListener(int position);
    }

}
