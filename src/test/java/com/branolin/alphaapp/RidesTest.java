/*
 * Tests for ride history, ride detail, the PMC screen and the month statistics calendar. Rides are
 * posted to the server with REST under the field names of model Activity. Ride files are built
 * here the way the app writes them: samples as a FlatBuffers DatasListF and laps as JSON of Lap's
 * exposed fields. They are uploaded to the file server and linked from the ride. Detail screens
 * are opened with either a ride's server JSON or a local Realm id, then waited on until their
 * samples and pager are ready.
 */
package com.branolin.alphaapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.branolin.alphaapp.adapter.HistoryAdapter;
import com.branolin.alphaapp.fbs.CyclingDataF;
import com.branolin.alphaapp.fbs.DatasListF;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.CalendarActivity;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.branolin.alphaapp.ui.activity.HistoryActivity;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;
import com.branolin.alphaapp.ui.activity.PMCActivity;
import com.branolin.alphaapp.ui.fragment.HistoryChartFragment;
import com.branolin.alphaapp.ui.fragment.HistoryHeartrateZoneFragment;
import com.branolin.alphaapp.ui.fragment.HistoryLapFragment;
import com.branolin.alphaapp.ui.fragment.HistoryPowerZoneFragment;
import com.branolin.alphaapp.ui.fragment.HistorySummaryFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** Jobs 8-11: ride history, ride detail, PMC and the month statistics. */
public class RidesTest extends AppTestBase {

    private static final Gson EXPOSED = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /** Posts a ride of the user as the app does (model/Activity's names); returns its objectId. */
    private static String postRide(User user, long startSeconds, String fields) throws Exception {
        // fields is appended raw after StartTime, which is in seconds; null adds nothing.
        String json = "{\"UserId\":\"" + user.getObjectId() + "\",\"StartTime\":" + startSeconds
                + (fields == null ? "" : "," + fields) + "}";
        return new JSONObject(rest("POST", "classes/Activity", json, user.getSessionToken())).getString("objectId");
    }

    /** Opens the dashboard's "my" page, taps one of its rows and returns the intent it starts. */
    private static Intent openFromMyPage(int row, Class<?> screen) {
        // Permissions are granted before the dashboard is built, so its setup runs with them held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.action_my).performClick();
        // The row's click starts the screen; its intent is checked to name the expected class and
        // then returned so the caller can build that screen.
        dashboard.findViewById(row).performClick();
        Intent intent = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first binds the row, because only laid-out positions have a view holder;
        // idling before and after lets the list settle.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Integer> kilometres(RecyclerView list) {
        List<Integer> km = new ArrayList<>();
        for (Object section : ((HistoryAdapter) list.getAdapter()).getData()) {
            // Distance is in metres and cut to whole kilometres, so 12000 m gives 12.
            km.add((int) (((com.branolin.alphaapp.section.ActivitySection) section).t.getDistance() / 1000));
        }
        return km;
    }

    // ---- Job 8: history ----

    @Test
    public void historyListsRidesNewestFirstAndOpensDetail() throws Exception {
        User user = signedInUser(null);
        long day = DateTime.now().minusDays(10).getMillis() / 1000;
        // The rides are posted oldest, newest, then middle, so the list's order has to come from
        // the start times, not from the posting order.
        postRide(user, day, "\"Distance\":1000,\"TotalTime\":600");
        postRide(user, day + 2 * 86400, "\"Distance\":3000,\"TotalTime\":1800");
        String middle = postRide(user, day + 86400, "\"Distance\":2000,\"TotalTime\":1200");

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                openFromMyPage(R.id.layout_history, HistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3.0", text(row(list, 0), R.id.textView_distance));
        // The newest ride's start, formatted in the default zone, heads the list.
        assertEquals(new DateTime((day + 2 * 86400) * 1000).toString("yyyy-MM-dd HH:mm"), text(row(list, 0), R.id.textView_date));
        assertEquals("2.0", text(row(list, 1), R.id.textView_distance));
        assertEquals("1.0", text(row(list, 2), R.id.textView_distance));

        // Tapping the middle row opens the detail with that ride's JSON, which is parsed back here
        // to check its id and its 2000 m.
        row(list, 1).performClick();
        Intent intent = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity ride = new Gson().fromJson(intent.getStringExtra(HistoryDetailActivity.INTENT_ACTIVITY_JSON), Activity.class);
        assertEquals(middle, ride.getObjectId());
        assertEquals(2000f, ride.getDistance(), 0f);
    }

    @Test
    public void historyPagesTenAtATimeAndRefreshStartsAgain() throws Exception {
        User user = signedInUser(null);
        long start = DateTime.now().minusDays(30).getMillis() / 1000;
        // Twelve rides an hour apart, ride i covering i km. At ten per page, the first page is 12
        // down to 3, and the second page holds 2 and 1.
        for (int i = 1; i <= 12; i++) {
            postRide(user, start + i * 3600, "\"Distance\":" + i * 1000);
        }
        UserData.session = "r:expired";                    // the first page fails, and pulling up asks for it again
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        View layout = history.findViewById(R.id.refreshLayout);
        // The sleep lets the failing first request go out before the good session is restored.
        Thread.sleep(1000);
        UserData.session = user.getSessionToken();
        waitUntil(() -> {
            if (list.getAdapter().getItemCount() > 0) {
                return true;
            }
            // While the list is empty, each poll drags upward from y 500 to 100, repeating the
            // gesture until a load succeeds.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
            return false;
        });
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), kilometres(list));

        ShadowLooper.idleMainLooper();
        UserData.session = "r:expired";                    // load more fails, and loading again asks for that page
        // Scrolling past the end triggers load more while the session is still bad.
        list.scrollBy(0, 100000); // to the end: load more
        Thread.sleep(1000);                                // the failing request has gone out
        UserData.session = user.getSessionToken();
        waitUntil(() -> {
            if (list.getAdapter().getItemCount() > 10) {
                return true;
            }
            // Each poll scrolls back a little and then to the end again, so load more fires again
            // until the second page arrives.
            list.scrollBy(0, -50);
            list.scrollBy(0, 100000);
            return false;
        });
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), kilometres(list));

        ((RefreshLayout) history.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waiting until the list is non-empty and not 12 items long skips the moments when the old
        // list is cleared or still whole.
        waitUntil(() -> !kilometres(list).isEmpty() && kilometres(list).size() != 12);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), kilometres(list));
    }

    // ---- Job 9: ride detail ----

    private static CyclingData sample(int i, int heartRate) {
        // Sample i has power 200 + 10 i and time 1000 + i, so samples are a second apart; lapIndex
        // i / 2 puts samples 0-1 in lap 0 and samples 2-3 in lap 1.
        CyclingData d = new CyclingData();
        d.setCurrentSpeed(20.5f + i);
        d.setCurrentCadence(80 + i);
        d.setCurrentHeartRate(heartRate);
        d.setCurrentPower(200 + 10 * i);
        d.setPowerLeft(100 + i);
        d.setPowerRight(101 + i);
        d.setLeftTorque(30 + i);
        d.setRightTorque(31 + i);
        d.setLeftPedal(40 + i);
        d.setRightPedal(41 + i);
        d.setCurrentTime(1000 + i);
        d.setDistance(10 * i);
        d.setLongitude(116.3f + 0.01f * i);
        d.setLatitude(39.9f + 0.01f * i);
        d.setAltitude(50.5f + i);
        d.setTemperature(20);
        d.setLapIndex(i / 2);
        return d;
    }

    /** The samples file, written the way BleService writes it. */
    private static byte[] samplesFile(List<CyclingData> samples) {
        // Each sample table is built before the vector of their offsets, and the vector before the
        // root table starts, because FlatBuffers needs nested objects finished before their parent
        // is begun.
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] offsets = new int[samples.size()];
        for (int i = 0; i < offsets.length; i++) {
            CyclingData d = samples.get(i);
            offsets[i] = CyclingDataF.createCyclingDataF(b, d.getCurrentSpeed(), d.getCurrentCadence(),
                    d.getCurrentHeartRate(), d.getCurrentPower(), d.getPowerLeft(), d.getPowerRight(),
                    d.getLeftTorque(), d.getRightTorque(), d.getLeftPedal(), d.getRightPedal(),
                    d.getCurrentTime(), d.getDistance(), d.getLongitude(), d.getLatitude(),
                    d.getAltitude(), d.getTemperature(), d.getLapIndex());
        }
        int datas = DatasListF.createDatasVector(b, offsets);
        DatasListF.startDatasListF(b);
        DatasListF.addDatas(b, datas);
        // finishDatasListFBuffer marks the root table, and sizedByteArray copies out only the
        // finished bytes.
        DatasListF.finishDatasListFBuffer(b, DatasListF.endDatasListF(b));
        return b.sizedByteArray();
    }

    private static byte[] lapsFile(double... distances) {
        List<Lap> laps = new ArrayList<>();
        for (double distance : distances) {
            // Only the lap distance is set; every other field keeps its default.
            Lap lap = new Lap();
            lap.setLapDistance(distance);
            laps.add(lap);
        }
        return EXPOSED.toJson(laps).getBytes();
    }

    private static String uploadFile(String name, byte[] bytes) throws Exception {
        // The file is posted under the given name with the header shown, and the server's JSON
        // answer gives the URL that the ride links to.
        Request request = new Request.Builder().url(FILES + "files/" + name)
                .header("X-Parse-Application-Id", "YOUR_PARSE_APP_ID")
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("url");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(HistoryDetailActivity detail, Class<T> type) {
        // Returns the first fragment of the type, or null if the pager has not created that page
        // yet.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static HistoryDetailActivity openDetail(Intent intent, int samples) throws Exception {
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        // The screen is ready once the ride's samples are loaded with the expected count and the
        // pager has its adapter.
        waitUntil(() -> detail.getCyclingDatas() != null && detail.getCyclingDatas().size() == samples
                && ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        return detail;
    }

    private static void showTab(HistoryDetailActivity detail, int tab) {
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailShowsServerRideFilesInItsTabs() throws Exception {
        // Heart-rate zones on the user: below 120 is zone 1, 120-139 zone 2, 140-159 zone 3,
        // 160-179 zone 4, and 180 or more zone 5.
        User user = signedInUser("\"nickname\":\"Rider\",\"hrZone1Low\":0,\"hrZone1High\":119,\"hrZone2Low\":120,"
                + "\"hrZone2High\":139,\"hrZone3Low\":140,\"hrZone3High\":159,\"hrZone4Low\":160,\"hrZone4High\":179,\"hrZone5Low\":180");
        // Heart rates 100, 130, 150 and 185 fall in zones 1, 2, 3 and 5, one sample each.
        List<CyclingData> samples = Arrays.asList(sample(0, 100), sample(1, 130), sample(2, 150), sample(3, 185));
        String id = postRide(user, DateTime.now().minusDays(1).getMillis() / 1000, "\"Distance\":12345,\"TotalTime\":3725,"
                + "\"MaxSpeed\":30,\"MaxHeartRate\":185,\"MaxPower\":230,\"AveragePower\":215,\"NP\":221,\"TSS\":87.6,"
                + "\"CyclingDataBytesUrl\":\"" + uploadFile("samples.bin", samplesFile(samples)) + "\","
                + "\"LapJsonUrl\":\"" + uploadFile("laps.json", lapsFile(1500, 800)) + "\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class)
                .putExtra(HistoryDetailActivity.INTENT_ACTIVITY_JSON, rest("GET", "classes/Activity/" + id, null, null));
        HistoryDetailActivity detail = openDetail(intent, 4);

        View summary = page(detail, HistorySummaryFragment.class).getView();
        // 12345 m is shown with one decimal, as 12.3 km.
        waitUntil(() -> text(summary, R.id.textView_distance).equals("12.3 km"));
        assertEquals("Rider", text(summary, R.id.textView_username));
        assertEquals("221", text(summary, R.id.textView_np));
        waitUntil(() -> ((MapView) summary.findViewById(R.id.mapView)).getMap().getOverlays().size() == 3); // start, end, track

        View charts = page(detail, HistoryChartFragment.class).getView();
        waitUntil(() -> ((LineChart) charts.findViewById(R.id.chart_speed)).getData() != null
                && ((BarChart) charts.findViewById(R.id.chart_hr_zone)).getData() != null);
        // The speed chart has one entry per sample.
        assertEquals(4, ((LineChart) charts.findViewById(R.id.chart_speed)).getData().getEntryCount());

        showTab(detail, 2);
        RecyclerView laps = page(detail, HistoryLapFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> laps.getAdapter().getItemCount() == 3); // header + 2 laps
        assertEquals("1.50", text(row(laps, 1), R.id.textView_distance));
        assertEquals("800.00", text(row(laps, 2), R.id.textView_distance));

        showTab(detail, 3);
        View zones = page(detail, HistoryHeartrateZoneFragment.class).getView();
        // Each of the four samples is a quarter of the ride, so zones 1, 2, 3 and 5 each show 25%
        // and zone 4 shows none.
        waitUntil(() -> text(zones, R.id.textView_heartrate_zone_percent_1).equals("25%"));
        assertEquals("25%", text(zones, R.id.textView_heartrate_zone_percent_2));
        assertEquals("25%", text(zones, R.id.textView_heartrate_zone_percent_3));
        assertEquals("0%", text(zones, R.id.textView_heartrate_zone_percent_4));
        assertEquals("25%", text(zones, R.id.textView_heartrate_zone_percent_5));

        showTab(detail, 4);
        View power = page(detail, HistoryPowerZoneFragment.class).getView();
        waitUntil(() -> text(power, R.id.textView_np).equals("221"));
        // TSS 87.6 is cut to 87.
        assertEquals("87", text(power, R.id.textView_tss));
        // zones counted from the samples (200, 210, 220, 230 W), so the 25 W bins are drawn up to
        // MaxPower; 200 W lies on the lower edge of the 200-224 W bin
        BarChart bins = power.findViewById(R.id.chart);
        // Bins of 25 W from 0 up to MaxPower 230 make ten bins. 200, 210 and 220 W divide by 25 to
        // 8.x and land in bin 8; 230 W gives 9.2 and lands in bin 9.
        waitUntil(() -> bins.getData() != null);
        List<Float> counts = new ArrayList<>();
        for (int i = 0; i < bins.getData().getEntryCount(); i++) {
            counts.add(((DataSet<?>) bins.getData().getDataSetByIndex(0)).getEntryForIndex(i).getY());
        }
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 3f, 1f), counts);
    }

    @Test
    public void detailSaysSoWhenRideFilesCannotBeFetched() throws Exception {
        signedInUser(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra(HistoryDetailActivity.INTENT_ACTIVITY_JSON,
                "{\"StartTime\":1500000000,\"CyclingDataBytesUrl\":\"http://127.0.0.1:9/s\",\"LapJsonUrl\":\"http://127.0.0.1:9/l\"}");
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.getString(R.string.load_failure).equals(dialogText()));
    }

    @Test
    public void detailTabsBuiltAgainWhenThePagerComesBack() throws Exception {
        User user = signedInUser("\"hrZone1Low\":0,\"hrZone1High\":119,\"hrZone2Low\":120,\"hrZone2High\":139,"
                + "\"hrZone3Low\":140,\"hrZone3High\":159,\"hrZone4Low\":160,\"hrZone4High\":179,\"hrZone5Low\":180");
        DateTime start = DateTime.now().minusDays(1).withTime(15, 30, 0, 0);
        // Two samples one second apart, with heart rates 100 and 185, so one falls in zone 1 and
        // one in zone 5.
        String id = postRide(user, start.getMillis() / 1000, "\"MaxHeartRate\":185,\"MaxPower\":210,\"CyclingDataBytesUrl\":\""
                + uploadFile("samples.bin", samplesFile(Arrays.asList(sample(0, 100), sample(1, 185)))) + "\","
                + "\"LapJsonUrl\":\"" + uploadFile("laps.json", lapsFile(1500)) + "\"");
        HistoryDetailActivity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class)
                .putExtra(HistoryDetailActivity.INTENT_ACTIVITY_JSON, rest("GET", "classes/Activity/" + id, null, null)), 2);
        View summary = page(detail, HistorySummaryFragment.class).getView();
        // The 15:30 start is shown as a date and time in the default zone.
        waitUntil(() -> text(summary, R.id.textView_date).equals(start.toString("yyyy-MM-dd") + " 15:30"));
        // each page's view built again on the same fragment, as a pager does when the user comes back
        for (int tab = 0; tab < 5; tab++) {
            showTab(detail, tab);
            for (Fragment f : new ArrayList<>(detail.getSupportFragmentManager().getFragments())) {
                detail.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                detail.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            }
        }
        View charts = page(detail, HistoryChartFragment.class).getView();
        // After the rebuild, each page must draw its data again: the zone chart, the header plus
        // one lap, and the power bins.
        waitUntil(() -> ((BarChart) charts.findViewById(R.id.chart_hr_zone)).getData() != null);
        RecyclerView laps = page(detail, HistoryLapFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> laps.getAdapter().getItemCount() == 2);
        View power = page(detail, HistoryPowerZoneFragment.class).getView();
        waitUntil(() -> ((BarChart) power.findViewById(R.id.chart)).getData() != null);
        // zones 1 and 5 only: the second slice has zone 5's colour; each zone still holds one second
        View zones = page(detail, HistoryHeartrateZoneFragment.class).getView();
        com.github.mikephil.charting.charts.PieChart pie = zones.findViewById(R.id.chart);
        waitUntil(() -> pie.getData() != null);
        // mColors is DataSet's private colour list; it is read to see which zone colour each slice
        // got.
        java.lang.reflect.Field colors = DataSet.class.getDeclaredField("mColors");
        colors.setAccessible(true);
        assertEquals(android.support.v4.content.ContextCompat.getColor(detail, R.color.heartrate_zone_5),
                ((List<?>) colors.get(pie.getData().getDataSetByIndex(0))).get(1));
        assertEquals("0:00:01", text(zones, R.id.textView_heartrate_zone_5));
    }

    @Test
    public void localRideSamplesRoundTripThroughFlatBuffers() throws Exception {
        signedInUser(null);
        List<CyclingData> samples = Arrays.asList(sample(0, 100), sample(1, 130), sample(2, 150));
        Activity ride = new Activity();
        // A local ride keyed by the current time is stored in Realm with its sample and lap bytes,
        // so the detail reads them without the server.
        ride.setId(System.currentTimeMillis());
        ride.setLocalSave(true);
        ride.setStartTime(DateTime.now().getMillis() / 1000);
        ride.setDistance(4000);
        ride.setCyclingDataBytes(samplesFile(samples));
        ride.setLapsJson(lapsFile(2500));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(ride);
        realm.commitTransaction();

        HistoryDetailActivity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class)
                .putExtra(HistoryDetailActivity.INTENT_ACTIVITY_ID, ride.getId()), 3);
        for (int i = 0; i < 3; i++) {
            CyclingData in = samples.get(i);
            CyclingData out = detail.getCyclingDatas().get(i);
            // Floats are compared with no tolerance, since FlatBuffers keeps them as written.
            // Time, distance, temperature and lap index are not compared.
            assertEquals(in.getCurrentSpeed(), out.getCurrentSpeed(), 0f);
            assertEquals(in.getCurrentCadence(), out.getCurrentCadence());
            assertEquals(in.getCurrentHeartRate(), out.getCurrentHeartRate());
            assertEquals(in.getCurrentPower(), out.getCurrentPower());
            assertEquals(in.getPowerLeft(), out.getPowerLeft());
            assertEquals(in.getPowerRight(), out.getPowerRight());
            assertEquals(in.getLeftTorque(), out.getLeftTorque());
            assertEquals(in.getRightTorque(), out.getRightTorque());
            assertEquals(in.getLeftPedal(), out.getLeftPedal());
            assertEquals(in.getRightPedal(), out.getRightPedal());
            assertEquals(in.getAltitude(), out.getAltitude(), 0f);
            assertEquals(in.getLongitude(), out.getLongitude(), 0f);
            assertEquals(in.getLatitude(), out.getLatitude(), 0f);
        }
        View summary = page(detail, HistorySummaryFragment.class).getView();
        // 4000 m is shown as 4.0 km, and the one lap of 2500 is the row after the header.
        waitUntil(() -> text(summary, R.id.textView_distance).equals("4.0 km"));
        showTab(detail, 2);
        RecyclerView laps = page(detail, HistoryLapFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> laps.getAdapter().getItemCount() == 2);
        assertEquals("2.50", text(row(laps, 1), R.id.textView_distance));
    }

    // ---- Job 10: PMC ----

    private static String[] todaysLoad(PMCActivity pmc) throws Exception {
        // Ready when CTL reads as an integer, possibly negative; returns CTL, ATL and TSB as they
        // are shown.
        waitUntil(() -> text(pmc.getWindow().getDecorView(), R.id.textView_ctl).matches("-?\\d+"));
        View root = pmc.getWindow().getDecorView();
        return new String[]{text(root, R.id.textView_ctl), text(root, R.id.textView_atl), text(root, R.id.textView_tsb)};
    }

    @Test
    public void pmcShowsTodaysFitnessFatigueAndForm() throws Exception {
        User user = signedInUser(null);
        postRide(user, DateTime.now().withTimeAtStartOfDay().plusHours(1).getMillis() / 1000, "\"TSS\":84");
        PMCActivity pmc = Robolectric.buildActivity(PMCActivity.class, openFromMyPage(R.id.layout_pmc, PMCActivity.class)).setup().get();
        // TSB is 0 because today's form uses yesterday's CTL and ATL, and both are 0 before this
        // only ride.
        assertEquals(Arrays.asList("2", "12", "0"), Arrays.asList(todaysLoad(pmc))); // 84/42, 84/7
        CombinedData data = ((CombinedChart) pmc.findViewById(R.id.chart)).getData();
        // Going by the values checked in the next test, line set 0 is CTL, set 1 is ATL and set 2
        // is TSS / 10, and the bar set is TSB.
        assertEquals(3, data.getLineData().getDataSetCount());
        assertEquals(67, data.getLineData().getDataSetByIndex(0).getEntryCount()); // 60 days back to 7 ahead
        assertEquals(67, data.getBarData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void pmcValuesWorkedOutByHand() throws Exception {
        User user = signedInUser(null);
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        postRide(user, today.minusDays(61).plusHours(9).getMillis() / 1000, "\"TSS\":500"); // before the window
        postRide(user, today.minusDays(2).plusHours(9).getMillis() / 1000, "\"TSS\":84");
        for (int h = 1; h <= 3; h++) { // 20.9 + 20.9 + 30.9, each sum cut to an int: 20, 40, 70
            postRide(user, today.plusHours(h).getMillis() / 1000, "\"TSS\":" + (h == 3 ? 30.9 : 20.9));
        }
        PMCActivity pmc = Robolectric.buildActivity(PMCActivity.class).setup().get();
        // day -2: CTL 84/42 = 2, ATL 84/7 = 12; day -1: CTL 2 - 2/42 = 1.9524, ATL 12 - 12/7 = 10.2857, TSB 2 - 12;
        // today: CTL 1.9524 + (70 - 1.9524)/42 = 3.57, ATL 10.2857 + (70 - 10.2857)/7 = 18.82, TSB 1.9524 - 10.2857 = -8.33
        assertEquals(Arrays.asList("3", "18", "-8"), Arrays.asList(todaysLoad(pmc)));
        CombinedData data = ((CombinedChart) pmc.findViewById(R.id.chart)).getData();
        // Entry 0 is 60 days back, and the ride 61 days back lies before it, so CTL starts at 0.
        // Entry 58 is day -2, entry 59 is day -1 and entry 60 is today.
        assertEquals(0f, data.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(2f, data.getLineData().getDataSetByIndex(0).getEntryForIndex(58).getY(), 1e-4f);
        assertEquals(12f, data.getLineData().getDataSetByIndex(1).getEntryForIndex(58).getY(), 1e-4f);
        assertEquals(1.95238f, data.getLineData().getDataSetByIndex(0).getEntryForIndex(59).getY(), 1e-4f);
        assertEquals(10.28571f, data.getLineData().getDataSetByIndex(1).getEntryForIndex(59).getY(), 1e-4f);
        assertEquals(7f, data.getLineData().getDataSetByIndex(2).getEntryForIndex(60).getY(), 0f); // TSS 70 / 10
        // TSB on day -2 uses day -3's zeros; on day -1 it is 2 - 12 = -10.
        assertEquals(0f, data.getBarData().getDataSetByIndex(0).getEntryForIndex(58).getY(), 0f);
        assertEquals(-10f, data.getBarData().getDataSetByIndex(0).getEntryForIndex(59).getY(), 1e-4f);
    }

    @Test
    public void pmcTodayAcrossSpringForward() throws Exception {
        DateTimeZone zone = DateTimeZone.getDefault();
        // The default zone and the clock are fixed for this test and restored in finally, so other
        // tests see the real ones.
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Berlin"));
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 4, 15, 12, 0).getMillis()); // 29 March has 23 hours
        try {
            User user = signedInUser(null);
            postRide(user, DateTime.now().withTimeAtStartOfDay().plusHours(1).getMillis() / 1000, "\"TSS\":84");
            PMCActivity pmc = Robolectric.buildActivity(PMCActivity.class).setup().get();
            // Across the 23-hour day, the window still has 67 days and today keeps its own ride,
            // so the values match the single-ride case.
            assertEquals(Arrays.asList("2", "12", "0"), Arrays.asList(todaysLoad(pmc)));
            assertEquals(67, ((CombinedChart) pmc.findViewById(R.id.chart)).getData().getLineData().getDataSetByIndex(0).getEntryCount());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            DateTimeZone.setDefault(zone);
        }
    }

    // ---- Job 11: month statistics ----

    private static void chooseMonth(CalendarActivity calendar, int month) throws Exception {
        Spinner spinner = calendar.findViewById(R.id.spinner_month);
        // The selection is changed only when needed, since choosing the current position fires no
        // selection event.
        if (spinner.getSelectedItemPosition() != month - 1) {
            spinner.setSelection(month - 1);
        }
        ShadowLooper.idleMainLooper();
        // The latest dialog is the loading dialog that the selection showed; the month is ready
        // once that dialog hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the grid cell at a position: day number and ride count. */
    private static String cell(RecyclerView grid, int position) {
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // Day number and ride count are joined by a slash, so "4/" is day 4 with no rides.
        return text(cell, R.id.textView_day) + "/" + text(cell, R.id.textView_count);
    }

    @Test
    public void statisticsShowMonthGridAndTotals() throws Exception {
        User user = signedInUser(null);
        DateTime first = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
        // Day 3 has two rides (10 km and 5 km) and day 17 has one of 2.5 km. That makes 17.5 km,
        // and 3600 + 1800 + 600 s = 100 min, shown as 1 h 40 min.
        postRide(user, first.plusDays(2).plusHours(8).getMillis() / 1000, "\"Distance\":10000,\"TotalTime\":3600");
        postRide(user, first.plusDays(2).plusHours(18).getMillis() / 1000, "\"Distance\":5000,\"TotalTime\":1800");
        postRide(user, first.plusDays(16).plusHours(8).getMillis() / 1000, "\"Distance\":2500,\"TotalTime\":600");
        // The other month is the previous one, or February when this is January, so it always
        // stays in the same year.
        int other = first.getMonthOfYear() == 1 ? 2 : first.getMonthOfYear() - 1;
        DateTime otherFirst = first.withMonthOfYear(other);
        postRide(user, otherFirst.plusDays(9).plusHours(8).getMillis() / 1000, "\"Distance\":1000,\"TotalTime\":60");

        Intent intent = openFromMyPage(R.id.layout_statistics, CalendarActivity.class);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        chooseMonth(calendar, first.getMonthOfYear());
        View root = calendar.getWindow().getDecorView();
        assertEquals("17.5 km", text(root, R.id.textView_distance));
        assertEquals("1 h 40 min", text(root, R.id.textView_time));
        assertEquals("3 rides", text(root, R.id.textView_activity));
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        // Joda's day of week runs from Monday 1 to Sunday 7, so % 7 makes Sunday 0. A month
        // starting on a Wednesday has 3 blanks, and day 3 sits at position 5.
        int blanks = first.getDayOfWeek() % 7;
        assertEquals("3/2", cell(grid, blanks + 2));
        assertEquals("4/", cell(grid, blanks + 3));
        assertEquals("17/1", cell(grid, blanks + 16));

        chooseMonth(calendar, other);
        // The other month holds one ride: 1000 m and 60 s show as 1.0 km and 0 h 1 min.
        assertEquals("1.0 km", text(root, R.id.textView_distance));
        assertEquals("0 h 1 min", text(root, R.id.textView_time));
        assertEquals("1 rides", text(root, R.id.textView_activity));
        assertEquals("10/1", cell(grid, otherFirst.getDayOfWeek() % 7 + 9));

        UserData.session = "expired"; // the list request fails: the loading dialog still closes
        // chooseMonth waits for the loading dialog to hide, so this passes only if the dialog
        // closes on failure.
        chooseMonth(calendar, first.getMonthOfYear());
    }

    @Test
    public void calendarGridStartsEachMonthOnItsWeekday() throws Exception {
        signedInUser(null);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        int year = DateTime.now().getYear();
        for (int month = 1; month <= 12; month++) {
            chooseMonth(calendar, month);
            LocalDate first = LocalDate.of(year, month, 1);
            int blanks = first.getDayOfWeek().getValue() % 7; // Sunday first
            int days = first.lengthOfMonth();
            // Up to 35 cells fit in five weeks, otherwise six weeks are used. A 31-day month
            // starting on a Saturday needs 6 + 31 = 37 cells, so it gets 42.
            assertEquals("month " + month, blanks + days <= 35 ? 35 : 42, grid.getAdapter().getItemCount());
            for (int p = 0; p < grid.getAdapter().getItemCount(); p++) {
                int day = p - blanks + 1;
                // Cells before day 1 and after the last day read "/"; days of the month read their
                // number with no rides.
                String expected = day >= 1 && day <= days ? day + "/" : "/";
                // Each cell is scrolled to before it is read, because only laid-out positions have
                // a view holder.
                grid.scrollToPosition(p);
                ShadowLooper.idleMainLooper();
                assertEquals("month " + month + " cell " + p, expected, cell(grid, p));
            }
        }
    }
}
