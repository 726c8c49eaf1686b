package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK, which is not served: it only starts the app's push service and
 * delivers no push message, so no intent service is ever called.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }
}
