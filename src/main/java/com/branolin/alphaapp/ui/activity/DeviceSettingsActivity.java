/*
 * Opens by posting four read requests on the EventBus, for wheel size, FTP, maximum heart rate and
 * time zone, and fills each value view as the matching response event arrives on the main thread.
 * Tapping a row opens a picker: a wheel-size list, a number keypad or a time-zone list. The choice
 * is posted as a set event and shown at once, without waiting for the device to confirm it. The
 * screen row opens ScreenCustomActivity instead. Every request and command leaves through the
 * static post helper, so this class never touches the device itself.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codetroopers.betterpickers.numberpicker.NumberPickerBuilder;
import com.codetroopers.betterpickers.numberpicker.NumberPickerDialogFragment;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.adapter.WheelSizeAdapter;
import com.branolin.alphaapp.bean.WheelSize;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.utils.ByteUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads the device's wheel size, FTP, maximum heart rate and time zone when it opens, and sets
 * each of them on the device. The time zone travels as a signed whole-hour offset from UTC.
 */
public class DeviceSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.textView_wheel_size)
    TextView mTextViewWheelSize;
    @BindView(R.id.textView_ftp)
    TextView mTextViewFtp;
    @BindView(R.id.textView_max_heartrate)
    TextView mTextViewMaxHr;
    @BindView(R.id.textView_time_zone)
    TextView mTextViewTimeZone;

    /**
     * The time-zone list spans these two bounds inclusively, 25 entries, and a list position maps
     * back to an offset by adding MIN_TIME_ZONE.
     */
    private static final int MIN_TIME_ZONE = -12;
    private static final int MAX_TIME_ZONE = 12;

    /**
     * Filled once in onCreate; the wheel-size dialog's adapter and its click handler both index
     * this same list, so their positions line up.
     */
    private List<WheelSize> mWheelSizes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_settings);
        // Binding must follow setContentView so the views exist, and it must come before the
        // requests below because their responses write into these views.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.settings_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWheelSizes = new ArrayList<>();
        mWheelSizes.add(new WheelSize(2096, "700x23C"));
        mWheelSizes.add(new WheelSize(2105, "700x25C"));
        mWheelSizes.add(new WheelSize(2136, "700x28C"));
        mWheelSizes.add(new WheelSize(2155, "700x32C"));
        mWheelSizes.add(new WheelSize(2050, "26x1.95"));
        mWheelSizes.add(new WheelSize(2068, "26x2.1"));
        mWheelSizes.add(new WheelSize(2148, "27.5x2.1"));
        mWheelSizes.add(new WheelSize(2288, "29x2.1"));

        // These are only requests; the values arrive later through onEvent, so until then the
        // value views keep whatever the layout shows.
        post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_WHEEL_SIZE));
        post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_FTP));
        post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_MAX_HR));
        post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_TIME_ZONE));
    }

    /**
     * Each response carries its value as an int, and any other action is ignored here. For the
     * time zone, a reply of 251 casts to the byte -5 and shows as UTC-5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothEvent event) {
        if (event.getAction() == BluetoothAction.ACTION_RESPONSE_WHEEL_SIZE) {
            showWheelSize(event.getInt());
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_FTP) {
            showFtp(event.getInt());
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_MAX_HR) {
            showMaxHr(event.getInt());
        } else if (event.getAction() == BluetoothAction.ACTION_RESPONSE_TIME_ZONE) {
            // The device answers with the unsigned byte; the offset is its signed value.
            showTimeZone((byte) event.getInt());
        }
    }

    @OnClick({R.id.layout_wheel_size, R.id.layout_ftp, R.id.layout_max_heartrate, R.id.layout_time_zone, R.id.layout_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wheel_size:
                changeWheelSize();
                break;
            case R.id.layout_ftp:
                changeFtp();
                break;
            case R.id.layout_max_heartrate:
                changeMaxHr();
                break;
            case R.id.layout_time_zone:
                changeTimeZone();
                break;
            case R.id.layout_screen:
                startActivity(new Intent(this, ScreenCustomActivity.class));
                break;
        }
    }

    /**
     * Lists the eight preset wheels; the chosen circumference, e.g. 2105 for 700x25C, is posted as
     * a set command and shown at once.
     */
    private void changeWheelSize() {
        WheelSizeAdapter adapter = new WheelSizeAdapter(R.layout.recycler_item_wheel_size, mWheelSizes);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.settings_wheel_size)
                .adapter(adapter, new LinearLayoutManager(this))
                .show();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                int size = mWheelSizes.get(position).getSize();
                // BleService sends the two bytes in reverse order, low byte first.
                BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_SET_WHEEL_SIZE);
                event.setBytes(ByteUtils.intToByteArray(size));
                post(event);
                showWheelSize(size);
            }
        });
    }

    /**
     * The keypad's whole-number part becomes the FTP in watts; it goes out through the same
     * ByteUtils conversion as the wheel size and is shown without waiting for a reply.
     */
    private void changeFtp() {
        pickNumber("W.", new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
            @Override
            public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {
                BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_SET_FTP);
                event.setBytes(ByteUtils.intToByteArray(number.intValue()));
                post(event);
                showFtp(number.intValue());
            }
        });
    }

    private void changeMaxHr() {
        pickNumber("BPM.", new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
            @Override
            public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {
                // One unsigned byte on the device.
                BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_SET_MAX_HR);
                // Only the low eight bits reach the device, and the display masks the same way so
                // it shows what was sent: typing 300 sends and shows 44.
                event.setByte((byte) number.intValue());
                post(event);
                showMaxHr(number.intValue() & 0xff);
            }
        });
    }

    /**
     * The whole-number keypad MyInfoActivity uses, labelled with the unit.
     */
    private void pickNumber(String label, NumberPickerDialogFragment.NumberPickerDialogHandlerV2 handler) {
        // Hiding the decimal point and the sign key leaves a keypad for non-negative whole
        // numbers, which is why both handlers read only number and ignore decimal and isNegative.
        new NumberPickerBuilder()
                .setStyleResId(R.style.BetterPickersDialogFragment)
                .setFragmentManager(getSupportFragmentManager())
                .setLabelText(label)
                .setDecimalVisibility(View.GONE)
                .setPlusMinusVisibility(View.GONE)
                .addNumberPickerDialogHandler(handler)
                .show();
    }

    /**
     * Builds the labels from -12 to +12 in order, so position 0 is UTC-12 and position 15 is
     * UTC+3; the chosen offset goes out as one signed byte.
     */
    private void changeTimeZone() {
        List<String> zones = new ArrayList<>();
        for (int zone = MIN_TIME_ZONE; zone <= MAX_TIME_ZONE; zone++) {
            zones.add(timeZoneText(zone));
        }
        new MaterialDialog.Builder(this)
                .title(R.string.settings_time_zone)
                .items(zones)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        int zone = MIN_TIME_ZONE + position;
                        BluetoothEvent event = new BluetoothEvent(BluetoothAction.ACTION_SET_TIME_ZONE);
                        event.setByte((byte) zone);
                        post(event);
                        showTimeZone(zone);
                    }
                })
                .show();
    }

    private void showWheelSize(int size) {
        mTextViewWheelSize.setText(size + " mm");
    }

    private void showFtp(int ftp) {
        mTextViewFtp.setText(ftp + " W");
    }

    private void showMaxHr(int maxHr) {
        mTextViewMaxHr.setText(maxHr + " bpm");
    }

    private void showTimeZone(int zone) {
        mTextViewTimeZone.setText(timeZoneText(zone));
    }

    private static String timeZoneText(int zone) {
        // The %+d format always prints a sign, so 0 reads UTC+0 and -5 reads UTC-5; the picker
        // list and the value view share this text.
        return String.format("UTC%+d", zone);
    }

    /**
     * The single exit for every request and command this screen sends; whatever handles
     * BluetoothEvent on the bus does the device I/O.
     */
    private static void post(BluetoothEvent event) {
        EventBus.getDefault().post(event);
    }
}
