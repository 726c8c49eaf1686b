/*
 * Binds the two views of a HomeTabGrid11Adapter row holder, tab5_text and tab5_img, by finding
 * each id in the row and casting the view. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.selrarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarex.R;

public class HomeTabGrid11Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTabGrid11Adapter.ViewHolder target;

  public HomeTabGrid11Adapter$ViewHolder_ViewBinding(HomeTabGrid11Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // If either id is absent or points to a view of the wrong type, binding fails with an
    // exception naming the field.
    target.tab5_text = Utils.findRequiredViewAsType(source, R.id.tab5_text, "field 'tab5_text'", TextView.class);
    target.tab5_img = Utils.findRequiredViewAsType(source, R.id.tab5_img, "field 'tab5_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeTabGrid11Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab5_text = null;
    target.tab5_img = null;
  }
}
