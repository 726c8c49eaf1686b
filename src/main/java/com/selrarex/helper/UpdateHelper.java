/*
 * Keeps the update answer so that the two steps can happen in either order. If the check finishes
 * first, showUpdateDialog shows the dialog once a screen is handed over; if a screen came first,
 * the check's success shows it there. onDestory cancels a request in flight, dismisses the dialog
 * and drops the screen.
 */
package com.selrarex.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.selrarex.R;
import com.selrarex.base.BaseApplication;
import com.selrarex.bean.CheckUpdateResult;
import com.selrarex.helper.net.BackerHandler;

/**
 * Asks the server whether a newer version exists and, once it does, shows the dialog that opens
 * its download address on the screen last handed to showUpdateDialog.
 */
public class UpdateHelper {
    /**
     * The request in flight. It becomes null once any answer arrives, so onDestory cancels only a
     * live one.
     */
    private Request request;
    private CheckUpdateResult update;
    private Activity activity;
    private AlertDialog dialog;

    public void checkUpdate() {
        String version;
        try {
            BaseApplication app = BaseApplication.getApp();
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without the app's own version, no check is made.
            return;
        }
        request = NetDataHelper.getUpdate(version, new BackerHandler<CheckUpdateResult>() {
            @Override
            public void onSucceed(CheckUpdateResult result) {
                request = null;
                // A no-update answer is dropped, and update stays null, so no dialog appears.
                if (result.isUpdate()) {
                    update = result;
                    if (activity != null) {
                        showUpdateDialog(activity);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                request = null;
            }
        });
    }

    public void showUpdateDialog(Activity activity) {
        // The screen is stored even when nothing can show yet, so a later answer can use it.
        this.activity = activity;
        // At most one dialog per helper: dialog is assigned only below and never reset, so any
        // later call returns here.
        if (update == null || dialog != null) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(update.getVersion())
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
                    }
                })
                .show();
    }

    public void onDestory() {
        if (request != null) {
            request.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        activity = null;
    }
}
