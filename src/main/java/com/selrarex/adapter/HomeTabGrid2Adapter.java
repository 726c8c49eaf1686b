/*
 * Shows ModuleSix categories in home_layout5_child rows. The selected row is marked only by
 * main_green text and the others use text_color3, because only tab5_text is bound. changeSelect
 * keeps the select index and each item's flag in step, starting with item 0. A click moves the
 * selection, redraws the rows and passes that category's Courses to the FlushListener.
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
import com.selrarex.bean.home.Courses;
import com.selrarex.bean.home.ModuleSix;

import java.util.List;

public class HomeTabGrid2Adapter extends BaseAdapter {

	
	private List<ModuleSix> list;
	private Activity activity;
	private LayoutInflater inflater;
	private FlushListener flushListener;
	private int select = 0;
	
	public HomeTabGrid2Adapter(Activity activity, List<ModuleSix> list) {
		super();
		this.list = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// The list must be non-null because changeSelect reads list.size(). An empty list leaves
		// nothing selected.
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
		ModuleSix data = list.get(position);
		if (data.isSelect()) {
			viewHolder.tab5_text.setTextColor(activity.getResources().getColor(R.color.main_green));
		} else {
			viewHolder.tab5_text.setTextColor(activity.getResources().getColor(R.color.text_color3));
		}
		viewHolder.tab5_text.setText(data.getNxy_cate_name());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSelect(position);
				notifyDataSetChanged();
				// The selection is updated before the redraw and before getCourses reads select.
				// flushListener must have been set before any click.
				flushListener.flush(getCourses());
			}
		});
		return convertView;
	}

	/**
	 * Reads select, so it returns the courses of the item chosen last. It fails with an index
	 * error when the list is empty.
	 */
	public List<Courses> getCourses() {
		return list.get(select).getCourses();
	}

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
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void setFlushListener(FlushListener flushListener) {
		this.flushListener = flushListener;
	}

	public interface FlushListener {
		void flush(List<Courses> list);
	}
	
}
