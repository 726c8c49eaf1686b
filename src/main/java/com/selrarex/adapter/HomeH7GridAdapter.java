/*
 * Shows ModuleSeven posts as rows of home_layout6_child, filling in author, region, title, an
 * optional level, counters, time and an optional image grid. Rows are recycled through a
 * ViewHolder kept in each row's tag. A row click opens WebActivity with the post's title and URL.
 * A click on h6_zan hands the post's getNsq_likejk value, its position and this adapter to the
 * NetCallListener, which has what it needs to call setZanUp. The list is shared with the caller:
 * setList swaps it and setZanUp edits its items in place.
 */
package com.selrarex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrarex.R;
import com.selrarex.activity.WebActivity;
import com.selrarex.bean.home.ModuleSeven;
import com.selrarex.helper.ImageHelper;
import com.selrarex.listener.NetCallListener;
import com.selrarex.util.StringCheck;
import com.selrarex.util.TimeUtil;
import com.selrarex.view.CircleImageView;
import com.selrarex.view.NoScroolGridView;

import java.util.List;

public class HomeH7GridAdapter extends BaseAdapter {
	
	/**
	 * May be null, which getCount reports as zero rows. getView and setZanUp index it without a
	 * check.
	 */
	private List<ModuleSeven> list;
	private Activity activity;
	private LayoutInflater inflater;
	private NetCallListener netCallListener;
	
	public HomeH7GridAdapter(Activity activity, List<ModuleSeven> list, NetCallListener netCallListener) {
		super();
		this.list = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.netCallListener = netCallListener;
	}
	
	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		}
		return 0;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the ModuleSeven; callers that need the data must read
		// the list.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated, and its holder is attached through setTag only once. Recycled
		// rows reuse that holder, so every field below must be set on each call to overwrite the
		// previous row's values.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_layout6_child, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ModuleSeven moduleSeven = list.get(position);
		//头像显示
		ImageHelper.display(moduleSeven.getNsq_portrait(), viewHolder.h6_img, R.mipmap.img_defult, R.mipmap.img_defult);
		viewHolder.h6_name.setText(moduleSeven.getNsq_real_name());
		viewHolder.h6_data.setText(moduleSeven.getNsq_region_name());
		viewHolder.h6_content.setText(moduleSeven.getNsq_title());
		// An empty level hides the whole level block and blanks the text, so a recycled row never
		// shows another post's level.
		if (!StringCheck.isEmptyString(moduleSeven.getNsq_expert_level())) {
			viewHolder.h6_level_body.setVisibility(View.VISIBLE);
			viewHolder.h6_level.setText(moduleSeven.getNsq_expert_level());
		} else {
			viewHolder.h6_level_body.setVisibility(View.GONE);
			viewHolder.h6_level.setText("");
		}
		//阅读 点赞 评论
		viewHolder.h6_reads.setText(moduleSeven.getNsq_browser());
		viewHolder.h6_zans.setText(moduleSeven.getNsq_fabulous());
		viewHolder.h6_comments.setText(moduleSeven.getNsq_reply());
		viewHolder.h6_times.setText(TimeUtil.serverToClientTimeM(moduleSeven.getNsq_add_time()));
		// 图片数据
		viewHolder.h6_cgradview.setFocusable(false);
		if (moduleSeven.getPostimage() != null && moduleSeven.getPostimage().size() != 0) {
			viewHolder.h6_cgradview.setVisibility(View.VISIBLE);
		} else {
			viewHolder.h6_cgradview.setVisibility(View.GONE);
		}
		// A new ImageGridAdapter is built on each bind that has a non-empty image list. With no
		// images the grid stays hidden and keeps whatever adapter it already had.
		if (moduleSeven.getPostimage() == null || moduleSeven.getPostimage().size() == 0) {
			viewHolder.h6_cgradview.setVisibility(View.GONE);
		} else {
			ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity, moduleSeven.getPostimage());
			viewHolder.h6_cgradview.setAdapter(imageGridAdapter);
			viewHolder.h6_cgradview.setVisibility(View.VISIBLE);
		}
		
		// Listeners are set again on every bind so a recycled row acts on the post and position it
		// shows now, not the ones it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebActivity.start2Url(activity, moduleSeven.getNsq_title(), moduleSeven.getNsq_url());
			}
		});
		
		viewHolder.h6_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// netCallListener must be non-null by the time of the click. Passing the position
				// together with this adapter gives the callee exactly what setZanUp takes.
				netCallListener.callNet(moduleSeven.getNsq_likejk(), position, HomeH7GridAdapter.this);
			}
		});
		return convertView;
	}
	
	/**
	 * Replaces the data without notifying. Rows change only after notifyDataSetChanged is called
	 * or a later getView runs.
	 */
	public void setList(List<ModuleSeven> list) {
		this.list = list;
	}
	
	/**
	 * Adds one to the stored like count, e.g. "12" becomes "13". A null or non-numeric value
	 * counts as 0, so "abc" becomes "1", and "2147483647" becomes "2147483648". Only the data
	 * changes; the row text updates on the next getView.
	 */
	public void setZanUp(int position) {
		String zans = list.get(position).getNsq_fabulous();
		long zan = 0;
		try {
			zan = Long.parseLong(zans);
		} catch (NumberFormatException ignored) {
		}
		zan++;
		list.get(position).setNsq_fabulous(String.valueOf(zan));
	}
	
	/**
	 * Holds one row's views. ButterKnife.bind fills the fields through
	 * HomeH7GridAdapter$ViewHolder_ViewBinding, which requires every annotated id to exist in the
	 * row layout.
	 */
	static class ViewHolder {
		@BindView(R.id.h6_img)
		CircleImageView h6_img;
		@BindView(R.id.h6_name)
		TextView h6_name;
		@BindView(R.id.h6_level_body)
		LinearLayout h6_level_body;
		@BindView(R.id.h6_level)
		TextView h6_level;
		@BindView(R.id.h6_data)
		TextView h6_data;
		@BindView(R.id.h6_content)
		TextView h6_content;
		@BindView(R.id.h6_imgeview)
		ImageView h6_imgeview;
		@BindView(R.id.h6_cgradview)
		NoScroolGridView h6_cgradview;
		@BindView(R.id.h6_reads)
		TextView h6_reads;
		@BindView(R.id.h6_times)
		TextView h6_times;
		@BindView(R.id.h6_zans)
		TextView h6_zans;
		@BindView(R.id.h6_zan)
		LinearLayout h6_zan;
		@BindView(R.id.h6_comments)
		TextView h6_comments;
		@BindView(R.id.h6_comment)
		LinearLayout h6_comment;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
