/*
 * Shows Cases titles from home_layout2_child rows. The selected row is drawn in main_green with
 * tab2_line visible, and the others in text_color3 with the line invisible. changeSelect keeps the
 * select index and each item's flag in step, starting with item 0. A click moves the selection,
 * redraws every row and passes that case's Caseslist entries to the FlushListener. getSelect lets
 * callers read the current index.
 */
package com.selrarex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrarex.R;
import com.selrarex.bean.home.Cases;
import com.selrarex.bean.home.Caseslist;

import java.util.List;

public class HomeTabGrid12Adapter extends BaseAdapter {

	
	private List<Cases> list;
	private Activity activity;
	private LayoutInflater inflater;
	private FlushListener flushListener;
	/**
	 * Starts at 0, so the first item is selected when the adapter is built.
	 */
	private int select = 0;
	
	public HomeTabGrid12Adapter(Activity activity, List<Cases> list) {
		super();
		this.list = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Needs a non-null list, since changeSelect calls list.size(). An empty list leaves
		// nothing selected, and getList would then fail on index 0.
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
			convertView = inflater.inflate(R.layout.home_layout2_child, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Cases data = list.get(position);
		if (data.isSelect()) {
			viewHolder.tab2_text.setTextColor(activity.getResources().getColor(R.color.main_green));
			viewHolder.tab2_line.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tab2_text.setTextColor(activity.getResources().getColor(R.color.text_color3));
			viewHolder.tab2_line.setVisibility(View.INVISIBLE);
		}
		viewHolder.tab2_text.setText(data.getTitle());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSelect(position);
				notifyDataSetChanged();
				// The flags and select are updated before the redraw and before getList reads
				// select. flushListener must have been set before any click.
				flushListener.flush(getList());
			}
		});
		return convertView;
	}

	public List<Caseslist> getList() {
		return list.get(select).getList();
	}

	/**
	 * Example: with three items and position 0, item 0 becomes true and items 1 and 2 become
	 * false. A position out of range clears every flag while select still takes that value.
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
		@BindView(R.id.tab2_text)
		TextView tab2_text;
		@BindView(R.id.tab2_line)
		View tab2_line;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public int getSelect() {
		return select;
	}

	public void setFlushListener(FlushListener flushListener) {
		this.flushListener = flushListener;
	}

	public interface FlushListener {
		void flush(List<Caseslist> list);
	}
	
}
