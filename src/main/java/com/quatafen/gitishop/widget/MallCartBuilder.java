/*
 * Binds one cart bar view. The constructor finds or adds the bar, wires its taps and the list
 * adapter, and shows an empty cart. Changes go to the server through changeCart or the clear
 * request and never edit mGoods directly. The local list changes only when a host calls
 * showAdapter, setAllGoods or refreshBottomCart. setMerchant swaps the shop that later requests
 * use.
 */
package com.quatafen.gitishop.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.MallCartAdapter;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.DensityUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom cart bar of one shop (merchantCode) on the goods, store and search screens. The bar shows
 * how many goods the cart holds and their total; tapping it opens the list (MallCartAdapter),
 * where - and + change a line by one and tapping the number sets it. The list can be cleared
 * (PacketsUtils.deleteCart with the shop's code and goods).
 * The host fills it through showAdapter or setAllGoods. Every change made here posts
 * OnChartChangedEvent; the hosts answer it with refreshBottomCart, which reloads the shop's cart
 * from the server, redraws the bar and hands the goods to the CartChangeListener.
 */
public class MallCartBuilder implements View.OnClickListener {

    private Context mContext;
    private String merchantCode;
    private String merchantName;
    /**
     * Gets a copy of the goods after each successful refresh.
     */
    private CartChangeListener mListener;
    /**
     * Always the list the adapter holds: showAdapter replaces both together, so click positions
     * index the same rows the list shows.
     */
    private List<AppShopCartItem> mGoods = new ArrayList<>();
    private MallCartAdapter mAdapter;
    /**
     * The expandable list part of the bar, opened and closed by tapping the count or the price.
     */
    private View mListLayout;
    private TextView mTvNumber;
    private TextView mTvPrice;

    /**
     * Uses the bar a host layout includes (R.layout.layout_mall_cart); without one, the bar is
     * added at the bottom of the screen's content, whose page keeps room for it.
     */
    public MallCartBuilder(Context context, View decorView, String merchantCode, String merchantName) {
        this.mContext = context;
        this.merchantCode = merchantCode;
        this.merchantName = merchantName;
        View bar = decorView.findViewById(R.id.ll_mall_cart);
        if (bar == null) {
            ViewGroup content = decorView.findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            if (page != null) {
                // The page gets 50dp more bottom padding so its last content is not hidden under
                // the added bar.
                page.setPadding(page.getPaddingLeft(), page.getPaddingTop(), page.getPaddingRight(),
                        page.getPaddingBottom() + DensityUtils.dp2px(context, 50));
            }
            // Inflating with content as parent but not attached keeps the bar's layout params from
            // its XML; addView then adds it as the last child, drawn over the page.
            bar = LayoutInflater.from(context).inflate(R.layout.layout_mall_cart, content, false);
            content.addView(bar);
        }
        mListLayout = bar.findViewById(R.id.ll_mall_cart_list);
        mTvNumber = bar.findViewById(R.id.tv_mall_cart_number);
        mTvPrice = bar.findViewById(R.id.tv_mall_cart_price);
        mTvNumber.setOnClickListener(this);
        mTvPrice.setOnClickListener(this);
        bar.findViewById(R.id.tv_mall_cart_clear).setOnClickListener(this);

        RecyclerView recyclerView = bar.findViewById(R.id.rv_mall_cart);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MallCartAdapter(R.layout.item_mall_cart, mGoods);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mGoods, which is the adapter's data.
                AppShopCartItem item = mGoods.get(position);
                switch (view.getId()) {
                    case R.id.iv_item_carts_plus:
                        // Plus and minus send the same request, differing only in the fourth
                        // argument, "1" or "0"; the server applies the change.
                        changeCart(PacketsUtils.addCart(item.getProductCode(), item.getCompanyCode(),
                                companyName(item), "1", item.getShopCartCode()));
                        break;
                    case R.id.iv_item_carts_reduce:
                        changeCart(PacketsUtils.addCart(item.getProductCode(), item.getCompanyCode(),
                                companyName(item), "0", item.getShopCartCode()));
                        break;
                    case R.id.tv_item_carts_number:
                        showNumberDialog(item);
                        break;
                }
            }
        });
        // Starts with an empty cart: count 0, "¥ 0.00" and the list hidden.
        showAdapter(mGoods, new ArrayList<AppShopCart>());
    }

    /**
     * Points the bar at another shop, for a host that learns its shop after making the bar.
     */
    public void setMerchant(String merchantCode, String merchantName) {
        // Only later requests use the new shop; the goods shown are not reloaded here.
        this.merchantCode = merchantCode;
        this.merchantName = merchantName;
    }

    public void setListener(CartChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows these goods in the list and their count and total in the bar.
     */
    public void showAdapter(List<AppShopCartItem> selectGoods, List<AppShopCart> carts) {
        // A copy, so later changes to the caller's list do not reach the adapter.
        mGoods = new ArrayList<>(selectGoods);
        mAdapter.setNewData(mGoods);
        int number = 0;
        double total = 0;
        // Lines of 2 x 3.50 and 1 x 10.00 give "购物车(3)" and "¥ 17.00".
        for (AppShopCartItem item : mGoods) {
            number += item.getNum();
            total += item.getPayPrice() * item.getNum();
        }
        mTvNumber.setText(String.format("购物车(%s)", number));
        mTvPrice.setText(String.format("¥ %s", CommonUtils.doubleFormat(total)));
        // An empty cart also closes an open list; a non-empty one leaves the list as it was.
        if (mGoods.isEmpty()) {
            mListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the goods of all these carts.
     */
    public void setAllGoods(List<AppShopCart> carts) {
        List<AppShopCartItem> goods = new ArrayList<>();
        for (AppShopCart cart : carts) {
            // Goods keep cart order, then line order within each cart.
            goods.addAll(cart.getAppShopCartItemList());
        }
        showAdapter(goods, carts);
    }

    /**
     * Reloads the shop's cart (for one product when productCode is given) and shows it.
     */
    public void refreshBottomCart(String productCode) {
        String packet = PacketsUtils.queryCartByMerchant(merchantCode, productCode);
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> carts, String message) {
                // setAllGoods runs before the listener, so the listener gets the goods just shown,
                // as a copy it may keep.
                setAllGoods(carts);
                if (mListener != null) {
                    mListener.setSelectGoods(new ArrayList<>(mGoods));
                }
            }

            @Override
            public void failed(String message) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mall_cart_number:
            case R.id.tv_mall_cart_price:
                // 展开或收起购物车列表
                boolean open = mListLayout.getVisibility() != View.VISIBLE && !mGoods.isEmpty();
                mListLayout.setVisibility(open ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_mall_cart_clear:
                clearCart();
                break;
        }
    }

    /**
     * Sends a cart change; on success every screen showing the cart is told to reload it.
     */
    private void changeCart(String packet) {
        // The carts in the response are not shown here; the posted event makes the hosts call
        // refreshBottomCart, which redraws this bar.
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> carts, String message) {
                EventBus.getDefault().post(new OnChartChangedEvent());
            }

            @Override
            public void failed(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The line's shop name; lines loaded without one belong to this bar's shop.
     */
    private String companyName(AppShopCartItem item) {
        return AppStringUtils.isEmpty(item.getCompanyName()) ? merchantName : item.getCompanyName();
    }

    /**
     * Asks for an exact quantity of one line and sets it.
     */
    private void showNumberDialog(final AppShopCartItem item) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_fuck_dialog, null);
        TextView tvName = layout.findViewById(R.id.tv_goods_name);
        tvName.setText(String.format("商品名称：%s", item.getProductName()));
        final EditText etNum = layout.findViewById(R.id.et_num);
        // Not cancelable, so only the two buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(layout).setCancelable(false).create();
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNum.getText().toString().trim();
                // Digits only: empty text, signs and decimals keep the dialog open with a hint,
                // while "0" and leading zeros pass as typed.
                if (!num.matches("\\d+")) {
                    Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // The text is sent as typed, with no upper bound checked here.
                changeCart(PacketsUtils.addCartBatch(item.getProductCode(), item.getCompanyCode(),
                        companyName(item), item.getShopCartCode(), num));
            }
        });
        dialog.show();
    }

    /**
     * Removes all the shop's goods from the cart, after the user confirms.
     */
    private void clearCart() {
        // With nothing to clear no dialog is shown.
        if (mGoods.isEmpty()) {
            return;
        }
        final MessageDialog dialog = new MessageDialog(mContext, "确认清空购物车？");
        dialog.show();
        dialog.setListener(new MessageDialog.DialogButtonListener() {
            @Override
            public void determineListener() {
                dialog.dismiss();
                // mGoods is read when the user confirms, so it lists the goods shown at that
                // moment.
                NoHttpUtils.getInstance().obtainMessage(PacketsUtils.deleteCart(merchantCode, mGoods), new StringCallBack() {
                    @Override
                    public void obtainMessage(boolean success, String message) {
                        if (success) {
                            // Closes the list at once; the count and total change only when the
                            // hosts reload after the event.
                            mListLayout.setVisibility(View.GONE);
                            EventBus.getDefault().post(new OnChartChangedEvent());
                        } else {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    public interface CartChangeListener {
        /**
         * Called only after refreshBottomCart succeeds, with a copy of the goods.
         */
        void setSelectGoods(List<AppShopCartItem> selectGoods);
    }
}
