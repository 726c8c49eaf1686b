/*
 * Backs a grid with a list of image addresses and loads each one into a square cell, reusing cells
 * that the grid recycles.
 */
package com.selrarex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrarex.R;
import com.selrarex.helper.ImageHelper;

import java.util.List;

/**
 * A post's images, one square cell each.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> list;

    public ImageGridAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is used as it is; only a new view gets its size and scale type set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // 100 density-independent pixels: on a screen of density 3.0 the cell is 300 by 300
            // pixels.
            int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This also runs for reused cells, so a recycled cell shows the image of its new position,
        // with the default image while loading or on failure.
        ImageHelper.display(list.get(position), imageView, R.mipmap.img_defult, R.mipmap.img_defult);
        return imageView;
    }
}
