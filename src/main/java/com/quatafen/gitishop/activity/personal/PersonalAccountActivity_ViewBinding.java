/*
 * Connects a PersonalAccountActivity to its layout. The constructor finds each view by id, checks
 * its type and assigns it to the matching field of the activity. Eight of those views get a
 * debouncing click listener that forwards to onViewClicked, and the same eight are kept here so
 * unbind can remove the listeners. The two ExpandableLayout fields are not set here; the activity
 * looks them up itself in initView. unbind may be called at most once: it nulls every field it
 * set, then detaches the listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value means the bindings are
   * already gone.
   */
  private PersonalAccountActivity target;

  /**
   * The eight fields from here on hold the clickable views, each for the sole purpose of clearing
   * its listener in unbind.
   */
  private View view2131296561;

  private View view2131296705;

  private View view2131296706;

  private View view2131296327;

  private View view2131296326;

  private View view2131296708;

  private View view2131296710;

  private View view2131296709;

  @UiThread
  public PersonalAccountActivity_ViewBinding(PersonalAccountActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAccountActivity_ViewBinding(final PersonalAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming both the field and the click method; a view of the
    // wrong class fails the cast with its own message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    // The clicked view itself is forwarded, and onViewClicked switches on its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_account_head, "field 'mRlHead'", RelativeLayout.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_nickname, "field 'mRlNick' and method 'onViewClicked'");
    target.mRlNick = Utils.castView(view, R.id.rl_account_nickname, "field 'mRlNick'", RelativeLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtNick = Utils.findRequiredViewAsType(source, R.id.edt_account_nickname, "field 'mEdtNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_account_nickname_determine, "field 'mBtnDetermine' and method 'onViewClicked'");
    target.mBtnDetermine = Utils.castView(view, R.id.btn_account_nickname_determine, "field 'mBtnDetermine'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_nickname_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_account_nickname_cancel, "field 'mBtnCancel'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = Utils.castView(view, R.id.rl_account_sex, "field 'mRlSex'", RelativeLayout.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two check icons get no listener. Their visibility is what the activity reads as the
    // current gender choice.
    target.mIvSexMale = Utils.findRequiredViewAsType(source, R.id.iv_account_sex_male, "field 'mIvSexMale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_sex_male, "field 'mRlSexMale' and method 'onViewClicked'");
    target.mRlSexMale = Utils.castView(view, R.id.rl_account_sex_male, "field 'mRlSexMale'", RelativeLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvSexFemale = Utils.findRequiredViewAsType(source, R.id.iv_account_sex_female, "field 'mIvSexFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_sex_female, "field 'mRlSexFemale' and method 'onViewClicked'");
    target.mRlSexFemale = Utils.castView(view, R.id.rl_account_sex_female, "field 'mRlSexFemale'", RelativeLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining five views are plain lookups with type checks and no listeners.
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_account_sex, "field 'mTvSex'", TextView.class);
    target.mIvNickArrow = Utils.findRequiredViewAsType(source, R.id.iv_account_nick_arrow, "field 'mIvNickArrow'", ImageView.class);
    target.mIvSexArrow = Utils.findRequiredViewAsType(source, R.id.iv_account_sex_arrow, "field 'mIvSexArrow'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_account_nick, "field 'mTvNick'", TextView.class);
    // The view at this id must be a CircleImageView, otherwise the lookup throws.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_account_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAccountActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen view fields are nulled so the activity no longer refers to the layout.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mRlHead = null;
    target.mTvPhone = null;
    target.mRlNick = null;
    target.mEdtNick = null;
    target.mBtnDetermine = null;
    target.mBtnCancel = null;
    target.mRlSex = null;
    target.mIvSexMale = null;
    target.mRlSexMale = null;
    target.mIvSexFemale = null;
    target.mRlSexFemale = null;
    target.mTvSex = null;
    target.mIvNickArrow = null;
    target.mIvSexArrow = null;
    target.mTvNick = null;
    target.mIvHead = null;

    // Listeners are removed through the references stored here, since the activity's own fields
    // were nulled just above.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
