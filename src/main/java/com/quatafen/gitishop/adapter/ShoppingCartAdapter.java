/*
 * Renders a shopping cart grouped by merchant. Each outer row shows one AppShopCart and holds its
 * own nested SwipeMenuRecyclerView of AppShopCartItem rows, driven by a new
 * ShoppingCartItemAdapter. Child clicks on an item pass a 500 ms throttle and then reach cart,
 * addCart or reduceCart. Each of these posts a packet through NoHttpUtils and on success either
 * patches the local count or replaces all data with the server's list. The group and item check
 * boxes keep AppShopCart.isChecked in step with its items, and every outcome is reported to the
 * ShoppingCartOperateListener.
 */
package com.quatafen.gitishop.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<AppShopCart, BaseViewHolder> {

    /**
     * Receives every cart change, selection change and dialog show/hide request. Every handler
     * here calls it directly, so it must be set through setOperateListener before any row is
     * clicked.
     */
    private ShoppingCartOperateListener operateListener;
    /**
     * Time in ms of the last accepted child click, read and updated by canClick. One value serves
     * all groups, so an accepted click in one group also blocks clicks in another group for 500
     * ms.
     */
    private long clickTime = 0;

    public ShoppingCartAdapter(int layoutResId, @Nullable List<AppShopCart> data) {
        super(layoutResId, data);
    }

    public void setOperateListener(ShoppingCartOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppShopCart item) {
        helper.setText(R.id.tv_item_cart_name, item.getCompanyName());
        SwipeMenuRecyclerView mRecyclerView = helper.getView(R.id.rv_item_cart_list);
        // Turning off change animations stops RecyclerView from cross-fading nested rows when a
        // count change rebinds them.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The old adapter is cleared first, so the swipe menu creator and click listener below are
        // set while no adapter is attached. The new item adapter is attached only after them.
        mRecyclerView.setAdapter(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off so the nested list never scrolls by itself. Together
        // with setNestedScrollingEnabled(false), this leaves all scrolling to the outer list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each nested row gets one right-swipe Delete button that is as wide as the dp_50
                // dimension and as tall as the row.
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.delete_red)
                        .setText(mContext.getString(R.string.delete))
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }


        };

        // The nested adapter is given this group's own item list, so both adapters work on the
        // same entity objects and a count set on an entity shows in both.
        final ShoppingCartItemAdapter mItemAdapter = new ShoppingCartItemAdapter(R.layout.item_cart_content, item.getAppShopCartItemList());

        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // This is the item's index inside this group. It is paired with the group's
                // position so the listener can find the exact item to delete.
                int position = menuBridge.getAdapterPosition();
                operateListener.deleteItemAll(helper.getAdapterPosition(), position);
            }
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Drops any child click that comes within 500 ms of the last accepted one, so a
                // double tap does not send two cart requests.
                if (!canClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_item_cart_plus:
                        // Plus passes isNeedRefresh as false, so on success the count rises by one
                        // locally without reloading the cart.
                        addCart(mItemAdapter, position, item.getAppShopCartItemList().get(position), helper.getAdapterPosition(), false);
                        break;
                    case R.id.iv_item_cart_reduce:
                        // At a quantity of 1, a reduce takes the item to zero. The user confirms
                        // first, and the reply then reloads the whole cart from the server. Above
                        // 1, the local count is simply decremented.
                        if (item.getAppShopCartItemList().get(position).getNum() == 1) {
                            final MessageDialog dialog = new MessageDialog(mContext, mContext.getString(R.string.sure_to_delete_order));
                            dialog.show();
                            dialog.setListener(new MessageDialog.DialogButtonListener() {
                                @Override
                                public void determineListener() {
                                    reduceCart(mItemAdapter, position, item.getAppShopCartItemList(), helper.getAdapterPosition(), true);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            reduceCart(mItemAdapter, position, item.getAppShopCartItemList(), helper.getAdapterPosition(), false);
                        }
                        break;
                    case R.id.rl_item_cart_content:
                        // Opens the product page for this item, found by its company and product
                        // codes, and passes the group's merchant name.
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("companyCode", item.getAppShopCartItemList().get(position).getCompanyCode());
                        intent.putExtra("productCode", item.getAppShopCartItemList().get(position).getProductCode());
                        intent.putExtra("MerchantName", item.getCompanyName());
                        mContext.startActivity(intent);
                        break;
                    case R.id.tv_item_cart_number:
                        // Shows a dialog that can't be cancelled, where the user types an exact
                        // quantity. Empty input shows a toast and leaves the dialog open.
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View dialogView = inflater.inflate(R.layout.layout_fuck_dialog, null);
                        TextView tv_name = dialogView.findViewById(R.id.tv_goods_name);
                        tv_name.setText(String.format("商品名称：%s", item.getAppShopCartItemList().get(position).getProductName()));
                        final EditText et_num = dialogView.findViewById(R.id.et_num);
                        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
                        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setView(dialogView)
                                .setCancelable(false)
                                .create();
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (et_num.getText().length() == 0) {
                                    ToastUtils.showLong("请输入数量");
                                } else {
                                    alertDialog.dismiss();
                                    // The empty case is handled above. Text that does not fit an
                                    // int makes parseInt throw NumberFormatException.
                                    int num = Integer.parseInt(et_num.getText().toString());
                                    // On success cart() replaces all data with the server's list;
                                    // a refused quantity leaves the local item as it was.
                                    cart(mItemAdapter, position, item.getAppShopCartItemList().get(position), helper.getAdapterPosition(), num);
                                }
                            }
                        });
                        alertDialog.show();
                        break;
                }

            }
        });
        // If the group is checked, the group itself is sent for deletion. Otherwise a new
        // AppShopCart is sent that carries the group's company and user codes and only the checked
        // items. Example: with A checked and B unchecked, a cart holding just A is sent; with none
        // checked, a cart with an empty list is still passed on.
        helper.getView(R.id.btn_cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppShopCart deleteCart = new AppShopCart();
                if (item.isChecked()) {
                    operateListener.deleteCart(item);
                } else {
                    deleteCart.setAppShopCartItemList(new ArrayList<AppShopCartItem>());
                    for (AppShopCartItem cartGoodsEntity : item.getAppShopCartItemList()) {
                        // The codes are copied inside the loop, so for a group with an empty item
                        // list the new cart keeps its codes unset.
                        deleteCart.setCompanyCode(item.getCompanyCode());
                        deleteCart.setUserCode(item.getUserCode());
                        if (cartGoodsEntity.isChecked()) {
                            deleteCart.getAppShopCartItemList().add(cartGoodsEntity);
                        }
                    }
                    operateListener.deleteCart(deleteCart);
                }
            }
        });

        // The group check box is an ImageView whose icon is swapped to mirror item.isChecked.
        final ImageView cb = helper.getView(R.id.cb_item_cart_all);
        if (item.isChecked()) {
            cb.setImageResource(R.mipmap.ic_box_select);
        } else {
            cb.setImageResource(R.mipmap.ic_box_unselected);
        }
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the group sets every item to the group's new state. setNewData then
                // redraws the nested rows from that same list before the listener is told.
                if (item.isChecked()) {
                    for (int j = 0; j < item.getAppShopCartItemList().size(); j++) {
                        item.getAppShopCartItemList().get(j).setChecked(false);
                    }
                    item.setChecked(false);
                    cb.setImageResource(R.mipmap.ic_box_unselected);
                } else {
                    for (int i = 0; i < item.getAppShopCartItemList().size(); i++) {
                        item.getAppShopCartItemList().get(i).setChecked(true);
                    }
                    item.setChecked(true);
                    cb.setImageResource(R.mipmap.ic_box_select);
                }
                mItemAdapter.setNewData(item.getAppShopCartItemList());
                operateListener.selectItemAll(item.isChecked(), helper.getAdapterPosition());
            }
        });
        // Runs after a single item's box toggles. The group counts as checked only when no item is
        // unchecked, and an empty list also counts as checked. Example: with three items where two
        // were checked and the third is now checked, the loop finds none unchecked and the group
        // box turns on; unchecking any one item turns it off.
        mItemAdapter.setOperateListener(new ShoppingCartItemAdapter.ItemCartOperateListener() {
            @Override
            public void selectItem(boolean isSelect, int position) {
                boolean isUnChecked = false;
                for (int i = 0; i < item.getAppShopCartItemList().size(); i++) {
                    if (!item.getAppShopCartItemList().get(i).isChecked()) {
                        isUnChecked = true;
                        break;
                    }
                }
                if (isUnChecked) {
                    item.setChecked(false);
                    cb.setImageResource(R.mipmap.ic_box_unselected);
                } else {
                    item.setChecked(true);
                    cb.setImageResource(R.mipmap.ic_box_select);
                }
                operateListener.selectItem(isSelect, helper.getAdapterPosition(), position);
            }
        });
    }


    /**
     * Sets an absolute quantity via addCartBatch, sending num as text. On success the whole cart is
     * replaced with the server's list and the listener is told.
     */
    private void cart(final ShoppingCartItemAdapter itemAdapter, final int pos, final AppShopCartItem cartGoodsEntity, final int position, final int num) {
        // showDialog here is matched by hideDialog in both the success and the failure callback.
        // The typed number is sent as its decimal text, for example 12 becomes "12".
        operateListener.showDialog();
        String packet = PacketsUtils.addCartBatch(
                cartGoodsEntity.getProductCode(),
                cartGoodsEntity.getCompanyCode(),
                cartGoodsEntity.getCompanyName(),
                cartGoodsEntity.getShopCartCode(),
                num + "");
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @SuppressLint("WrongConstant")
            @Override
            public void succeed(List<AppShopCart> entities, String msg) {
                operateListener.hideDialog();
                // Replacing the outer list rebinds every group row, which builds new nested
                // adapters from the server's data.
                setNewData(entities);
                operateListener.goodsChanged(entities);

            }

            @Override
            public void failed(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                operateListener.hideDialog();
            }
        });
    }


    /**
     * Sends PacketsUtils.addCart with "1". On success, isNeedRefresh reloads from the server's
     * list. Otherwise the local count goes up by one, rows redraw and the listener recomputes the
     * total. The loading dialog is hidden in both outcomes.
     */
    private void addCart(final ShoppingCartItemAdapter itemAdapter, final int pos, final AppShopCartItem cartGoodsEntity, final int position, final boolean isNeedRefresh) {
        operateListener.showDialog();
        String packet = PacketsUtils.addCart(
                cartGoodsEntity.getProductCode(),
                cartGoodsEntity.getCompanyCode(),
                cartGoodsEntity.getCompanyName(),
                "1",
                cartGoodsEntity.getShopCartCode());
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @SuppressLint("WrongConstant")
            @Override
            public void succeed(List<AppShopCart> entities, String msg) {
                operateListener.hideDialog();
                if (isNeedRefresh) {
                    setNewData(entities);
                    operateListener.goodsChanged(entities);
                } else {
                    // This changes the same entity object the nested adapter holds.
                    // notifyDataSetChanged on the outer adapter then rebinds all groups, and each
                    // nested list is rebuilt with the new count. Example: a count of 3 becomes 4.
                    cartGoodsEntity.setNum(cartGoodsEntity.getNum() + 1);
                    ShoppingCartAdapter.this.notifyDataSetChanged();
                    // position is the group's index and pos is the item's index within that group.
                    operateListener.addCart(position, pos);
                }
            }

            @Override
            public void failed(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                operateListener.hideDialog();
            }
        });
    }

    /**
     * Sends the same addCart packet as addCart, but with quantity text "0" instead of "1". The
     * entity is read from the list at pos before sending. isNeedRefresh is true only when the
     * count was 1, and then the whole cart reloads; otherwise the local count is decremented.
     */
    private void reduceCart(final ShoppingCartItemAdapter itemAdapter, final int pos, final List<AppShopCartItem> entity, final int position, final boolean isNeedRefresh) {
        operateListener.showDialog();
        final AppShopCartItem cartGoodsEntity = entity.get(pos);
        String packet = PacketsUtils.addCart(
                cartGoodsEntity.getProductCode(),
                cartGoodsEntity.getCompanyCode(),
                cartGoodsEntity.getCompanyName(),
                "0",
                cartGoodsEntity.getShopCartCode());
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @SuppressLint("WrongConstant")
            @Override
            public void succeed(List<AppShopCart> entities, String msg) {
                operateListener.hideDialog();
                if (isNeedRefresh) {
                    setNewData(entities);
                    operateListener.goodsChanged(entities);
                } else {
                    // Example: a count of 4 becomes 3. The caller takes this branch only when the
                    // count was not 1.
                    cartGoodsEntity.setNum(cartGoodsEntity.getNum() - 1);
                    ShoppingCartAdapter.this.notifyDataSetChanged();
                    operateListener.reduce(position, pos);
                }
            }

            @Override
            public void failed(String msg) {
                // Only the loading dialog is hidden, and the local count stays as it was.
                operateListener.hideDialog();
            }
        });
    }

    /**
     * Returns true and records the time only when more than 500 ms have passed since the last
     * accepted click. Example: clicks at 1000, 1300 and 1600 ms give pass, drop, pass, because
     * 1300-1000 is 300 and 1600-1000 is 600.
     */
    private boolean canClick() {
        if (System.currentTimeMillis() - clickTime > 500) {
            clickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callbacks from the adapter to its host. In each call made here, itemPosition is the group's
     * adapter position and position is the item's index within that group.
     */
    public interface ShoppingCartOperateListener {
        /**
         * Receives the server's full cart after a reload; by then it is already this adapter's
         * data.
         */
        void goodsChanged(List<AppShopCart> goodsList);

        void deleteCart(AppShopCart appShopCart);

        void deleteItemAll(int itemPosition, int position);

        void selectItemAll(boolean isSelect, int itemPosition);

        void selectItem(boolean isSelect, int itemPosition, int position);

        void reduce(int itemPosition, int position);

        /**
         * Called at the start of each cart request and matched by hideDialog in that request's
         * callbacks.
         */
        void showDialog();

        void addCart(int itemPosition, int position);

        void hideDialog();
    }
}
