/*
 * Sets up the app's libraries once per process: the map SDK, the utility and notification helpers,
 * the Parse backend client, the BLE manager, the default Realm database, the WeChat API handle and
 * activity-lifecycle statistics. The WeChat handle is kept for other code to fetch.
 */
package com.branolin.alphaapp;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.utils.Utils;
import com.clj.fastble.BleManager;
import com.parse.Parse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApp extends Application {

    private IWXAPI mIWXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
        Utils.init(this);
        NotificationHelper.init(this);
        // The Parse server URL comes from the alphaapp.parse.url system property when it is set,
        // and from the built-in default otherwise.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APP_ID")
                .server(System.getProperty("alphaapp.parse.url", "https://api.cycling.example/api/cyclingapp/"))
                .build()
        );
        BleManager.getInstance().init(this);
        Realm.init(this);
        // A builder with no options gives Realm's default configuration, which later
        // Realm.getDefaultInstance calls use.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().build();
        Realm.setDefaultConfiguration(realmConfig);

        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        StatConfig.setDebugEnable(true);
        StatService.registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDKs initialize.
        MultiDex.install(this);
    }

    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }

    public void setIWXAPI(IWXAPI IWXAPI) {
        mIWXAPI = IWXAPI;
    }
}
