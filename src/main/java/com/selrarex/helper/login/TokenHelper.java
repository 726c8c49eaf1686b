/*
 * Keeps the launch screen's values in their own private preferences file. The guide flag starts
 * unset, so isShowGuide stays true until setGoneGuide is called, and nothing here sets it back.
 * Writes use apply(), so a read right after sees the new value even while the disk write is still
 * pending.
 */
package com.selrarex.helper.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the launch screen keeps between launches: whether the guide was shown, and the splash ad.
 */
public class TokenHelper {
    private static final String FILE_NAME = "token";
    private static final String GUIDE_GONE = "guide_gone";
    private static final String INDEX_IMG = "index_img";
    private static final String INDEX_LINK = "index_link";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isShowGuide(Context context) {
        return !preferences(context).getBoolean(GUIDE_GONE, false);
    }

    public static void setGoneGuide(Context context) {
        preferences(context).edit().putBoolean(GUIDE_GONE, true).apply();
    }

    public static String getIndexImg(Context context) {
        return preferences(context).getString(INDEX_IMG, "");
    }

    public static String getIndexLink(Context context) {
        return preferences(context).getString(INDEX_LINK, "");
    }

    public static void setIndexImage(Context context, String path, String link) {
        // Both values go in one edit, so a reader never sees a new image path paired with the old
        // link.
        preferences(context).edit().putString(INDEX_IMG, path).putString(INDEX_LINK, link).apply();
    }
}
