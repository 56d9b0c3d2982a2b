/*
 * Shows a list of shipping addresses passed in as a JSON string and lets the user mark one, then
 * returns the chosen list index to the caller. initView decodes the list and pre-checks the entry
 * whose id matches the "id" extra. doSomething then builds the adapter over that same list and
 * attaches the click listener, so it depends on initView having run first. lastPosition is the
 * shared state: the click listener moves the check mark, and the confirm button reports it back as
 * "AddressPosition".
 */
package com.quatafen.gitishop.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.SelectAddressAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.contract.ShippingAddressContract;
import com.quatafen.gitishop.presenter.ShippingAddressPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 地址选择
 */

public class SelectAddressActivity extends BaseActivity<ShippingAddressContract.IShippingAddressView, ShippingAddressPresenter> implements ShippingAddressContract.IShippingAddressView {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_select_address_list)
    RecyclerView mRecView;
    @BindView(R.id.btn_select_address_confirm)
    Button mBtnConfirm;

    private List<ShippingAddressEntity> mAddressData = new ArrayList<>();
    private SelectAddressAdapter mAdapter;
    /**
     * Index into mAddressData of the checked entry. It starts at 0 and is moved by initView and by
     * each item click.
     */
    private int lastPosition = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_address);
    }

    @Override
    protected ShippingAddressPresenter createPresenter() {
        return new ShippingAddressPresenter();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.selection_address);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The caller passes the whole list as JSON under "ShippingAddress". The returned index
        // only has meaning against this same list order.
        mAddressData = JSON.parseArray(getIntent().getStringExtra("ShippingAddress"), ShippingAddressEntity.class);
        // With no "id" extra the default -1 is compared, so lastPosition stays 0 unless an entry
        // carries that id. If several entries share the id, each is checked but lastPosition ends
        // on the last one.
        int id = getIntent().getIntExtra("id", -1);
        for (int i = 0; i < mAddressData.size(); i++) {
            if (mAddressData.get(i).getId() == id) {
                mAddressData.get(i).setChecked(true);
                lastPosition = i;
            }
        }
    }

    @Override
    protected void doSomething() {
        initAdapter();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击了相同位置，则不做处理
                if (lastPosition == position) {
                    return;
                }
                // Uncheck the old row and push it back into the adapter before checking the new
                // one, so only one row shows as selected. For example, moving from 2 to 4
                // refreshes rows 2 and 4 and leaves lastPosition at 4.
                mAddressData.get(lastPosition).setChecked(false);
                mAdapter.setData(lastPosition, mAddressData.get(lastPosition));
                mAddressData.get(position).setChecked(true);
                mAdapter.setData(position, mAddressData.get(position));
                lastPosition = position;
            }
        });
    }

    private void initAdapter() {
        // The adapter receives mAddressData itself, so the setChecked calls in the listener change
        // the very objects it renders.
        mAdapter = new SelectAddressAdapter(R.layout.item_select_address, mAddressData);
        mRecView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.btn_select_address_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Back sets no result, unlike the confirm branch below.
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.btn_select_address_confirm:
                Intent intent = new Intent();
                // Only the index is returned, not the entity, so the caller must map it back onto
                // the list it sent.
                intent.putExtra("AddressPosition", lastPosition);
                setResult(RESULT_OK, intent);
                AppActivityUtils.getInstance().removeActivity(this);
                break;
        }
    }

    @Override
    public View getLineView() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void jumpToActivity(ShippingAddressEntity entity) {

    }
}
