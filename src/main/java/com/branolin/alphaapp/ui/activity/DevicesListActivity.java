/*
 * Starts a BLE scan as soon as the screen opens, grows the list as each device is reported, and
 * closes the loading dialog when the scan ends. A tap posts a connect event carrying the chosen
 * device and keeps the connecting dialog up. The screen closes on a success response and stays
 * open, with a message, on a failure. The adapter reads mDevices directly, so each change to the
 * list is followed by notifyDataSetChanged.
 */
package com.branolin.alphaapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Scans for devices and lists them. A tap asks BleService to connect; the screen closes once the
 * connection succeeds.
 */
public class DevicesListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Owned by this activity and handed to the adapter as its data; a tapped row's position
     * indexes this list.
     */
    private List<BleDevice> mDevices;
    private DeviceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_list);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.devices_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDevices = new ArrayList<>();
        mAdapter = new DeviceAdapter(R.layout.recycler_item_device, mDevices);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        scan();
    }

    private void scan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Each new scan starts from an empty list, so devices from an earlier scan do not
                // linger.
                mDevices.clear();
                mAdapter.notifyDataSetChanged();
                showLoadingMessage(R.string.devices_scanning);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                mDevices.add(bleDevice);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                dismissDialog();
                if (mDevices.isEmpty()) {
                    showMessage(R.string.devices_none_found, android.R.string.ok);
                }
            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // This dialog stays up until a connect success or failure response reaches onEvent.
            showLoadingMessage(R.string.devices_connecting);
            // BleService connects to the device the event carries.
            BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_CONNECT);
            event.setBluetoothDevice(mDevices.get(position));
            EventBus.getDefault().post(event);
        }
    };

    /**
     * Delivered on the main thread, so it can close the dialog and finish the activity; any other
     * action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvent event) {
        if (event.getAction() == BluetoothAction.ACTION_RESPONSE_CONNECT_SUCCESS) {
            dismissDialog();
            finish();
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_CONNECT_FAILURE) {
            dismissDialog();
            showMessage(R.string.devices_connect_failed, android.R.string.ok);
        }
    }

    /**
     * One row per device: its name (or a placeholder) and its address.
     */
    class DeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

        DeviceAdapter(int layoutResId, List<BleDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BleDevice item) {
            // A device that reports no name shows the placeholder string; the MAC address is shown
            // either way.
            helper.setText(R.id.textView_name, item.getName() != null ? item.getName() : getString(R.string.devices_unknown_name));
            helper.setText(R.id.textView_address, item.getMac());
        }
    }
}
