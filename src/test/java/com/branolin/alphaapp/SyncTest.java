/*
 * Exercises syncing rides from a simulated BLE device. Helpers build device packets and
 * little-endian ride records, and queue them as device replies. BleService is started and
 * connected, and SyncActivity's dialogs are driven by clicking their buttons. The tests check the
 * uploaded ride with its laps and samples on the REST server, retrying and keeping a ride when the
 * session is refused, the no-data and CRC-failure messages, and a packet split across two
 * notifications. They also check how each record type is parsed. Every test connects the service
 * before posting requests, and replies are queued in the order the app will ask for them.
 */
package com.branolin.alphaapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.event.SyncEvent;
import com.branolin.alphaapp.fbs.DatasListF;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.service.BleService;
import com.branolin.alphaapp.ui.activity.SyncActivity;
import com.branolin.alphaapp.utils.CRCUtils;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 14: sync rides from the device (SyncActivity + BleService), and BleService's record rules. */
public class SyncTest extends AppTestBase {

    /**
     * These are flag bits of a record's second byte. Any nonzero flag also makes rec append a time
     * stamp. The tests use the flags one at a time.
     */
    static final int START = 0x08, LAP = 0x10, RESUME = 0x20, PAUSE = 0x40, FINISH = 0x80;

    /** Creates BleService for real and connects it to a device in range, as DevicesListActivity asks. */
    static BleService connectedService() throws Exception {
        // The simulated device is listed through a system property as name/address, and it must
        // match the BleDevice in the connect event below.
        System.setProperty("fastble.devices", "Bike/AA:BB:CC:DD:EE:01");
        BleService service = Robolectric.buildService(BleService.class).create().get();
        BluetoothEvent connect = new BluetoothEvent(BluetoothAction.ACTION_CONNECT);
        connect.setBluetoothDevice(new BleDevice("Bike", "AA:BB:CC:DD:EE:01", -60));
        EventBus.getDefault().post(connect);
        // Connecting finishes asynchronously, so callers only post requests once Data reports a
        // connection.
        waitUntil(() -> Data.getInstance().isConnected());
        return service;
    }

    /** A device packet: A4, payload length, command, payload, XOR of all before. */
    static String pkt(int cmd, int... payload) {
        // The packet is four bytes beyond the payload. The trailing byte starts at zero and is
        // XORed with every earlier byte. Example: pkt(0x90, 1, 0) gives A4 02 90 01 00 with
        // checksum A4^02^90^01^00 = 37, so "A40290010037". Payload values above 255 are cut to
        // their low byte by the cast.
        byte[] bytes = new byte[payload.length + 4];
        bytes[0] = (byte) 0xA4;
        bytes[1] = (byte) payload.length;
        bytes[2] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            bytes[3 + i] = (byte) payload[i];
        }
        for (int i = 0; i < bytes.length - 1; i++) {
            bytes[bytes.length - 1] ^= bytes[i];
        }
        return hex(bytes);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes from sign-extending, so each byte becomes
            // exactly two upper-case hex digits.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** The device's answer to the data request: start (length), the data, end (CRC, low byte first). */
    static String transfer(byte[] data, int crc) {
        // The length follows the leading 2 as three bytes, low first: 300 bytes gives 2, 2C, 01,
        // 00. The CRC follows the leading 3 as two bytes. The three parts are joined with '|' into
        // one reply string.
        int n = data.length;
        return pkt(0x81, 2, n & 0xff, n >> 8 & 0xff, n >> 16) + "|" + hex(data) + "|"
                + pkt(0x81, 3, crc & 0xff, crc >> 8 & 0xff);
    }

    /** One record as the device stores it, little-endian, with its time stamp when flagged. */
    static void rec(ByteBuffer b, int type, int flag, int time, int dist, int speed, int alt, int hr, int cad,
                    int power, int... lr) {
        // The fixed part is 22 bytes: type, flag, two zero floats, distance, speed, a constant 20,
        // altitude, heart rate and cadence. Negative altitude is stored as a sign bit plus
        // magnitude, so -50 becomes 0x8032, not its two's complement.
        b.put((byte) type).put((byte) flag).putFloat(0).putFloat(0).putInt(dist).putShort((short) speed)
                .putShort((short) 20).putShort((short) (alt < 0 ? 0x8000 | -alt : alt)).put((byte) hr).put((byte) cad);
        // Only record types above 1 carry a two-byte power. The type-1 ride in recordParsingRules
        // has none.
        if (type > 1) {
            b.putShort((short) power);
        }
        // Extra bytes are written as given after the power: the tests pass two of them for type 3
        // and six for type 4.
        for (int v : lr) {
            b.put((byte) v);
        }
        // Only flagged records carry a time. The assertions expect unflagged records to be timed
        // one step after the previous record: 1 s for power rides, 3 s without power.
        if (flag != 0) {
            b.putInt(time);
        }
    }

    static byte[] bytes(ByteBuffer b) {
        // Copies bytes from 0 up to the write position. rewind moves the position back to the
        // front so that the read starts there.
        byte[] out = new byte[b.position()];
        b.rewind();
        b.get(out);
        return out;
    }

    static ByteBuffer buffer() {
        // The largest buffer here, the three rides of recordParsingRules, needs 152 + 86 + 942 =
        // 1180 bytes. Going past 4096 would throw BufferOverflowException.
        return ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Power-only ride of 5 s with a lap mark at t+2. */
    static byte[] powerRide(int t) {
        // The assertions read speed in tenths, so 200, 300, 250, 350 and 400 average 30 km/h. The
        // lap mark on the third record closes lap one, and that record belongs to lap one.
        ByteBuffer b = buffer();
        rec(b, 2, START, t, 0, 200, 100, 120, 80, 200);
        rec(b, 2, 0, 0, 10, 300, 104, 130, 90, 300);
        rec(b, 2, LAP, t + 2, 20, 250, 102, 140, 0, 100);
        rec(b, 2, 0, 0, 30, 350, 110, 150, 100, 400);
        rec(b, 2, FINISH, t + 4, 40, 400, 108, 160, 110, 0);
        return bytes(b);
    }

    static String[] syncLines(byte[] ride) {
        // These are one sync's replies in order: the count packet, the transfer with a correct
        // CRC, and an empty reply. The tests pair payload 1,0 with a one-ride prompt and 0,0 with
        // the no-data message.
        return new String[]{pkt(0x90, 1, 0), transfer(ride, CRCUtils.getCRC(ride)), ""};
    }

    static ActivityController<SyncActivity> startSync(int rides) throws Exception {
        ActivityController<SyncActivity> controller = Robolectric.buildActivity(SyncActivity.class).setup();
        // The prompt is formatted from the same resource and count as the activity's, so the wait
        // ends only when the dialog for exactly that many rides is shown.
        String ask = String.format(controller.get().getString(R.string.sync_content), rides);
        waitUntil(() -> ask.equals(dialogText()));
        // Accepting starts the download. The controller is returned so that callers can pause,
        // stop and destroy the activity before building the next one.
        click(DialogAction.POSITIVE);
        return controller;
    }

    /**
     * Acts on the most recent dialog only, so callers first wait until the wanted dialog is the
     * one showing.
     */
    static void click(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    static View row(RecyclerView list, int index) {
        // RecyclerView creates its row views during layout, so the list is measured and laid out
        // at screen size before a child is read. While the list is empty, getChildAt gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    static String status(SyncActivity sync) {
        View row = row(sync.findViewById(R.id.recyclerView), 0);
        // Returning null while no row exists lets waitUntil keep polling instead of failing.
        return row == null ? null : ((TextView) row.findViewById(R.id.textView_status)).getText().toString();
    }

    static List<Activity> ridesOnServer(User user) throws Exception {
        // The where filter is JSON, URL-encoded into the query. Ordering by StartTime puts rides
        // in ride order, so the tests can index them.
        String where = URLEncoder.encode("{\"UserId\":\"" + user.getObjectId() + "\"}", "UTF-8");
        JsonObject json = new JsonParser().parse(rest("GET", "classes/Activity?order=StartTime&where=" + where,
                null, user.getSessionToken())).getAsJsonObject();
        List<Activity> rides = new ArrayList<>();
        json.getAsJsonArray("results").forEach(e -> rides.add(new Gson().fromJson(e, Activity.class)));
        return rides;
    }

    @Test
    public void syncUploadsRideWithLapsAndScores() throws Exception {
        User user = signedInUser(null);
        connectedService();
        // Start times are epoch seconds, and the flagged records add small offsets to them.
        int t = 1700000000;
        byte[] ride = powerRide(t);
        // The replies are queued before SyncActivity is built, so they are ready when the activity
        // asks.
        deviceReplies(syncLines(ride));
        SyncActivity sync = startSync(1).get();
        String syncing = sync.getString(R.string.syncing);
        waitUntil(() -> syncing.equals(dialogText()));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's maximum is the byte length sent in the start packet. By the end, current
        // progress has reached all of it.
        assertEquals(ride.length, progress.getMaxProgress());
        waitUntil(() -> sync.getString(R.string.upload_success).equals(status(sync)));
        assertEquals(ride.length, progress.getCurrentProgress());
        // the status bar shows the sync and its progress (job 21)
        android.app.Notification bar = org.robolectric.Shadows.shadowOf((android.app.NotificationManager) sync
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(NotificationHelper.NOTIFI_ONGOING_PROGRESS);
        assertEquals(ride.length, bar.extras.getInt(android.app.Notification.EXTRA_PROGRESS_MAX));
        assertTrue(bar.extras.getInt(android.app.Notification.EXTRA_PROGRESS) >= ride.length);

        Activity a = ridesOnServer(user).get(0);
        assertEquals(t, a.getStartTime());
        assertEquals(t + 4, a.getEndTime());
        // Five records give 5 s, though the stamps only span t to t+4: each power record counts
        // one second.
        assertEquals(5, a.getTotalTime());
        assertEquals(40, a.getDistance(), 0);
        assertEquals(30, a.getAverageSpeed(), 0.001);      // (20+30+25+35+40)/5 km/h
        assertEquals(140, a.getAverageHeartRate());
        assertEquals(95, a.getAverageCadence());           // cadence 0 left out: 380/4
        // Powers 200, 300, 100, 400 and 0 average 200, with the zero included. The maximum is 400.
        assertEquals(200, a.getAveragePower());
        assertEquals(400, a.getMaxPower());
        assertEquals(4, a.getAscend());                    // smoothed 102.2, 105, 107
        assertEquals(200, a.getNP());                      // under 30 samples: one window, mean 200
        assertEquals(1.0, a.getIF(), 0.0001);              // 200 / FTP 200
        // TSS is seconds × NP × IF / (FTP × 3600) × 100, so 5 × 200 × 1 / 720000 × 100 ≈ 0.139.
        assertEquals(5 * 200 * 1.0 / (200 * 3600) * 100, a.getTSS(), 0.0001);

        // Laps and samples are stored as server files and fetched through the URLs saved on the
        // ride.
        Lap[] laps = new Gson().fromJson(new String(read(a.getLapJsonUrl()), "UTF-8"), Lap[].class);
        assertEquals(2, laps.length);
        assertEquals(t, laps[0].getStartTime());
        assertEquals(t + 2, laps[0].getEndTime());
        // Lap one holds the first three records: speeds 20, 30 and 25 average 25; cadences 80 and
        // 90 average 85 with the zero left out; powers 200, 300 and 100 average 200.
        assertEquals(25, laps[0].getLapAverageSpeed(), 0.001);
        assertEquals(85, laps[0].getLapAverageCadence());
        assertEquals(130, laps[0].getLapAverageHeartRate());
        assertEquals(200, laps[0].getLapAveragePower());
        assertEquals(20, laps[0].getLapDistance(), 0);
        assertEquals(t + 2, laps[1].getStartTime());
        assertEquals(t + 4, laps[1].getEndTime());
        DatasListF samples = DatasListF.getRootAsDatasListF(ByteBuffer.wrap(read(a.getCyclingDataBytesUrl())));
        assertEquals(5, samples.datasLength());
        // Sample 3 has no stamp of its own yet reads t+3, one second per record from the start
        // stamp.
        assertEquals(t + 3, samples.datas(3).currentTime());
        assertEquals(400, samples.datas(3).currentPower());
    }

    private static byte[] read(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void failedUploadIsRetriedOrKeptForTheNextSync() throws Exception {
        User user = signedInUser(null);
        connectedService();
        // Two syncs' replies are queued at once and read in turn. The third SyncActivity uploads
        // the ride kept on the phone, without the device.
        List<String> lines = new ArrayList<>();
        Collections.addAll(lines, syncLines(powerRide(1700001000)));
        Collections.addAll(lines, syncLines(powerRide(1700002000)));
        deviceReplies(lines.toArray(new String[0]));

        // A session token the server refuses makes the upload fail and brings up the retry dialog.
        // The real token is restored before retrying.
        UserData.session = "r:expired";                     // the server refuses the ride
        ActivityController<SyncActivity> first = startSync(1);
        SyncActivity sync = first.get();
        waitUntil(() -> sync.getString(R.string.re_upload_message).equals(dialogText()));
        assertEquals(sync.getString(R.string.upload_error), status(sync));
        UserData.session = user.getSessionToken();
        click(DialogAction.POSITIVE);                      // upload again
        waitUntil(() -> sync.getString(R.string.upload_success).equals(status(sync)));
        assertEquals(1, ridesOnServer(user).size());
        // The first activity is torn down before the second is built, so only one SyncActivity is
        // alive at a time.
        first.pause().stop().destroy();

        UserData.session = "r:expired";
        ActivityController<SyncActivity> second = startSync(1);
        waitUntil(() -> sync.getString(R.string.re_upload_message).equals(dialogText()));
        click(DialogAction.NEGATIVE);                      // upload later: kept on the phone
        second.pause().stop().destroy();
        UserData.session = user.getSessionToken();

        // A ride still marked as saved locally makes a new SyncActivity first offer to upload it.
        SyncActivity next = Robolectric.buildActivity(SyncActivity.class).setup().get();
        assertEquals(next.getString(R.string.local_activity_message), dialogText());
        click(DialogAction.POSITIVE);
        waitUntil(() -> next.getString(R.string.upload_success).equals(status(next)));
        // mLocalSave is queried by its Realm field name. No matches means the kept ride was
        // uploaded and unmarked.
        assertEquals(0, Realm.getDefaultInstance().where(Activity.class).equalTo("mLocalSave", true).findAll().size());
        List<Activity> rides = ridesOnServer(user);
        assertEquals(2, rides.size());
        // Ordered by start time, the second ride is the one that had been kept on the phone.
        assertEquals(1700002000, rides.get(1).getStartTime());
    }

    @Test
    public void noRidesAndCrcMismatchGiveTheirMessages() throws Exception {
        signedInUser(null);
        connectedService();
        byte[] ride = powerRide(1700003000);
        // Three cases share one queue: a zero count for the first activity, then a one-ride count
        // whose transfer has one bit flipped in each CRC byte, then a short answer to the direct
        // data request.
        deviceReplies(pkt(0x90, 0, 0),
                pkt(0x90, 1, 0), transfer(ride, CRCUtils.getCRC(ride) ^ 0x0101), "",
                pkt(0x81, 0));
        ActivityController<SyncActivity> none = Robolectric.buildActivity(SyncActivity.class).setup();
        // The no-data dialog's positive button finishes the activity.
        waitUntil(() -> none.get().getString(R.string.no_data).equals(dialogText()));
        click(DialogAction.POSITIVE);
        assertTrue(none.get().isFinishing());
        none.pause().stop().destroy();

        ActivityController<SyncActivity> bad = startSync(1);
        waitUntil(() -> bad.get().getString(R.string.sync_failure).equals(dialogText()));
        // A ride that fails the CRC check is not added to the list.
        assertEquals(0, ((RecyclerView) bad.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        bad.pause().stop().destroy();

        Events events = new Events();                      // a data request that finds nothing
        EventBus.getDefault().register(events);
        // Posting the request straight to the bus leaves SyncActivity out, so only the service's
        // own answer is seen.
        EventBus.getDefault().post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_SYNC_DATA));
        waitUntil(() -> events.got.contains(BluetoothAction.ACTION_RESPONSE_NO_DATA));
        assertFalse(events.got.contains(BluetoothAction.ACTION_RESPONSE_SYNC_SUCCESS));
    }

    @Test
    public void packetSplitAcrossNotificationsIsReadAndDestroyStopsTheService() throws Exception {
        BleService service = connectedService();
        // A whole FTP packet cut after its first two hex digits, so the marker byte arrives alone.
        String ftp = pkt(0x85, 0xC8, 0x00);
        deviceReplies(ftp.substring(0, 2), ftp.substring(2));   // the header alone, then the rest
        Events events = new Events();
        EventBus.getDefault().register(events);
        EventBus.getDefault().post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_FTP));
        ShadowLooper.idleMainLooper();
        // The pause gives the reader time to see the lone marker. The rest comes as the reply to a
        // second request, and the FTP response must still arrive, built from both pieces.
        Thread.sleep(2500);                                     // the reader sees the header alone
        EventBus.getDefault().post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_MAX_HR));
        waitUntil(() -> events.got.contains(BluetoothAction.ACTION_RESPONSE_FTP));

        // onDestroy is called directly; afterwards the service must be off the bus and its reader
        // thread ended. The thread is found by reflection on its private field name, so renaming
        // that field breaks this test.
        service.onDestroy();
        assertFalse(EventBus.getDefault().isRegistered(service));
        java.lang.reflect.Field reader = BleService.class.getDeclaredField("mBytesThread");
        reader.setAccessible(true);
        ((Thread) reader.get(service)).join(3000);
        assertFalse(((Thread) reader.get(service)).isAlive());
    }

    public static class Events {
        /**
         * The list is synchronized because subscriber calls run on whichever thread posts, while
         * the test thread polls it.
         */
        final List<Object> got = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(SyncEvent event) {
            got.add(event);
        }

        @Subscribe
        public void on(BluetoothEvent event) {
            // Only the action of a BluetoothEvent is kept, so tests look for the action value with
            // contains.
            got.add(event.getAction());
        }
    }

    @Test
    public void recordParsingRules() throws Exception {
        signedInUser(null);
        connectedService();
        ByteBuffer b = buffer();
        // Three rides go in one transfer, 1000 s apart. No count packet is queued because the data
        // request is posted directly.
        int t0 = 1600000000, t1 = t0 + 1000, t2 = t0 + 2000;
        // no power, 3 s a record; pause/resume restart the clock; a lap mark makes no lap; altitude below zero
        rec(b, 1, START, t0, 0, 100, -50, 100, 60, 0);
        rec(b, 1, 0, 0, 30, 120, -31, 110, 0, 0);
        // Pause and resume carry their own stamps, so the gap from t0+6 to t0+60 is not counted in
        // the total time.
        rec(b, 1, PAUSE, t0 + 6, 60, 0, -80, 105, 0, 0);
        rec(b, 1, RESUME, t0 + 60, 60, 140, -20, 120, 70, 0);
        rec(b, 1, LAP, t0 + 63, 90, 110, -10, 115, 80, 0);
        rec(b, 1, FINISH, t0 + 66, 120, 130, -95, 125, 90, 0);
        // power with left/right power
        rec(b, 3, START, t1, 0, 200, 10, 130, 80, 150, 40, 60);
        rec(b, 3, 0, 0, 10, 220, 12, 140, 90, 250, 50, 50);
        rec(b, 3, FINISH, t1 + 2, 20, 240, 11, 150, 70, 200, 48, 54);
        // everything: 31 s, one 6000 W second, a lap mark at t2+10; the second lap rides otherwise
        for (int i = 0; i <= 30; i++) {
            int flag = i == 0 ? START : i == 10 ? LAP : i == 30 ? FINISH : 0;
            boolean lap2 = i > 10;
            // Records 0 to 10 ride at speed 100, heart rate 100 and cadence 90, and later records
            // change all three. The lap averages therefore show which records each lap took.
            rec(b, 4, flag, t2 + i, i * 5, lap2 ? 200 : 100, 0, lap2 ? 140 : 100, lap2 ? 60 : 90, i == 0 ? 6000 : 0,
                    50, 50, 70, 80, 20, 30);
        }
        byte[] data = bytes(b);
        deviceReplies(transfer(data, CRCUtils.getCRC(data)), "");
        Events events = new Events();
        EventBus.getDefault().register(events);
        EventBus.getDefault().post(new BluetoothEvent(BluetoothAction.ACTION_REQUEST_SYNC_DATA));
        // Parsed rides are taken from the SyncEvents collected, in the order they were received.
        waitUntil(() -> events.got.contains(BluetoothAction.ACTION_RESPONSE_SYNC_SUCCESS));
        List<Activity> rides = new ArrayList<>();
        for (Object o : events.got) {
            if (o instanceof SyncEvent) {
                rides.add(((SyncEvent) o).getActivity());
            }
        }
        assertEquals(3, rides.size());

        Activity a = rides.get(0);
        assertEquals(18, a.getTotalTime());                // 6 records × 3 s
        assertEquals(t0 + 66, a.getEndTime());
        assertEquals(120, a.getDistance(), 0);
        // Speeds 100, 120, 0, 140, 110 and 130 sum to 600 over 6 records, so 10 km/h with the
        // paused zero counted. Heart rate 675/6 truncates to 112. Cadence is 300 over its four
        // nonzero values, 75.
        assertEquals(10, a.getAverageSpeed(), 0.001);
        assertEquals(112, a.getAverageHeartRate());
        assertEquals(75, a.getAverageCadence());
        assertEquals(-95, a.getMinAltitude());
        assertEquals(16, a.getAscend());                   // smoothed -51.4, -47.3, -35, -38.5
        assertEquals(-3, a.getDescend());
        // NP is 0 for a ride without power.
        assertEquals(0, a.getNP());
        DatasListF samples = DatasListF.getRootAsDatasListF(ByteBuffer.wrap(a.getCyclingDataBytes()));
        long[] times = {t0, t0 + 3, t0 + 6, t0 + 60, t0 + 63, t0 + 66};
        for (int i = 0; i < times.length; i++) {
            assertEquals(times[i], samples.datas(i).currentTime());
        }
        assertEquals(-50, samples.datas(0).altitude(), 0);
        // Type 1 ignores its lap mark, leaving a single lap.
        assertEquals(1, laps(a).length);

        Activity lr = rides.get(1);
        assertEquals(3, lr.getTotalTime());
        assertEquals(200, lr.getAveragePower());
        assertEquals(46, lr.getLeftBalance());             // (40+50+48)/3
        // Right values 60, 50 and 54 sum to 164, and 164/3 truncates to 54.
        assertEquals(54, lr.getRightBalance());
        assertEquals(200, lr.getNP());
        assertEquals(3 * 200 / 720000f * 100, lr.getTSS(), 0.0001);

        Activity all = rides.get(2);
        assertEquals(31, all.getTotalTime());
        assertEquals(193, all.getAveragePower());          // 6000/31
        assertEquals(168, all.getNP());                    // windows of 30: 200 W then 0 W → (200⁴/2)^¼
        assertEquals(0.84, all.getIF(), 0.0001);
        // IF is NP over FTP: 168/200 = 0.84.
        assertEquals(31 * 168 * 0.84 / 720000 * 100, all.getTSS(), 0.0001);
        assertEquals(50, all.getLeftBalance());
        assertEquals(70, all.getLeftEffect());
        assertEquals(80, all.getRightEffect());
        assertEquals(20, all.getLeftSmooth());
        assertEquals(30, all.getRightSmooth());
        Lap[] laps = laps(all);
        assertEquals(2, laps.length);
        assertEquals(t2, laps[0].getStartTime());
        assertEquals(t2 + 10, laps[0].getEndTime());
        // Lap one keeps records 0 to 10, the lap-marked record included, which is 11 records, so
        // 6000/11 truncates to 545.
        assertEquals(545, laps[0].getLapAveragePower());   // 6000/11
        assertEquals(t2 + 10, laps[1].getStartTime());
        assertEquals(t2 + 30, laps[1].getEndTime());
        // the second lap averages its own 20 records
        assertEquals(0, laps[1].getLapAveragePower());
        assertEquals(20, laps[1].getLapAverageSpeed(), 0.001);
        assertEquals(140, laps[1].getLapAverageHeartRate());
        assertEquals(60, laps[1].getLapAverageCadence());
    }

    private static Lap[] laps(Activity activity) throws Exception {
        return new Gson().fromJson(new String(activity.getLapsJson(), "UTF-8"), Lap[].class);
    }
}
