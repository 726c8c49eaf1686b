/*
 * Shows a short toast through the application context, so no activity is needed. Call it from a
 * thread with a Looper, normally the main one.
 */
package com.selrarex.util;

import android.widget.Toast;

import com.selrarex.base.BaseApplication;

public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
