/*
 * Looks up MainActivity's two required views under a root view and stores them in its fields;
 * unbind clears those fields and the held activity, and a second unbind throws.
 */
package com.selrarex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarex.view.NoScrollViewPager;

/**
 * ButterKnife binding for MainActivity's main_body and main_bottom.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the activity's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.main_body = Utils.findRequiredViewAsType(source, R.id.main_body, "field 'main_body'", NoScrollViewPager.class);
    target.main_bottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'main_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_body = null;
    target.main_bottom = null;
  }
}
