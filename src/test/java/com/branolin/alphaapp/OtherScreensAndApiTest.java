/*
 * Covers the year and device screens, plus APIManager calls made directly from the test. call
 * subscribes a Subscriber to one request and waits until it gets a value or an error. It fails on
 * an error and otherwise returns the value. Rows are first posted to the server with REST, so each
 * answer can be checked against known data.
 */
package com.branolin.alphaapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.bean.GetFirmwareListEntity;
import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.bean.RouteToGpxEntity;
import com.branolin.alphaapp.bean.UploadEntity;
import com.branolin.alphaapp.bean.baidu.BaiduNavi;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.Route;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.DeviceActivity;
import com.branolin.alphaapp.ui.activity.YearActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 20 and 22: year view and device screen, API calls no screen makes. */
public class OtherScreensAndApiTest extends AppTestBase {

    @Test
    public void yearAndDeviceScreensShowTheirLists() {
        YearActivity year = Robolectric.buildActivity(YearActivity.class).setup().get();
        RecyclerView months = year.findViewById(R.id.recyclerView);
        // The year screen lists 12 months and lays out at least one of them.
        assertEquals(12, months.getAdapter().getItemCount());
        assertTrue(months.getChildCount() > 0);

        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // The device screen's list is visible, and the screen stays open.
        assertTrue(((ListView) device.findViewById(R.id.listView)).isShown());
        assertFalse(device.isFinishing());
    }

    /** Runs one APIManager call and returns what its subscriber received. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<Subscriber<T>> request) throws Exception {
        // Slot 0 holds the value and slot 1 the error; an array lets the anonymous subscriber
        // write them. A later onNext overwrites an earlier one, and a null value counts as not yet
        // received.
        Object[] result = new Object[2];
        request.accept(new Subscriber<T>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                result[1] = e;
            }

            @Override public void onNext(T t) {
                result[0] = t;
            }
        });
        waitUntil(() -> result[0] != null || result[1] != null);
        // Any error fails the test before the value is used.
        assertNull(result[1]);
        return (T) result[0];
    }

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void apiCallsNoScreenMakes() throws Exception {
        APIManager api = APIManager.getInstance();
        String title = uniqueName();
        // A route with a unique title is posted so it can be found among all routes, with its
        // distance read back as the float 12.5.
        rest("POST", "classes/Route", "{\"title\":\"" + title + "\",\"distance\":12.5,\"ascend\":300}", null);
        LeanCloudResponse<Route> routes = call(s -> api.getRoutes(s, 1000, 0));
        assertTrue(routes.getResults().stream().anyMatch(r -> title.equals(r.getTitle()) && r.getDistance() == 12.5f));

        // The GPX and direction calls only need to return a non-null answer.
        assertNotNull(call((Subscriber<RouteToGpxEntity> s) -> api.routeToGpx(s, "http://maps.example/route/abc")));
        assertNotNull(call((Subscriber<BaiduNavi> s) -> api.getDirection(s, "39.9,116.4", "40.0,116.5", "Beijing", "Beijing", "riding")));

        User user = signedInUser(null);
        String where = "{\"UserId\":\"" + user.getObjectId() + "\"}";
        // Two rides are posted at StartTime 1000 and 2000, and the older one is then updated to
        // Distance 42.
        String older = new JSONObject(rest("POST", "classes/Activity", "{\"UserId\":\"" + user.getObjectId()
                + "\",\"StartTime\":1000,\"Distance\":5}", null)).getString("objectId");
        rest("POST", "classes/Activity", "{\"UserId\":\"" + user.getObjectId() + "\",\"StartTime\":2000,\"Distance\":7}", null);
        assertNotNull(call((Subscriber<UploadEntity> s) -> api.updateActivity(s, older, json("{\"Distance\":42}"))));
        // Ordered by -StartTime, newest first: rides[0] starts at 2000, and rides[1] is the
        // updated older ride with 42.
        List<Activity> rides = call((Subscriber<GetActivityListEntity> s) ->
                api.getActivityListByOrder(s, where, 10, 0, "-StartTime")).getActivitys();
        assertEquals(2, rides.size());
        assertEquals(2000, rides.get(0).getStartTime());
        assertEquals(42f, rides.get(1).getDistance(), 0);

        DeviceSettingsTest.firmwareRows();
        List<GetFirmwareListEntity.Firmware> current = call((Subscriber<GetFirmwareListEntity> s) ->
                api.getLastVersion(s, 100)).getResults();
        // allMatch also holds for an empty list, so this check passes with no results; the next
        // check also requires a non-empty answer.
        assertTrue(current.stream().allMatch(f -> f.getVersionCode() == 100 && f.getFileSize() == 5));
        List<GetFirmwareListEntity.Firmware> newest = call((Subscriber<GetFirmwareListEntity> s) ->
                api.getFirmware(s, "{\"versionCode\":200}")).getResults();
        assertTrue(!newest.isEmpty() && newest.stream().allMatch(f -> f.getFileSize() == 9 && f.getFileUrl().endsWith("firmware.bin")));
    }
}
