/*
 * Connects PersonalFragment to its inflated layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the fragment. For each clickable view it
 * also keeps its own reference and installs a listener that forwards to onViewClicked. unbind
 * undoes this once, clearing the fragment's fields and every listener, and a second call throws.
 * The fragment reaches the constructor through ButterKnife.bind in onCreateView and calls unbind
 * in onDestroyView.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks the binding as already released.
     */
    private PersonalFragment target;

    /**
     * Kept so that unbind can remove listeners after the fragment's own fields are nulled;
     * mTvName, mTvIntegral and mTvVersion have no click handler and get no such field.
     */
    private View view2131296548;
    private View view2131296744;
    private View view2131296745;
    private View view2131296742;
    private View view2131296746;
    private View view2131296741;
    private View view2131296739;
    private View view2131296740;
    private View view2131296743;
    private View view2131296360;

    /**
     * Must run on the UI thread with a fully inflated layout; a missing view, or one of the wrong
     * class, makes the lookup or cast throw, with the quoted field and method names in the
     * message.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // The same local is reused for each clickable view, from its lookup to its listener setup.
        view = Utils.findRequiredView(source, R.id.iv_personal_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_personal_head, "field 'mIvHead'", CircleImageView.class);
        view2131296548 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so after a
        // click any further click on these views is ignored until the next main-loop pass, which
        // keeps a double tap from starting two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id to choose the
                // destination.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step, with no listener.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_personal_order, "field 'mRlOrder' and method 'onViewClicked'");
        target.mRlOrder = Utils.castView(view, R.id.rl_personal_order, "field 'mRlOrder'", RelativeLayout.class);
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four order-state rows are percent layouts, so the declared field type must match or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.rl_personal_payment, "field 'mRlPayment' and method 'onViewClicked'");
        target.mRlPayment = Utils.castView(view, R.id.rl_personal_payment, "field 'mRlPayment'", PercentRelativeLayout.class);
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_deliver, "field 'mRlDeliver' and method 'onViewClicked'");
        target.mRlDeliver = Utils.castView(view, R.id.rl_personal_deliver, "field 'mRlDeliver'", PercentRelativeLayout.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_received, "field 'mRlReceived' and method 'onViewClicked'");
        target.mRlReceived = Utils.castView(view, R.id.rl_personal_received, "field 'mRlReceived'", PercentRelativeLayout.class);
        view2131296746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_completed, "field 'mRlCompleted' and method 'onViewClicked'");
        target.mRlCompleted = Utils.castView(view, R.id.rl_personal_completed, "field 'mRlCompleted'", PercentRelativeLayout.class);
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_account, "field 'mRlAccount' and method 'onViewClicked'");
        target.mRlAccount = Utils.castView(view, R.id.rl_personal_account, "field 'mRlAccount'", RelativeLayout.class);
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_address, "field 'mRlAddress' and method 'onViewClicked'");
        target.mRlAddress = Utils.castView(view, R.id.rl_personal_address, "field 'mRlAddress'", RelativeLayout.class);
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_integral, "field 'mRlIntegral' and method 'onViewClicked'");
        target.mRlIntegral = Utils.castView(view, R.id.rl_personal_integral, "field 'mRlIntegral'", RelativeLayout.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_personal_integral, "field 'mTvIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_presonal_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_presonal_exit, "field 'mBtnExit'", Button.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        PersonalFragment target = this.target;
        // A second call finds null here and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be released while the fragment
        // itself lives on, such as on the back stack.
        target.mIvHead = null;
        target.mTvName = null;
        target.mRlOrder = null;
        target.mRlPayment = null;
        target.mRlDeliver = null;
        target.mRlReceived = null;
        target.mRlCompleted = null;
        target.mRlAccount = null;
        target.mRlAddress = null;
        target.mRlIntegral = null;
        target.mTvIntegral = null;
        target.mBtnExit = null;
        target.mTvVersion = null;

        // Each stored clickable view loses its listener, which holds a reference to the fragment,
        // and then the stored reference is dropped.
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
