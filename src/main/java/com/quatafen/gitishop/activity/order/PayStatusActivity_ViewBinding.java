/*
 * Binds four views of PayStatusActivity and sends clicks on tv_pay_status_right to its no-argument
 * onViewClicked. Only that one view is also kept in a field, so that unbind can remove its
 * listener. unbind nulls the four target fields and throws if it is called a second time.
 */
package com.quatafen.gitishop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
	private PayStatusActivity target;

	private View view7f09029d;

	@UiThread
	public PayStatusActivity_ViewBinding(PayStatusActivity target) {
		// Searches the window's decor view, so the content view must be set first.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
		this.target = target;

		View view;
		// Throws IllegalStateException naming mTvRight if the id is missing or the view is not a
		// TextView.
		view = Utils.findRequiredView(source, R.id.tv_pay_status_right, "field 'mTvRight' and method 'onViewClicked'");
		target.mTvRight = Utils.castView(view, R.id.tv_pay_status_right, "field 'mTvRight'", TextView.class);
		view7f09029d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The handler takes no argument, so the clicked view p0 is dropped.
				target.onViewClicked();
			}
		});
		target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_message, "field 'mTvMessage'", TextView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_title, "field 'mTvTitle'", TextView.class);
		target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_pay_status_pic, "field 'mIvPicture'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PayStatusActivity target = this.target;
		// Nulling this.target right after this check makes any repeat call throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvRight = null;
		target.mTvMessage = null;
		target.mTvTitle = null;
		target.mIvPicture = null;

		// Clearing the listener releases the activity reference the listener captured.
		view7f09029d.setOnClickListener(null);
		view7f09029d = null;
	}
}
