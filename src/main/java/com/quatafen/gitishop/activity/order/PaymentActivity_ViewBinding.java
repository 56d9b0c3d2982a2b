/*
 * Binds seven views of PaymentActivity and sends clicks on the toolbar's left icon and the confirm
 * button to its onViewClicked(View). The constructor looks up each view under source and casts it
 * to its field's type. The two clickable views are also kept in fields so that unbind can remove
 * their listeners. unbind nulls the target's seven fields, clears both listeners, and throws if
 * the binding was already cleared.
 */
package com.quatafen.gitishop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class PaymentActivity_ViewBinding implements Unbinder {
	private PaymentActivity target;

	/**
	 * These two fields are kept only so unbind can remove their listeners.
	 */
	private View view7f09008b;
	private View view7f0900a6;

	@UiThread
	public PaymentActivity_ViewBinding(PaymentActivity target) {
		// Searches the window's decor view, so the content view must already be set.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
		this.target = target;

		View view;
		// Throws IllegalStateException naming the field and method if the id is missing, or if the
		// view is not an ImageView.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
		target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
		view7f09008b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view on, and the handler switches on its id.
				target.onViewClicked(p0);
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_payment_phone, "field 'mTvPhone'", TextView.class);
		target.mTvList = Utils.findRequiredViewAsType(source, R.id.tv_payment_list, "field 'mTvList'", TextView.class);
		target.mTvMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'mTvMethod'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'mTvPrice'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_payment_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
		target.mBtnConfirm = Utils.castView(view, R.id.btn_payment_confirm, "field 'mBtnConfirm'", Button.class);
		view7f0900a6 = view;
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
		PaymentActivity target = this.target;
		// this.target is nulled right after this check, so a repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvLeft = null;
		target.mTvTitle = null;
		target.mTvPhone = null;
		target.mTvList = null;
		target.mTvMethod = null;
		target.mTvPrice = null;
		target.mBtnConfirm = null;

		// Clearing both listeners releases the activity reference that each listener captured.
		view7f09008b.setOnClickListener(null);
		view7f09008b = null;
		view7f0900a6.setOnClickListener(null);
		view7f0900a6 = null;
	}
}
