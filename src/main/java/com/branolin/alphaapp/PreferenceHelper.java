/*
 * Preference key names. Each key's string equals its constant name, so the keys stay distinct as
 * long as the names do.
 */
package com.branolin.alphaapp;

public class PreferenceHelper {

    public static final String KEY_SESSION = "KEY_SESSION";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_ISLOGIN = "KEY_ISLOGIN";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_BT_DEVICE_ADDRESS = "KEY_BT_DEVICE_ADDRESS";
}
