/*
 * Binds the fourteen views of a HomeH7GridAdapter row holder and later releases them. The
 * constructor looks up each view by id inside the row and stores it in the matching holder field.
 * unbind detaches the holder and nulls every field, so the holder no longer references the row's
 * views. The two methods work as a pair, and unbind can run only once per instance.
 */
package com.selrarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarex.R;
import com.selrarex.view.CircleImageView;
import com.selrarex.view.NoScroolGridView;

public class HomeH7GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeH7GridAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type. A missing id or
   * a view of another type stops binding with an exception naming the field, so the row layout
   * must contain all fourteen ids.
   */
  public HomeH7GridAdapter$ViewHolder_ViewBinding(HomeH7GridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.h6_img = Utils.findRequiredViewAsType(source, R.id.h6_img, "field 'h6_img'", CircleImageView.class);
    target.h6_name = Utils.findRequiredViewAsType(source, R.id.h6_name, "field 'h6_name'", TextView.class);
    target.h6_level_body = Utils.findRequiredViewAsType(source, R.id.h6_level_body, "field 'h6_level_body'", LinearLayout.class);
    target.h6_level = Utils.findRequiredViewAsType(source, R.id.h6_level, "field 'h6_level'", TextView.class);
    target.h6_data = Utils.findRequiredViewAsType(source, R.id.h6_data, "field 'h6_data'", TextView.class);
    target.h6_content = Utils.findRequiredViewAsType(source, R.id.h6_content, "field 'h6_content'", TextView.class);
    target.h6_imgeview = Utils.findRequiredViewAsType(source, R.id.h6_imgeview, "field 'h6_imgeview'", ImageView.class);
    target.h6_cgradview = Utils.findRequiredViewAsType(source, R.id.h6_cgradview, "field 'h6_cgradview'", NoScroolGridView.class);
    target.h6_reads = Utils.findRequiredViewAsType(source, R.id.h6_reads, "field 'h6_reads'", TextView.class);
    target.h6_times = Utils.findRequiredViewAsType(source, R.id.h6_times, "field 'h6_times'", TextView.class);
    target.h6_zans = Utils.findRequiredViewAsType(source, R.id.h6_zans, "field 'h6_zans'", TextView.class);
    target.h6_zan = Utils.findRequiredViewAsType(source, R.id.h6_zan, "field 'h6_zan'", LinearLayout.class);
    target.h6_comments = Utils.findRequiredViewAsType(source, R.id.h6_comments, "field 'h6_comments'", TextView.class);
    target.h6_comment = Utils.findRequiredViewAsType(source, R.id.h6_comment, "field 'h6_comment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeH7GridAdapter.ViewHolder target = this.target;
    // Taking a local copy and clearing target before touching the fields makes a repeated call
    // throw here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // once it is unbound.
    target.h6_img = null;
    target.h6_name = null;
    target.h6_level_body = null;
    target.h6_level = null;
    target.h6_data = null;
    target.h6_content = null;
    target.h6_imgeview = null;
    target.h6_cgradview = null;
    target.h6_reads = null;
    target.h6_times = null;
    target.h6_zans = null;
    target.h6_zan = null;
    target.h6_comments = null;
    target.h6_comment = null;
  }
}
