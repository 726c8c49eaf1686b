/*
 * Binds the single tab5_text view of a HomeTabGrid2Adapter row holder. It fails with an exception
 * naming the field if the id is absent or not a TextView, and unbind nulls the field and throws if
 * it is called a second time.
 */
package com.selrarex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarex.R;

public class HomeTabGrid2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTabGrid2Adapter.ViewHolder target;

  public HomeTabGrid2Adapter$ViewHolder_ViewBinding(HomeTabGrid2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tab5_text = Utils.findRequiredViewAsType(source, R.id.tab5_text, "field 'tab5_text'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTabGrid2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab5_text = null;
  }
}
