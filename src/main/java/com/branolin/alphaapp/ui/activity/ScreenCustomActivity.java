package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.model.DataElement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the data fields of one device screen. A tapped field is replaced by the element picked in
 * DataElementSelectActivity, and the screen is sent back to the device at once.
 */
public class ScreenCustomActivity extends BaseActivity {

    /**
     * The number of the device screen to edit; 0 when absent.
     */
    public static final String INTENT_DATA_SCREEN_NUMBER = "INTENT_DATA_SCREEN_NUMBER";
    private static final int REQUEST_CODE_ELEMENT = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private int mScreenNumber;
    /**
     * The screen's field ids, one byte each, in the order the device sent them.
     */
    private List<Integer> mFields;
    private FieldAdapter mAdapter;
    private int mSelectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_custom);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.screen_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFields = new ArrayList<>();
        mAdapter = new FieldAdapter(R.layout.recycler_item_screen_field, mFields);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectedPosition = position;
                startActivityForResult(new Intent(ScreenCustomActivity.this, DataElementSelectActivity.class), REQUEST_CODE_ELEMENT);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mScreenNumber = getIntent().getIntExtra(INTENT_DATA_SCREEN_NUMBER, 0);
        showLoadingMessage(R.string.loading);
        BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_REQUEST_SCREEN);
        event.setByte((byte) mScreenNumber);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvent event) {
        if (event.getAction() == BluetoothAction.ACTION_RESPONSE_SCREEN) {
            dismissDialog();
            // The answer carries the screen number and its field bytes.
            mScreenNumber = event.getInt();
            mFields.clear();
            for (byte b : event.getBytes()) {
                mFields.add(b & 0xff);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ELEMENT && resultCode == RESULT_OK && data != null) {
            DataElement element = (DataElement) data.getSerializableExtra(DataElementSelectActivity.INTENT_RESULT_DATA);
            mFields.set(mSelectedPosition, element.getId());
            mAdapter.notifyDataSetChanged();
            sendScreen();
        }
    }

    /**
     * Sends the screen as the device answered it: the screen number, then one byte per field.
     */
    private void sendScreen() {
        byte[] bytes = new byte[mFields.size() + 1];
        bytes[0] = (byte) mScreenNumber;
        for (int i = 0; i < mFields.size(); i++) {
            bytes[i + 1] = (byte) (int) mFields.get(i);
        }
        BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_SEND_SCREEN);
        event.setBytes(bytes);
        EventBus.getDefault().post(event);
    }

    /**
     * One row per field: the element's name, or its raw id when no element has it.
     */
    class FieldAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        FieldAdapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            DataElement element = DataElement.getElement(item);
            helper.setText(R.id.textView_index, String.valueOf(helper.getAdapterPosition() + 1));
            helper.setText(R.id.textView_title, element != null ? getString(element.getName()) : String.valueOf(item));
        }
    }
}
