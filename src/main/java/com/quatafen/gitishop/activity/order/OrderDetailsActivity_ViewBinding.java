/*
 * Binds the views of the order details screen to fields of OrderDetailsActivity and sends clicks
 * on ten of them to its single onViewClicked(View) handler. The constructor looks up each view
 * under source and casts it to the field's type before storing it on the target. For each
 * clickable view it also keeps the view in a private field so that unbind can later remove its
 * listener. unbind must come after binding and only once: it nulls the target's view fields and
 * clears each saved listener, all on the UI thread.
 */
package com.quatafen.gitishop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * A null target means unbind has already run.
	 */
	private OrderDetailsActivity target;

	/**
	 * Each of these ten fields holds a view that was given a click listener, so unbind can remove
	 * it; views that only fill a field are not kept here.
	 */
	private View view7f09008b;
	private View view7f0902e7;
	private View view7f0900b1;
	private View view7f09008c;
	private View view7f0900ae;
	private View view7f0900b2;
	private View view7f0900b3;
	private View view7f0900b0;
	private View view7f0900b4;
	private View view7f0902f3;

	@UiThread
	public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set or every required lookup fails.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException naming the quoted field and method when
		// the id is absent from source; castView throws in the same way when the view is not an
		// ImageView.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
		target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
		view7f09008b = view;
		// The listener captures target, so this view keeps the activity reachable until unbind
		// clears it. DebouncingOnClickListener ignores further clicks on any debounced view until
		// a re-enable posted after the first click has run.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All ten clickable views share this handler, which must tell them apart by p0's
				// id.
				target.onViewClicked(p0);
			}
		});
		// Display-only fields do the lookup and the cast in one call and fail the same way on a
		// missing id or the wrong type.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
		target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_details_status, "field 'mIvStatus'", ImageView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'mTvStatus'", TextView.class);
		target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'mRecView'", RecyclerView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_address_name, "field 'mTvName'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_address_phone, "field 'mTvPhone'", TextView.class);
		target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_address_location, "field 'mTvLocation'", TextView.class);
		target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_order_address, "field 'mRlAddress'", RelativeLayout.class);
		target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_order_address_add, "field 'mTvAdd'", TextView.class);
		target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_address_arrow, "field 'mIvArrow'", ImageView.class);
		target.ivOrderAddress = Utils.findRequiredViewAsType(source, R.id.iv_order_address, "field 'ivOrderAddress'", ImageView.class);
		target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'mTvStoreName'", TextView.class);
		// A LinearLayout is clickable too, so taps anywhere in the contact row reach the handler.
		view = Utils.findRequiredView(source, R.id.ll_order_details_contact, "field 'mLlContact' and method 'onViewClicked'");
		target.mLlContact = Utils.castView(view, R.id.ll_order_details_contact, "field 'mLlContact'", LinearLayout.class);
		view7f0902e7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvSale = Utils.findRequiredViewAsType(source, R.id.tv_order_details_sale, "field 'mTvSale'", TextView.class);
		target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_number, "field 'mTvNumber'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_order_details_copy, "field 'mBtnCopy' and method 'onViewClicked'");
		target.mBtnCopy = Utils.castView(view, R.id.btn_order_details_copy, "field 'mBtnCopy'", Button.class);
		view7f0900b1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_order_details_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
		target.mBtnCancel = Utils.castView(view, R.id.btn_order_details_cancel, "field 'mBtnCancel'", Button.class);
		view7f09008c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_order_details_payment, "field 'mBtnPayment' and method 'onViewClicked'");
		target.mBtnPayment = Utils.castView(view, R.id.btn_order_details_payment, "field 'mBtnPayment'", Button.class);
		view7f0900ae = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRlPending = Utils.findRequiredViewAsType(source, R.id.rl_order_details_pending, "field 'mRlPending'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_order_details_deliver, "field 'mBtnDeliver' and method 'onViewClicked'");
		target.mBtnDeliver = Utils.castView(view, R.id.btn_order_details_deliver, "field 'mBtnDeliver'", Button.class);
		view7f0900b2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRlDeliver = Utils.findRequiredViewAsType(source, R.id.rl_order_details_deliver, "field 'mRlDeliver'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_order_details_logistics, "field 'mBtnLogistics' and method 'onViewClicked'");
		target.mBtnLogistics = Utils.castView(view, R.id.btn_order_details_logistics, "field 'mBtnLogistics'", Button.class);
		view7f0900b3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_order_details_received, "field 'mBtnReceived' and method 'onViewClicked'");
		target.mBtnReceived = Utils.castView(view, R.id.btn_order_details_received, "field 'mBtnReceived'", Button.class);
		view7f0900b0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRlReceived = Utils.findRequiredViewAsType(source, R.id.rl_order_details_received, "field 'mRlReceived'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_order_details_completed, "field 'mBtnCompleted' and method 'onViewClicked'");
		target.mBtnCompleted = Utils.castView(view, R.id.btn_order_details_completed, "field 'mBtnCompleted'", Button.class);
		view7f0900b4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRlCompleted = Utils.findRequiredViewAsType(source, R.id.rl_order_details_completed, "field 'mRlCompleted'", RelativeLayout.class);
		target.mRlDeliverInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_deliver_info, "field 'mRlDeliverInfo'", RelativeLayout.class);
		target.mTvOrderDeliverInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_info, "field 'mTvOrderDeliverInfo'", TextView.class);
		// This copy button is bound only for its click and gets no activity field, so view7f0902f3
		// is the only reference kept to it.
		view = Utils.findRequiredView(source, R.id.btn_order_deliver_info_copy, "method 'onViewClicked'");
		view7f0902f3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies target to a local and nulls the field first, so a second unbind hits the check
		// and throws instead of clearing twice.
		OrderDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the activity's references to its views; the order of these assignments does not
		// matter.
		target.mIvLeft = null;
		target.mTvTitle = null;
		target.mIvStatus = null;
		target.mTvStatus = null;
		target.mRecView = null;
		target.mTvName = null;
		target.mTvPhone = null;
		target.mTvLocation = null;
		target.mRlAddress = null;
		target.mTvAdd = null;
		target.mIvArrow = null;
		target.ivOrderAddress = null;
		target.mTvStoreName = null;
		target.mLlContact = null;
		target.mTvSale = null;
		target.mTvNumber = null;
		target.mBtnCopy = null;
		target.mBtnCancel = null;
		target.mBtnPayment = null;
		target.mRlPending = null;
		target.mBtnDeliver = null;
		target.mRlDeliver = null;
		target.mBtnLogistics = null;
		target.mBtnReceived = null;
		target.mRlReceived = null;
		target.mBtnCompleted = null;
		target.mRlCompleted = null;
		target.mRlDeliverInfo = null;
		target.mTvOrderDeliverInfo = null;

		// Removing each listener drops the anonymous class that captured target, so the views no
		// longer hold a reference to the activity.
		view7f09008b.setOnClickListener(null);
		view7f09008b = null;
		view7f0902e7.setOnClickListener(null);
		view7f0902e7 = null;
		view7f0900b1.setOnClickListener(null);
		view7f0900b1 = null;
		view7f09008c.setOnClickListener(null);
		view7f09008c = null;
		view7f0900ae.setOnClickListener(null);
		view7f0900ae = null;
		view7f0900b2.setOnClickListener(null);
		view7f0900b2 = null;
		view7f0900b3.setOnClickListener(null);
		view7f0900b3 = null;
		view7f0900b0.setOnClickListener(null);
		view7f0900b0 = null;
		view7f0900b4.setOnClickListener(null);
		view7f0900b4 = null;
		view7f0902f3.setOnClickListener(null);
		view7f0902f3 = null;
	}
}
