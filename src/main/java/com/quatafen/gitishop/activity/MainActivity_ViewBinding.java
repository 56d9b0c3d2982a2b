/*
 * Binds MainActivity's bottom bar and content frame: the constructor finds each view by id in the
 * source view and writes it into the activity's fields, and unbind clears them. unbind may run
 * only once; a second call throws because target has already been set to null.
 */
package com.quatafen.gitishop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quatafen.gitishop.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mNvBottom = Utils.findRequiredViewAsType(source, R.id.nv_main_bottom, "field 'mNvBottom'", BottomNavigationBar.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNvBottom = null;
    target.mFlContent = null;
  }
}
