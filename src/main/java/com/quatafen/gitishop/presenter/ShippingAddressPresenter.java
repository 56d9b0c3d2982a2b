/*
 * Lists the user's shipping addresses in a RecyclerView and deletes them. init builds the adapter
 * over the shared mList, attaches it and sets the item click, so it must run before obtain or
 * delete. obtain clears mList, loads addresses through the model, refills the list and hands it to
 * the adapter. delete asks the server to remove the row's address and drops the row on success.
 * Both show the divider view only while at least one address is listed, and a click passes that
 * row's entity to the view.
 */
package com.quatafen.gitishop.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.ShippingAddressAdapter;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.contract.ShippingAddressContract;
import com.quatafen.gitishop.listener.IMultipleModel;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.ShippingAddressModelImpl;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  收货地址列表
 */
public class ShippingAddressPresenter extends BasePresenter<ShippingAddressContract.IShippingAddressView>
        implements ShippingAddressContract.IShippingAddressPresenter {

   /**
    * The one list behind the adapter. The adapter is built on it and setNewData gets the same
    * object, so positions in delete and in the click listener index into it.
    */
   private List<ShippingAddressEntity> mList = new ArrayList<>();
   private View mViewLine;
   private IMultipleModel<ShippingAddressEntity> model;
   private ShippingAddressAdapter mAdapter;

   public ShippingAddressPresenter() {
        model = new ShippingAddressModelImpl();
    }


    @Override
    public void obtain() {
       // Cleared before the request so a successful load holds only fresh results, never
       // duplicates.
       mList.clear();
       getView().showLoadingDialog();
        model.loadData(new MultipleObjectCallBack<ShippingAddressEntity>() {
            @Override
            public void succeed(List<ShippingAddressEntity> beans, String message) {
                getView().hideLoadingDialog();
                // beans is added without a null check, so the model must deliver a list on
                // success.
                mList.addAll(beans);
                if (mList.size() != 0) {
                    if (mViewLine.getVisibility() == View.GONE) {
                        mViewLine.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (mViewLine.getVisibility() == View.VISIBLE) {
                        mViewLine.setVisibility(View.GONE);
                    }
                }
                mAdapter.setNewData(mList);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
                getView().showToast(message);
            }
        });
    }

    @Override
    public void save() {

    }

    @Override
    public void delete(Context mContext, final int position) {
        // The id is read before the request, so position must be a valid index into mList.
        String message  = PacketsUtils.deleteAddress(mList.get(position).getId());
        getView().showLoadingDialog();
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
               getView().hideLoadingDialog();
                // The row goes only when the server has deleted the address.
                if (flag) {
                    // The adapter's data list is mList itself, so removing the row also shrinks
                    // mList, and the size check below sees the new count.
                    mAdapter.remove(position);
                }
                if (mList.size() != 0) {
                    if (mViewLine.getVisibility() == View.GONE) {
                        mViewLine.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (mViewLine.getVisibility() == View.VISIBLE) {
                        mViewLine.setVisibility(View.GONE);
                    }
                }
                // The server message is shown both after a successful delete and after a failed
                // one.
                getView().showToast(message);
            }
        });
    }

    @Override
    public void init() {
        RecyclerView recyclerView = getView().getRecyclerView();
        mViewLine = getView().getLineView();
        mAdapter = new ShippingAddressAdapter(R.layout.item_shipping_address, mList);
        recyclerView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        // The clicked position maps straight to mList, which matches the adapter's rows because
        // both share that list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getView().jumpToActivity(mList.get(position));
            }
        });
    }
}
