/*
 * Binds the fifteen bottom-tab views of MainActivity.ViewHolder from a source view and later
 * releases them. The constructor looks up each view by id and stores it in the matching holder
 * field, failing at once if any view is missing or has the wrong type. unbind clears the same
 * fields and records that it has done so, so a holder must not be used after it is unbound.
 */
package com.selrarex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private MainActivity.ViewHolder target;

  public MainActivity$ViewHolder_ViewBinding(MainActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not the stated class;
    // the quoted field name only labels that error.
    target.tab_home_img = Utils.findRequiredViewAsType(source, R.id.tab_home_img, "field 'tab_home_img'", ImageView.class);
    target.tab_home_text = Utils.findRequiredViewAsType(source, R.id.tab_home_text, "field 'tab_home_text'", TextView.class);
    target.tab_home = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tab_home'", LinearLayout.class);
    target.tab_circle_img = Utils.findRequiredViewAsType(source, R.id.tab_circle_img, "field 'tab_circle_img'", ImageView.class);
    target.tab_circle_text = Utils.findRequiredViewAsType(source, R.id.tab_circle_text, "field 'tab_circle_text'", TextView.class);
    target.tab_circle = Utils.findRequiredViewAsType(source, R.id.tab_circle, "field 'tab_circle'", LinearLayout.class);
    target.tab_school_img = Utils.findRequiredViewAsType(source, R.id.tab_school_img, "field 'tab_school_img'", ImageView.class);
    target.tab_school_text = Utils.findRequiredViewAsType(source, R.id.tab_school_text, "field 'tab_school_text'", TextView.class);
    target.tab_school = Utils.findRequiredViewAsType(source, R.id.tab_school, "field 'tab_school'", LinearLayout.class);
    target.tab_live_img = Utils.findRequiredViewAsType(source, R.id.tab_live_img, "field 'tab_live_img'", ImageView.class);
    target.tab_live_text = Utils.findRequiredViewAsType(source, R.id.tab_live_text, "field 'tab_live_text'", TextView.class);
    target.tab_live = Utils.findRequiredViewAsType(source, R.id.tab_live, "field 'tab_live'", LinearLayout.class);
    target.tab_me_img = Utils.findRequiredViewAsType(source, R.id.tab_me_img, "field 'tab_me_img'", ImageView.class);
    target.tab_me_text = Utils.findRequiredViewAsType(source, R.id.tab_me_text, "field 'tab_me_text'", TextView.class);
    target.tab_me = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'tab_me'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled before the holder's fields are cleared.
    MainActivity.ViewHolder target = this.target;
    // A second unbind call finds the field null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every reference drops the holder's hold on the tab views.
    target.tab_home_img = null;
    target.tab_home_text = null;
    target.tab_home = null;
    target.tab_circle_img = null;
    target.tab_circle_text = null;
    target.tab_circle = null;
    target.tab_school_img = null;
    target.tab_school_text = null;
    target.tab_school = null;
    target.tab_live_img = null;
    target.tab_live_text = null;
    target.tab_live = null;
    target.tab_me_img = null;
    target.tab_me_text = null;
    target.tab_me = null;
  }
}
