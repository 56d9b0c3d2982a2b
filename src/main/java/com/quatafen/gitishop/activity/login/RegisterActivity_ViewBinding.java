/*
 * Connects RegisterActivity's fields to views under a root view, and sends the toolbar back,
 * get-code and next clicks to onViewClicked through debouncing listeners. Plain views are found
 * and cast in one call. Clickable views are found, cast and also kept in this binding so unbind
 * can detach them. unbind clears the target's fields and listeners, and throws if called again.
 */
package com.quatafen.gitishop.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it to mark the binding cleared.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove the listeners on these three clickable views.
     */
    private View view2131296561;
    private View view2131296990;
    private View view2131296361;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, with the quoted field and method names
        // in the message.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone, code, invite and name fields and the title take no clicks, so they need no
        // stored view or listener.
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(view, R.id.tv_register_code, "field 'mTvCode'", TextView.class);
        view2131296990 = view;
        // The debouncing listener ignores a repeat tap before it re-enables, so one fast double
        // tap asks the presenter for a code once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_register_verification, "field 'mEdtCode'", EditText.class);
        target.mEdtInvite = Utils.findRequiredViewAsType(source, R.id.edt_register_invite, "field 'mEdtInvite'", EditText.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_register_name, "field 'mEdtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnNext'", Button.class);
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the guard.
        this.target = null;

        target.mIvLeft = null;
        target.mEdtPhone = null;
        target.mTvCode = null;
        target.mEdtCode = null;
        target.mEdtInvite = null;
        target.mEdtName = null;
        target.mBtnNext = null;
        target.mTvTitle = null;

        // Detaching the listeners drops their references to the activity.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
    }
}
