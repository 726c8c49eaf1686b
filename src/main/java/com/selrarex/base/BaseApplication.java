/*
 * Application object that keeps itself in a static field for global access and sets up the network
 * helper at launch. getIndexImages fetches the splash ad record and downloads its image on a
 * background thread into a fixed file in app storage. Only after the write succeeds does it save
 * the file path and link through TokenHelper.
 */
package com.selrarex.base;

import android.app.Application;

import com.selrarex.bean.IndexImgResult;
import com.selrarex.bean.LoginResult;
import com.selrarex.helper.NetDataHelper;
import com.selrarex.helper.NetHelper;
import com.selrarex.helper.login.TokenHelper;
import com.selrarex.helper.net.BackerHandler;
import com.selrarex.util.StringCheck;
import com.selrarex.wxapi.wxcontrol.url.HttpDo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseApplication extends Application {
    /**
     * Set in onCreate; until then getApp returns null.
     */
    private static BaseApplication app;
    /**
     * The signed-in user; null while nobody is signed in.
     */
    private LoginResult loginUser;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        NetHelper.getHelper().initNetHelper(this);
    }

    public LoginResult getLoginUser() {
        return loginUser;
    }

    /**
     * Asks the server for the splash ad and downloads its image, so that the next launch shows it.
     * An ad without image clears the stored one.
     */
    public void getIndexImages() {
        NetDataHelper.getIndexImg(new BackerHandler<IndexImgResult>() {
            @Override
            public void onSucceed(IndexImgResult result) {
                if (StringCheck.isEmptyString(result.getBoot_img())) {
                    TokenHelper.setIndexImage(app, "", "");
                    return;
                }
                // The blocking download and the file write run on a thread of their own.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] image = HttpDo.doHttpGet(result.getBoot_img());
                        // A failed download leaves the stored ad path and link as they were.
                        if (image == null) {
                            return;
                        }
                        // The same file name is used each time, so a new image overwrites the old
                        // one.
                        File file = new File(getFilesDir(), "index_img");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(image);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        TokenHelper.setIndexImage(app, file.getPath(), result.getBoot_link());
                    }
                }).start();
            }
        });
    }
}
