/*
 * Connects LoginActivity's fields to views found under a root view and sends clicks from four of
 * them to onViewClicked. Each view is looked up as required, cast to the field's type and stored
 * on the target. Each clickable view is also kept here so unbind can detach its listener after the
 * target's fields are cleared. unbind can run only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null marks a binding already cleared.
     */
    private LoginActivity target;

    /**
     * Holds the clickable views only so unbind can remove their listeners; each is set in the
     * constructor and cleared in unbind.
     */
    private View view2131296953;
    private View view2131296343;
    private View view2131296344;
    private View view2131296561;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The two edit texts have no click handler, so lookup and cast happen in one call.
        target.mEdtUser = Utils.findRequiredViewAsType(source, R.id.edt_login_user, "field 'mEdtUser'", EditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'mEdtPwd'", EditText.class);
        // Clickable views are found as plain View first, so the same reference can be both cast
        // into the field and given a listener; the description string goes into the exception text
        // if the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvForget' and method 'onViewClicked'");
        target.mTvForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvForget'", TextView.class);
        view2131296953 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
        // itself, so a fast double tap on login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login_login, "field 'mBtnLogin'", Button.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_login_register, "field 'mBtnRegister'", Button.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
        view2131296561 = view;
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
        LoginActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above trips on any later call.
        this.target = null;

        target.mEdtUser = null;
        target.mEdtPwd = null;
        target.mTvForget = null;
        target.mBtnLogin = null;
        target.mBtnRegister = null;
        target.mIvLeft = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
    }
}
