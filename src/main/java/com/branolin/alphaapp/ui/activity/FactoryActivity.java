/*
 * Shows the factory-mode screen. The up arrow closes it. Tapping the clean row posts a
 * BluetoothEvent with the clear-data action on the default EventBus, and the screen does nothing
 * further with the request. Any subscriber to BluetoothEvent acts on it.
 */
package com.branolin.alphaapp.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolin.alphaapp.R;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;

public class FactoryActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory);
        initToolBar();
        // Binding must follow setContentView so that ButterKnife can find layout_clean in the
        // inflated layout and attach onClick to it.
        ButterKnife.bind(this);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("工厂模式");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.layout_clean)
    public void onClick(View view) {
        // Only the clean row posts anything. The event carries just an action and no payload.
        if (view.getId() == R.id.layout_clean) {
            BluetoothEvent bluetoothEvent = new BluetoothEvent();
            bluetoothEvent.setAction(BluetoothAction.ACTION_SEND_CLEAR_DATA);
            EventBus.getDefault().post(bluetoothEvent);
        }
    }

}
