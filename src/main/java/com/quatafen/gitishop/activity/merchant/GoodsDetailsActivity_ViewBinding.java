/*
 * Binds GoodsDetailsActivity's layout views to its @BindView fields and sends clicks on the
 * picture, the add icon and the toolbar back icon to onViewClicked, matching the ids in the
 * activity's @OnClick. The two-argument constructor looks each id up under source and fails if a
 * required view is missing or has the wrong type. The one-argument form uses the window's decor
 * view. unbind can run once: it nulls all eleven fields, removes the three listeners and drops the
 * stored views, and a second call throws IllegalStateException.
 */
package com.quatafen.gitishop.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private GoodsDetailsActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners: the
   * picture, the add icon and the back icon, in that order.
   */
  private View view2131296506;

  private View view2131296505;

  private View view2131296561;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a failed lookup reports which binding
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_goods_picture, "field 'mIvPicture' and method 'onViewClicked'");
    target.mIvPicture = Utils.castView(view, R.id.iv_goods_picture, "field 'mIvPicture'", ImageView.class);
    view2131296506 = view;
    // The anonymous listener captures the target parameter, which is why the constructor declares
    // it final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need only a typed lookup, so no reference to them is kept for
    // unbind.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvPrice'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_goods_cost, "field 'mTvCost'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'mTvSales'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock, "field 'mTvStock'", TextView.class);
    target.mLlSales = Utils.findRequiredViewAsType(source, R.id.ll_goods_sale, "field 'mLlSales'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_goods_add, "field 'mIvAdd'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvName'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Guards against a second unbind, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvCost = null;
    target.mTvSales = null;
    target.mTvStock = null;
    target.mLlSales = null;
    target.mIvAdd = null;
    target.mIvLeft = null;
    target.mTvName = null;
    target.mRemark = null;

    // Removing the listeners breaks the link from these views to the activity that each listener
    // holds.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
