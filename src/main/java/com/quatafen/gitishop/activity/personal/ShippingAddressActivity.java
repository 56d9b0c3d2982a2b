/*
 * Lists the user's shipping addresses and lets them be added, edited and deleted, while the
 * loading and deleting are left to ShippingAddressPresenter. initView sets up the non-scrolling
 * list, its dividers and a right-side swipe delete menu. doSomething asks the presenter to
 * initialise and load. Add and edit both open NewAddressActivity with the same request code; edit
 * also passes the entity as JSON. A successful result reloads the list through obtain.
 * getRecyclerView and getLineView hand views to the presenter through the view contract.
 */
package com.quatafen.gitishop.activity.personal;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.contract.ShippingAddressContract;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.presenter.ShippingAddressPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 收货地址
 */

public class ShippingAddressActivity extends BaseActivity<ShippingAddressContract.IShippingAddressView, ShippingAddressPresenter> implements ShippingAddressContract.IShippingAddressView {
    /**
     * Found by findViewById in initView rather than bound.
     */
    private SwipeMenuRecyclerView mRecView;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.view_shipping_address_line)
    View mViewLine;
    @BindView(R.id.rl_shipping_address_add)
    RelativeLayout mRlAdd;
    /**
     * Shared by the add and edit launches so a single check in onActivityResult reloads after
     * either.
     */
    private static final int REQUEST_ADDRESS = 17;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shipping_address);
    }

    @Override
    protected ShippingAddressPresenter createPresenter() {
        return new ShippingAddressPresenter();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initView() {
        //  禁止滑动
        mRecView = findViewById(R.id.rv_shipping_address);
        mRecView.setNestedScrollingEnabled(false);
        // Only vertical scrolling is switched off; orientation stays vertical and not reversed.
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            /**
             * 禁止滑动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTvTitle.setText(getString(R.string.receiving_address));

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's own drawable.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.shp_recyclerview_divider);
        decoration.setDrawable(divider);
        mRecView.addItemDecoration(decoration);

        // Both listener fields below are assigned during construction, before initView runs, so
        // they are non-null here despite appearing later in the class.
        mRecView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecView.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    @Override
    protected void doSomething() {
        // init runs before the first obtain; obtain is called again from onActivityResult to
        // refresh.
        mPresenter.init();
        mPresenter.obtain();
    }

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // dp_50 is resolved to pixels for the current screen density.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
            // Each row gets one red delete item on its right, spanning the row's full height.
            SwipeMenuItem rightItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.delete_red)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem);
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge) {
            // Deletion waits for the dialog's confirm button; dismissing the dialog deletes
            // nothing.
            final MessageDialog dialog = new MessageDialog(getContext(), "\u786e\u5b9a\u5220\u9664\u8be5\u6761\u5730\u5740\uff1f");
            dialog.show();
            dialog.setListener(new MessageDialog.DialogButtonListener() {
                @Override
                public void determineListener() {
                    // The position is read when the user confirms, not when the menu opened.
                    int position = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
                    mPresenter.delete(getContext(), position);
                    dialog.dismiss();
                }
            });
        }
    };

    @OnClick({R.id.iv_toolbar_left, R.id.rl_shipping_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.rl_shipping_address_add:
                // The add path sends no extra; the edit path in jumpToActivity adds "Edit".
                intentActivityForResult(NewAddressActivity.class, REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    public void jumpToActivity(ShippingAddressEntity entity) {
        // fastjson serializes the entity so NewAddressActivity receives it as a JSON string under
        // "Edit".
        String json = JSON.toJSONString(entity);
        Intent i = new Intent(this, NewAddressActivity.class);
        i.putExtra("Edit", json);
        startActivityForResult(i, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the matching request code reloads; a cancelled add or edit leaves
        // the list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                mPresenter.obtain();
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Supplies the list built in initView to the presenter.
        return mRecView;
    }

    @Override
    public View getLineView() {
        return mViewLine;
    }
}
