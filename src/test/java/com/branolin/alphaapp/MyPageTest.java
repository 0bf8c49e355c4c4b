/*
 * Tests for the dashboard's "my" page. The first test posts a profile change and three rides to
 * the server and opens the page. It then checks the server-kept totals, the avatar request, this
 * week's sums and which week-strip days carry a dot. The second test delays every user-service
 * answer by a second through a proxy and destroys the dashboard before the answer comes. It checks
 * that the late answer is still stored and that nothing is thrown. dayCells walks the view tree to
 * read each day cell's date and dot.
 */
package com.branolin.alphaapp;

import android.Manifest;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the my page's totals (kept by the server from the rides), week strip dots and this week's sums. */
public class MyPageTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void ride(User user, DateTime start, int metres, int seconds) throws Exception {
        // StartTime is sent in seconds (millis / 1000), and no session token is passed.
        rest("POST", "classes/Activity", "{\"UserId\":\"" + user.getObjectId() + "\",\"StartTime\":"
                + start.getMillis() / 1000 + ",\"Distance\":" + metres + ",\"TotalTime\":" + seconds + "}", null);
    }

    /** The week strip's day cells: each day shown and whether it carries a dot. */
    private static Map<CalendarDay, Boolean> dayCells(View view, Map<CalendarDay, Boolean> cells) throws Exception {
        if (view instanceof CheckedTextView) {
            // getDate is looked up on the cell's runtime class and made accessible, because that
            // class need not be public.
            Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            CharSequence label = ((CheckedTextView) view).getText();
            // A cell has a dot when its label is Spanned and holds at least one DotSpan.
            boolean dot = label instanceof Spanned
                    && ((Spanned) label).getSpans(0, label.length(), DotSpan.class).length > 0;
            // Cells are keyed by date, so a later cell with the same date overwrites an earlier
            // one.
            cells.put((CalendarDay) date.invoke(view), dot);
        } else if (view instanceof ViewGroup) {
            // Any other ViewGroup is searched child by child, so the whole subtree is covered;
            // views of other kinds are skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dayCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
        return cells;
    }

    @Test
    public void myPageShowsServerTotalsAndThisWeeksRides() throws Exception {
        User user = signedInUser(null);
        // A unique file name makes the URL match only this test's profile update.
        String url = "http://127.0.0.1:9/" + uniqueName() + ".png";
        rest("PUT", "users/" + user.getObjectId(), "{\"nickname\":\"Fresh\",\"avatar\":\"" + url + "\"}",
                user.getSessionToken());
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // monday is this week's Monday (ISO day 1), and lastSunday is the day before it, which
        // lies in the previous week. When today is Monday, two of the rides fall on the same day.
        DateTime monday = today.withDayOfWeek(1);
        DateTime lastSunday = monday.minusDays(1);
        // the server adds each new ride to its user's totals
        ride(user, today.withHourOfDay(12), 10000, 3600);
        ride(user, monday.withHourOfDay(6), 5000, 1800);
        ride(user, lastSunday.withHourOfDay(20), 7300, 999);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.action_my).performClick();
        // After the tab switch, the my page is the second fragment in the dashboard's fragment
        // manager.
        View page = dashboard.getSupportFragmentManager().getFragments().get(1).getView();
        // both answers are in: the refreshed user's name and the rides' dots
        waitUntil(() -> "Fresh".equals(text(page, R.id.textView_username))
                && Boolean.TRUE.equals(dayCells(page, new HashMap<>()).get(CalendarDay.today())));
        // The totals cover all three rides: 10000 + 5000 + 7300 m = 22.3 km, and 3600 + 1800 + 999
        // s = 6399 s = 1:46:39, over 3 rides.
        assertEquals("22.3", text(page, R.id.textView_distance));
        assertEquals("1:46:39", text(page, R.id.textView_total_time));
        assertEquals("3", text(page, R.id.textView_ride_times));
        ImageView image = page.findViewById(R.id.imageView_avatar);
        // Glide's request on the view (its tag) loads the refreshed user's avatar
        Field model = image.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(url, model.get(image.getTag()));

        // This week holds only today's and Monday's rides: 15000 m = 15.0 km and 5400 s = 1h 30m.
        // Sunday's ride belongs to last week.
        assertEquals("15.0 km", text(page, R.id.textView_week_distance));
        assertEquals("1h 30m", text(page, R.id.textView_week_hour));

        Set<CalendarDay> rideDays = new HashSet<>();
        for (DateTime day : new DateTime[]{today, monday, lastSunday}) {
            rideDays.add(CalendarDay.from(day.toDate()));
        }
        Map<CalendarDay, Boolean> cells = dayCells(page.findViewById(R.id.calendarView), new HashMap<>());
        for (Map.Entry<CalendarDay, Boolean> cell : cells.entrySet()) {
            // Each shown day has a dot exactly when a ride falls on it; a ride day that the strip
            // does not show is not checked.
            assertEquals(cell.getKey().toString(), rideDays.contains(cell.getKey()), cell.getValue());
        }
    }

    @Test
    public void userAnswerAfterLeavingThePage() throws Exception {
        User user = signedInUser(null);
        rest("PUT", "users/" + user.getObjectId(), "{\"nickname\":\"Fresh\"}", user.getSessionToken());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the user's answer arrives a second late, after the page is gone
        APIManager api = APIManager.getInstance();
        Field service = APIManager.class.getDeclaredField("mUserService");
        service.setAccessible(true);
        Object users = service.get(api);
        // Every service method's Observable is delayed by one second; the cast expects each method
        // to return an Observable.
        service.set(api, Proxy.newProxyInstance(users.getClass().getClassLoader(), users.getClass().getInterfaces(),
                (proxy, method, args) -> ((Observable<?>) method.invoke(users, args)).delay(1, TimeUnit.SECONDS)));
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler are collected instead of ending the
        // test, and they are checked at the end.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The dashboard goes through its whole lifecycle to destroy while the delayed answer
            // is still pending.
            Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop().destroy();
            // The late answer still updates the stored user's nickname.
            waitUntil(() -> "Fresh".equals(UserData.getInstance(RuntimeEnvironment.getApplication()).getUser().getNickName()));
            Thread.sleep(500); // and its end
            ShadowLooper.idleMainLooper();
        } finally {
            // The real service and the old handler are put back even when the test fails, so later
            // tests are unaffected.
            service.set(api, users);
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The result is compared with an empty list so that a failure prints the collected
        // exceptions.
        assertEquals(new ArrayList<>(), crashes);
    }
}
