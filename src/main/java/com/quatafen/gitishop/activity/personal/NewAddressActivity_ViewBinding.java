/*
 * Connects a NewAddressActivity to the views in its layout. The constructor looks up each required
 * view by id, checks its type and stores it in the activity's fields. Three of those views (the
 * toolbar left icon, the area text and the save button) also get a debouncing listener that
 * forwards clicks to the activity's onViewClicked. Those three views are kept here as well, so
 * that unbind can detach their listeners after it has nulled every field it set.
 */
package com.quatafen.gitishop.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards, which is the state unbind checks to
   * refuse a second call.
   */
  private NewAddressActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131296561;

  private View view2131296959;

  private View view2131296345;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and the description string goes into the error
    // message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    // The clicked view is passed through, so onViewClicked can tell the three sources apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mEdtContacts = Utils.findRequiredViewAsType(source, R.id.edt_new_address_contacts, "field 'mEdtContacts'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_address_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_new_address_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_new_address_area, "field 'mTvArea'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlArea = Utils.findRequiredViewAsType(source, R.id.rl_new_address_area, "field 'mRlArea'", RelativeLayout.class);
    target.mEdtLocation = Utils.findRequiredViewAsType(source, R.id.edt_new_address_location, "field 'mEdtLocation'", EditText.class);
    target.mEdtPostal = Utils.findRequiredViewAsType(source, R.id.edt_new_address_postal, "field 'mEdtPostal'", EditText.class);
    target.mEdtLogistics = Utils.findRequiredViewAsType(source, R.id.edt_new_address_logistics, "field 'mEdtLogistics'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_new_address_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_new_address_save, "field 'mBtnSave'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etArea is bound for reading only; no listener is attached to it.
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressActivity target = this.target;
    // Calling unbind a second time fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mEdtContacts = null;
    target.mEdtPhone = null;
    target.mTvArea = null;
    target.mRlArea = null;
    target.mEdtLocation = null;
    target.mEdtPostal = null;
    target.mEdtLogistics = null;
    target.mBtnSave = null;
    target.etArea = null;

    // The stored references are needed here because the activity's matching fields were already
    // nulled just above.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
