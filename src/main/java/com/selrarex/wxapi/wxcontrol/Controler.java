/*
 * Holds the WeChat SDK handle for the app. init creates it with the application context and
 * registers the app id, and api stays null until init has run.
 */
package com.selrarex.wxapi.wxcontrol;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat.
 */
public class Controler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final Controler instance = new Controler();
    private IWXAPI api;

    public static Controler getInstance() {
        return instance;
    }

    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }
}
