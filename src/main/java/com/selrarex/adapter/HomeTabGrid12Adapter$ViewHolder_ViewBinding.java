/*
 * Binds a HomeTabGrid12Adapter row holder to its views. tab2_text is found by id and cast to
 * TextView, while tab2_line is kept as a plain View. unbind clears both fields and throws if it is
 * called twice.
 */
package com.selrarex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarex.R;

public class HomeTabGrid12Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTabGrid12Adapter.ViewHolder target;

  public HomeTabGrid12Adapter$ViewHolder_ViewBinding(HomeTabGrid12Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tab2_text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2_text'", TextView.class);
    // For the line, only the id's presence is checked; no cast is made.
    target.tab2_line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2_line'");
  }

  @Override
  public void unbind() {
    HomeTabGrid12Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab2_text = null;
    target.tab2_line = null;
  }
}
