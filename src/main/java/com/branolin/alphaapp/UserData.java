/*
 * Saves the current User as Gson JSON in the default SharedPreferences and reads it back, through
 * a lazily created singleton.
 */
package com.branolin.alphaapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.branolin.alphaapp.model.User;

public class UserData {
    public static final String KEY_USERID = "KEY_USERID";
    public static final String KEY_USER_JSON = "KEY_USER_JSON";
    private static volatile UserData instance;

    public static String session;
    private SharedPreferences mPreferences;
    private Context mContext;

    private UserData(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static UserData getInstance(Context context) {
        if (instance == null) {
            synchronized (UserData.class) {
                if (instance == null)
                    instance = new UserData(context);
            }
        }
        return instance;
    }

    public void setUserJson(User user) {
        String json = new Gson().toJson(user);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mPreferences.edit().putString(KEY_USER_JSON, json).apply();
    }

    public User getUser() {
        // The empty default means no user is saved, so this returns null until setUserJson has
        // run.
        String json = mPreferences.getString(KEY_USER_JSON, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, User.class);
        }
        return null;
    }
}
