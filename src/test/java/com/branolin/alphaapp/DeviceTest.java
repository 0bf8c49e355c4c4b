/*
 * Checks the dashboard's device page, scanning for devices, connecting and disconnecting, and the
 * factory page's clear-data write. Devices visible to a scan are listed in the fastble.devices
 * property as name/address pairs separated by commas, and a BleService is created in each test
 * before the screens that use it. Results are read from the status text, started intents, dialog
 * and snackbar texts, saved preferences and the BleService log.
 */
package com.branolin.alphaapp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolin.alphaapp.service.BleService;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.branolin.alphaapp.ui.activity.DevicesListActivity;
import com.branolin.alphaapp.ui.activity.FactoryActivity;
import com.branolin.alphaapp.ui.activity.SyncActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 12, 13 and 18: the device page, finding and connecting a device, clearing its data. */
public class DeviceTest extends AppTestBase {

    /**
     * Grants location and storage permissions before setup, so the dashboard is built with them
     * held.
     */
    private DashboardActivity dashboard() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static String status(DashboardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.textView_status)).getText().toString();
    }

    private static Intent next(android.app.Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search for the view with id snackbar_text, returning the first one found or
     * null.
     */
    private static TextView snackbar(View view) {
        if (view.getId() == R.id.snackbar_text) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = snackbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void devicePageRowsNeedAConnection() throws Exception {
        signedInUser(null);
        System.setProperty("fastble.devices", "Bike/AA:BB:CC:DD:EE:01");
        // The service is only created, not kept, so the dashboard has a service to talk to.
        Robolectric.buildService(BleService.class).create();
        DashboardActivity dashboard = dashboard();
        assertEquals(dashboard.getString(R.string.no_connect), status(dashboard));
        TextView shown = null;
        for (int id : new int[]{R.id.layout_sync, R.id.layout_settings, R.id.layout_firmware}) {
            // With no device connected, each row only shows a snackbar.
            dashboard.findViewById(id).performClick();
            // Runs the main looper one second ahead so the snackbar is shown before it is looked
            // up.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView text = snackbar(dashboard.getWindow().getDecorView());
            // On the first pass shown is null; later passes require a different TextView, so each
            // click made its own snackbar.
            assertNotSame(shown, text);                    // a new snackbar for each row
            assertEquals(dashboard.getString(R.string.no_connect_device), text.getText().toString());
            shown = text;
        }
        // None of the three rows started an activity while disconnected.
        assertNull(next(dashboard));
        // The status row opens the device list when nothing is connected.
        dashboard.findViewById(R.id.layout_status).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DevicesListActivity.class.getName(), next(dashboard).getComponent().getClassName());

        SyncTest.connectedService();                       // as the device list connects
        waitUntil(() -> dashboard.getString(R.string.connected).equals(status(dashboard)));
        dashboard.findViewById(R.id.layout_sync).performClick();
        // Without this turn the next click on the status row would be dropped.
        ShadowLooper.idleMainLooper();                     // ButterKnife takes one click per looper turn
        assertEquals(SyncActivity.class.getName(), next(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.layout_status).performClick();
        ShadowLooper.idleMainLooper();
        // Once connected, the status row asks for confirmation instead of opening the list.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog disconnects; both the app's flag and BleManager must report the
        // device gone.
        waitUntil(() -> dashboard.getString(R.string.no_connect).equals(status(dashboard)));
        assertFalse(Data.getInstance().isConnected());
        assertFalse(com.clj.fastble.BleManager.getInstance().isConnected(
                new com.clj.fastble.data.BleDevice("Bike", "AA:BB:CC:DD:EE:01", 0)));

        // the page's view built again on the same fragment
        android.support.v4.app.FragmentManager fragments = dashboard.getSupportFragmentManager();
        android.support.v4.app.Fragment page = fragments.getFragments().get(0);
        // Detaching and attaching with commitNow rebuilds the fragment's view at once; the status
        // must come from the current state, not a value from before the disconnect.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertEquals(dashboard.getString(R.string.no_connect), status(dashboard));
    }

    @Test
    public void scanListsDevicesAndTapConnects() throws Exception {
        signedInUser(null);
        // Two devices, so the list has two rows and the second one is tapped.
        System.setProperty("fastble.devices", "Bike One/AA:BB:CC:DD:EE:01,Bike Two/AA:BB:CC:DD:EE:02");
        Robolectric.buildService(BleService.class).create();
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.layout_status).performClick();
        ShadowLooper.idleMainLooper();
        // The device list is built from the intent the status row started.
        DevicesListActivity list = Robolectric.buildActivity(DevicesListActivity.class, next(dashboard)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View second = SyncTest.row(rows, 1);
        // The RecyclerView's child count is the number of rows laid out, here both devices.
        assertEquals(2, rows.getChildCount());
        assertEquals("Bike Two", ((TextView) second.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("AA:BB:CC:DD:EE:02", ((TextView) second.findViewById(R.id.textView_address)).getText().toString());
        second.performClick();
        // Tapping a row connects to that device and closes the list when done.
        waitUntil(list::isFinishing);
        assertTrue(Data.getInstance().isConnected());
        assertEquals(dashboard.getString(R.string.connected), status(dashboard));
        // The chosen device's address is saved in the default shared preferences.
        assertEquals("AA:BB:CC:DD:EE:02", PreferenceManager.getDefaultSharedPreferences(dashboard)
                .getString(PreferenceHelper.KEY_BT_DEVICE_ADDRESS, null));
    }

    @Test
    public void emptyScanAndFailedConnectionSayTheirMessages() throws Exception {
        // No fastble.devices property is set, so the first scan finds nothing.
        Robolectric.buildService(BleService.class).create();
        DevicesListActivity empty = Robolectric.buildActivity(DevicesListActivity.class).setup().get();
        // An empty scan is reported in a dialog.
        waitUntil(() -> empty.getString(R.string.devices_none_found).equals(dialogText()));

        System.setProperty("fastble.devices", "Bike/AA:BB:CC:DD:EE:01");
        DevicesListActivity list = Robolectric.buildActivity(DevicesListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View row = SyncTest.row(list.findViewById(R.id.recyclerView), 0);
        System.clearProperty("fastble.devices");          // out of range when tapped
        // The scan listed the device, but the property is cleared before the tap, so connecting to
        // it fails.
        row.performClick();
        waitUntil(() -> list.getString(R.string.devices_connect_failed).equals(dialogText()));
        // After a failed connect the list stays open and nothing is marked connected.
        assertFalse(list.isFinishing());
        assertFalse(Data.getInstance().isConnected());
    }

    @Test
    public void factoryClearDataIsWrittenToTheDevice() throws Exception {
        SyncTest.connectedService();
        FactoryActivity factory = Robolectric.buildActivity(FactoryActivity.class, new Intent()).setup().get();
        // Clears the log after setup so only messages from the clear-data click are checked.
        ShadowLog.clear();
        factory.findViewById(R.id.layout_clean).performClick();
        ShadowLooper.idleMainLooper();
        String log = ShadowLog.getLogsForTag("BleService").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        // Passes the joined log as the failure message; the write must start with 00 and be
        // confirmed with onWriteSuccess.
        assertTrue(log, log.contains("write: 00") && log.contains("onWriteSuccess"));
        assertNotNull(factory.getSupportActionBar());
    }
}
