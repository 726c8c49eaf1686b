/*
 * Base screen that sits in the shared activity list from onCreate until onDestroy. It runs a
 * callback once every requested runtime permission is granted. rPermission asks only for the
 * permissions still missing and keeps the callback until onRequestPermissionsResult sees them all
 * granted.
 */
package com.selrarex.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 100;
    /**
     * The pending callback. Only one is kept, so a second request before the first is answered
     * replaces it.
     */
    private CallBack permissionCallBack;

    public interface CallBack {
        void callback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Calls back once all the permissions are granted, at once when they already are. A denial
     * does not call back.
     */
    public void rPermission(String[] permissions, CallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.callback();
            return;
        }
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallBack == null) {
            return;
        }
        for (int result : grantResults) {
            // A single denial returns here and leaves the callback stored but not run; a later
            // rPermission call replaces it.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        CallBack callBack = permissionCallBack;
        // Cleared before the call, so a callback that starts a new rPermission keeps its own
        // pending callback, and a repeated result does not run this one twice.
        permissionCallBack = null;
        callBack.callback();
    }
}
