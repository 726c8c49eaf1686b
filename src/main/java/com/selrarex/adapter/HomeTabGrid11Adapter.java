/*
 * Shows Articlesschq categories in which one item is marked as selected. The selected row is drawn
 * in main_green with tab5_img visible, and the rest in text_color3 with the image invisible. The
 * selection is stored both in the select index and in each item's flag, and changeSelect keeps the
 * two in step. Clicking a row moves the selection, redraws every row and hands the chosen
 * category's Schqlist entries to the FlushListener.
 */
package com.selrarex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrarex.R;
import com.selrarex.bean.home.Articlesschq;
import com.selrarex.bean.home.Schqlist;

import java.util.List;

public class HomeTabGrid11Adapter extends BaseAdapter {

	
	private List<Articlesschq> list;
	private Activity activity;
	private LayoutInflater inflater;
	private FlushListener flushListener;
	/**
	 * Index of the selected item. It starts at 0, so the first item is selected when the adapter
	 * is built.
	 */
	private int select = 0;
	
	public HomeTabGrid11Adapter(Activity activity, List<Articlesschq> list) {
		super();
		this.list = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// The list must be non-null here because changeSelect reads list.size(), unlike getCount,
		// which tolerates null. An empty list leaves nothing selected, and getSchqlist would then
		// fail on index 0.
		changeSelect(select);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_layout5_child, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Articlesschq data = list.get(position);
		if (data.isSelect()) {
			viewHolder.tab5_text.setTextColor(activity.getResources().getColor(R.color.main_green));
			viewHolder.tab5_img.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tab5_text.setTextColor(activity.getResources().getColor(R.color.text_color3));
			viewHolder.tab5_img.setVisibility(View.INVISIBLE);
		}
		viewHolder.tab5_text.setText(data.getDp_cate_name());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: the flags change first, notifyDataSetChanged redraws using them,
				// and getSchqlist then reads the new select value. flushListener must be set
				// before any click.
				changeSelect(position);
				notifyDataSetChanged();
				flushListener.flush(getSchqlist());
			}
		});
		return convertView;
	}

	public List<Schqlist> getSchqlist() {
		return list.get(select).getSchqlist();
	}

	/**
	 * Example: with four items and position 2, items 0, 1 and 3 get false and item 2 gets true. A
	 * position out of range clears every flag.
	 */
	private void changeSelect(int position) {
		select = position;
		for (int i = 0; i < list.size(); i++) {
			if (i == position) {
				list.get(i).setSelect(true);
			} else {
				list.get(i).setSelect(false);
			}
		}
	}


	static class ViewHolder {
		@BindView(R.id.tab5_text)
		TextView tab5_text;
		@BindView(R.id.tab5_img)
		ImageView tab5_img;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void setFlushListener(FlushListener flushListener) {
		this.flushListener = flushListener;
	}

	public interface FlushListener {
		void flush(List<Schqlist> list);
	}
	
}
