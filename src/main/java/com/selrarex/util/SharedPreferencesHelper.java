/*
 * Stores and reads single values in one private preferences file through a shared instance. The
 * typed SharedPreferences call is chosen from the runtime type: of the value when saving, and of
 * the default when reading. Booleans, Integers, Longs and Floats keep their type; anything else,
 * such as a Double, is stored as its toString text.
 */
package com.selrarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrarex.base.BaseApplication;

/**
 * Values of the app's preferences, typed by the value stored or the default asked with.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "selrarex";
    private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default must have the type the key was stored with. saveData(k, 2.5) stores the String
     * "2.5", so it reads back only with a String or null default; a Float default would make
     * SharedPreferences throw ClassCastException.
     */
    public Object getData(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
