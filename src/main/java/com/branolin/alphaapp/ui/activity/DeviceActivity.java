/*
 * Sets up a list-view layout and, when the launching intent carries extras, reads its
 * device-address string from them.
 */
package com.branolin.alphaapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolin.alphaapp.R;

public class DeviceActivity extends AppCompatActivity {
    private static final String TAG = "Device";
    /**
     * Extra key under which a launching intent passes the device address string.
     */
    public static final String INTENT_DEVICES_ADDRESS = "INTENT_DEVICES_ADDRESS";


    @BindView(R.id.listView)
    ListView mListView;
    private Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        initBt();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initBt() {
        // getExtras is null when the intent was sent with no extras, so the guard avoids reading
        // from null.
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString(INTENT_DEVICES_ADDRESS);
        }
    }
}
