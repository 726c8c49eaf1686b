/*
 * Thin wrappers over Glide that load a file path, a resource id or an address into an ImageView.
 * Only display sets a placeholder and an error image.
 */
package com.selrarex.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageHelper {
    public static void displayFromSDCard(String path, ImageView imageView) {
        Glide.with(imageView).load(new File(path)).into(imageView);
    }

    public static void displayFromDrawable(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void display(String url, ImageView imageView, int placeholder, int error) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
