/*
 * Checks the device settings page, the screen layout editor and the firmware upgrade against a
 * BleService that each test first connects to the device named in the fastble.devices property.
 * Device answers are queued with deviceReplies. What the service sent is read back from its log
 * lines tagged BleService, so writes() indexes count every write since the test began. Firmware
 * tests first store two Firmware rows on the Parse server, then drive the dashboard's firmware row
 * through its dialogs. One test swaps the API services for failing ones and restores them in a
 * finally block.
 */
package com.branolin.alphaapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.api.DownloadService;
import com.branolin.alphaapp.api.FirmwareService;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.service.BleService;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.branolin.alphaapp.ui.activity.DataElementSelectActivity;
import com.branolin.alphaapp.ui.activity.DeviceSettingsActivity;
import com.branolin.alphaapp.ui.activity.ScreenCustomActivity;
import com.clj.fastble.data.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Jobs 15-17: device settings, screen customisation and firmware upgrade, through BleService and the BLE stand-in. */
public class DeviceSettingsTest extends AppTestBase {

    /**
     * The service built in connectDevice; stopByteThread needs it to clear the service's mBle flag
     * after each test.
     */
    private BleService mService;
    /**
     * Set by onBluetoothEvent only while this test object is registered on the event bus, which
     * only newerFirmwareDownloadedAndSent does.
     */
    private byte[] mFirmwareSent;

    /**
     * Runs after AppTestBase's reset, so the event bus and connection flags start fresh before the
     * device is connected here.
     */
    @Before
    public void connectDevice() throws Exception {
        // The property is set before the service exists, and the connect event below names the
        // same name and address.
        System.setProperty("fastble.devices", "Bike/AA:BB:CC:DD:EE:01");
        // create() runs the service's onCreate, so it is in place before the connect event is
        // posted on the default bus.
        mService = Robolectric.buildService(BleService.class).create().get();
        BluetoothEvent connect = new BluetoothEvent(BluetoothAction.ACTION_CONNECT);
        connect.setBluetoothDevice(new BleDevice("Bike", "AA:BB:CC:DD:EE:01", -60));
        // The connection is asked for through the event bus, not by calling the service directly.
        EventBus.getDefault().post(connect);
        // Each test starts only once Data reports the device connected; a failed connection ends
        // in waitUntil's fail after 30 seconds.
        waitUntil(() -> Data.getInstance().isConnected());
    }

    @After
    public void stopByteThread() throws Exception {
        // The field is private, so it is reached by reflection and setAccessible; a renamed field
        // would make every test fail in this step.
        java.lang.reflect.Field field = BleService.class.getDeclaredField("mBle");
        field.setAccessible(true);
        field.set(mService, false);
    }

    /**
     * Receives events only after EventBus.getDefault().register(this); every other event action is
     * ignored.
     */
    @Subscribe
    public void onBluetoothEvent(BluetoothEvent event) {
        // Keeps only the bytes of the last ACTION_SEND_FIRMWARE event, so a later send would
        // replace an earlier one.
        if (event.getAction() == BluetoothAction.ACTION_SEND_FIRMWARE) {
            mFirmwareSent = event.getBytes();
        }
    }

    /** The packets BleService wrote (its log of each write), in order. */
    private static List<String> writes() {
        List<String> writes = new ArrayList<>();
        // ShadowLog keeps every message logged in the test, so the list grows through the test and
        // indexes are absolute.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BleService")) {
            if (item.msg.startsWith("write: ")) {
                // Drops the 7-character "write: " prefix, so "write: A4 01 8A 00 2F" becomes "A4
                // 01 8A 00 2F".
                writes.add(item.msg.substring(7));
            }
        }
        return writes;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null;
     * callers click the result straight away, so a missing key fails with a NullPointerException.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        // The RecyclerView only builds holders for rows it has laid out, so the row is scrolled
        // into view and the looper run first; otherwise findViewHolderForAdapterPosition returns
        // null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's queued work, such as dismissing a dialog or updating the page.
        ShadowLooper.idleMainLooper();
    }

    /** Types a number on the BetterPickers keypad shown last and presses its done button. */
    private static void typeNumber(String digits) {
        // Lets the keypad dialog opened by the last click show before it is read as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char digit : digits.toCharArray()) {
            // Clicks one key per character in order, so "250" presses 2, then 5, then 0.
            withText(root, String.valueOf(digit)).performClick();
        }
        root.findViewById(R.id.done_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsReadFromDeviceAndSetOnIt() throws Exception {
        // Four reply lines, one for each read the page makes when it opens.
        deviceReplies("A4 02 83 39 08 14", "A4 02 85 C8 00 EB", "A4 01 87 B4 96", "A4 01 8D F8 D0");
        DeviceSettingsActivity activity = Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
        // The time zone is awaited as the last field; the other three are then checked without
        // waiting.
        waitUntil(() -> text(activity, R.id.textView_time_zone).equals("UTC-8"));
        assertEquals("2105 mm", text(activity, R.id.textView_wheel_size));
        assertEquals("200 W", text(activity, R.id.textView_ftp));
        assertEquals("180 bpm", text(activity, R.id.textView_max_heartrate));
        // Opening the page makes exactly four writes, one per setting read.
        assertEquals(4, writes().size());

        activity.findViewById(R.id.layout_wheel_size).performClick();
        ShadowLooper.idleMainLooper();
        // Row 7 of the wheel size list is expected to show 2288 mm below.
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 7);
        activity.findViewById(R.id.layout_ftp).performClick();
        typeNumber("250");
        activity.findViewById(R.id.layout_max_heartrate).performClick();
        typeNumber("185");
        activity.findViewById(R.id.layout_time_zone).performClick();
        ShadowLooper.idleMainLooper();
        // Row 7 of the time zone list is expected to show UTC-5.
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 7);

        assertEquals("2288 mm", text(activity, R.id.textView_wheel_size));
        assertEquals("250 W", text(activity, R.id.textView_ftp));
        assertEquals("185 bpm", text(activity, R.id.textView_max_heartrate));
        assertEquals("UTC-5", text(activity, R.id.textView_time_zone));
        List<String> writes = writes();
        // Each of the four changes adds one write, taking the count from 4 to 8.
        assertEquals(8, writes.size());
        // Writes 4 to 7 follow the order of the changes above: wheel size, FTP, maximum heart
        // rate, time zone.
        assertEquals("A4 02 84 F0 08 DA", writes.get(4));
        assertEquals("A4 02 86 FA 00 DA", writes.get(5));
        assertEquals("A4 01 88 B9 94", writes.get(6));
        assertEquals("A4 01 8C FB D2", writes.get(7));

        // The screen row opens ScreenCustomActivity, checked through the activity's next started
        // intent.
        activity.findViewById(R.id.layout_screen).performClick();
        assertEquals(ScreenCustomActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenFieldReplacedAndSentBack() throws Exception {
        // A single reply answers the layout read that the editor sends when it opens.
        deviceReplies("A4 08 8A 00 00 04 08 0D 18 23 25 39");
        ScreenCustomActivity screen = Robolectric.buildActivity(ScreenCustomActivity.class).setup().get();
        RecyclerView fields = screen.findViewById(R.id.recyclerView);
        // The list fills in once the reply arrives; seven items are expected from it.
        waitUntil(() -> fields.getAdapter().getItemCount() == 7);
        // The layout request is the first write in the log.
        assertEquals("A4 01 8A 00 2F", writes().get(0));
        ShadowLooper.idleMainLooper();
        TextView second = fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_title);
        // Before the change, the second field shows the current cadence title.
        assertEquals(screen.getString(R.string.current_cadence), second.getText().toString());

        clickRow(fields, 1);
        // The field row starts the element picker for a result; the same intent is used to build
        // the picker.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        DataElementSelectActivity select = Robolectric.buildActivity(DataElementSelectActivity.class, pick).setup().get();
        clickRow(select.findViewById(R.id.recyclerView), 14);
        // Robolectric does not pass the picker's result back by itself, so its code and intent are
        // handed to the screen here.
        Shadows.shadowOf(screen).receiveResult(pick, Shadows.shadowOf(select).getResultCode(),
                Shadows.shadowOf(select).getResultIntent());
        ShadowLooper.idleMainLooper();

        // Choosing row 14 makes the editor send the whole layout back as the second write,
        // compared byte for byte.
        assertEquals("00 00 0D 08 0D 18 23 25 16", writes().get(1));
        second = fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_title);
        // The holder is looked up again so the check reads the second row's title after the
        // change.
        assertEquals(screen.getString(R.string.current_power), second.getText().toString());
    }

    /** Uploads a file to the Parse file server; returns its URL. */
    static String uploadFile(String name, byte[] bytes) throws Exception {
        Request upload = new Request.Builder().url(FILES + "files/" + name)
                .header("X-Parse-Application-Id", "YOUR_PARSE_APP_ID")
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            // The file server answers with JSON; only its "url" field is used, and a missing field
            // throws JSONException.
            return new org.json.JSONObject(response.body().string()).getString("url");
        }
    }

    /** Firmware rows: version 200 (the file "123456789", CRC-16/MODBUS 0x4B37) and version 100 of 5 bytes. */
    static void firmwareRows() throws Exception {
        // Nine ASCII bytes, matching the fileSize 9 of the row stored next.
        String url = uploadFile("firmware.bin", "123456789".getBytes(StandardCharsets.US_ASCII));
        rest("POST", "classes/Firmware", "{\"versionCode\":200,\"fileSize\":9,\"fileUrl\":\"" + url + "\"}", null);
        // The older row's fileUrl is never uploaded.
        rest("POST", "classes/Firmware", "{\"versionCode\":100,\"fileSize\":5,\"fileUrl\":\"old\"}", null);
    }

    /**
     * Signs a user in before the dashboard is built, so the dashboard starts with a stored user
     * and session.
     */
    private DashboardActivity dashboard() throws Exception {
        signedInUser(null);
        // Location and storage permissions are granted before setup, so the dashboard starts with
        // them held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static void waitForDialog(Activity activity, int text) throws Exception {
        // Both checks are needed: the text must be the expected one and that dialog must still be
        // showing, so a dismissed dialog with the same text does not count.
        waitUntil(() -> activity.getString(text).equals(dialogText()) && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newerFirmwareDownloadedAndSent() throws Exception {
        firmwareRows();
        // Registered here so onBluetoothEvent records the firmware bytes sent to the device.
        EventBus.getDefault().register(this);
        // Three reply lines for the three device exchanges of the version check and the upgrade.
        deviceReplies("A4 01 8E 64 4F", "A4 01 82 01 26", "A4 01 82 04 23");
        DashboardActivity activity = dashboard();
        activity.findViewById(R.id.layout_firmware).performClick();
        // The device answer leads to the version-200 row being offered.
        waitForDialog(activity, R.string.found_new_version);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForDialog(activity, R.string.upgrade_firmware_success);
        // The second write is compared byte for byte with the expected upgrade packet.
        assertEquals("A4 08 82 05 00 00 09 00 00 37 4B 5E", writes().get(1));
        // The bytes sent must equal the uploaded file, showing the firmware was downloaded from
        // its fileUrl and passed on unchanged.
        assertArrayEquals("123456789".getBytes(StandardCharsets.US_ASCII), mFirmwareSent);
    }

    @Test
    public void firmwareAlreadyNewestOrUpgradeFails() throws Exception {
        firmwareRows();
        // With this answer the app reports the device already has the newest firmware.
        deviceReplies("A4 01 8E FF D4");
        DashboardActivity activity = dashboard();
        activity.findViewById(R.id.layout_firmware).performClick();
        waitForDialog(activity, R.string.already_newest);

        // Replaces the reply file for the second attempt; it differs from the success test's
        // replies only in its last line, and the upgrade is expected to fail.
        deviceReplies("A4 01 8E 64 4F", "A4 01 82 01 26", "A4 01 82 05 22");
        activity.findViewById(R.id.layout_firmware).performClick();
        waitForDialog(activity, R.string.found_new_version);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForDialog(activity, R.string.upgrade_firmware_failure);
    }

    @Test
    public void failedFirmwareRequestsSaySo() throws Exception {
        firmwareRows();
        // Two identical reply lines, one for each of the two firmware button presses below.
        deviceReplies("A4 01 8E 64 4F", "A4 01 8E 64 4F");
        DashboardActivity activity = dashboard();
        // APIManager is a singleton that the base set-up does not reset, so the real services are
        // kept for restoring.
        FirmwareService firmware = APIManager.getInstance().getFirmwareService();
        DownloadService download = APIManager.getInstance().getDownloadService();
        try {
            // A dynamic proxy makes every FirmwareService method return an Observable that fails
            // with IOException, so the version lookup fails.
            APIManager.getInstance().setFirmwareService((FirmwareService) Proxy.newProxyInstance(FirmwareService.class.getClassLoader(),
                    new Class<?>[]{FirmwareService.class}, (proxy, method, args) -> Observable.error(new IOException("offline"))));
            activity.findViewById(R.id.layout_firmware).performClick();
            waitForDialog(activity, R.string.upgrade_firmware_failure);

            // The real firmware service is put back so the version check succeeds and only the
            // download fails.
            APIManager.getInstance().setFirmwareService(firmware);
            // A lambda stands for DownloadService, whose only call here fails with IOException
            // once the user accepts the upgrade.
            APIManager.getInstance().setDownloadService(url -> Observable.error(new IOException("offline")));
            activity.findViewById(R.id.layout_firmware).performClick();
            waitForDialog(activity, R.string.found_new_version);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            waitForDialog(activity, R.string.upgrade_firmware_failure);
        } finally {
            // Restored even if an assertion fails, so later tests in the same process get the real
            // services.
            APIManager.getInstance().setFirmwareService(firmware);
            APIManager.getInstance().setDownloadService(download);
        }
    }
}
