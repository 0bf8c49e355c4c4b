/*
 * Checks the path from the training plan list to a workout sent to the device, against REST data
 * the test creates itself. The test registers on the default EventBus so that onBluetoothEvent can
 * capture the payload of a send-workout event in mSentWorkout. It then clears TrainingPlans and
 * posts eleven plans, one Workout and its WorkoutData. Next it opens the plan list, the detail
 * screen and the workout screen in turn. Each screen is built from the intent the screen before it
 * started.
 */
package com.branolin.alphaapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;
import com.branolin.alphaapp.ui.activity.TrainingPlanDetailActivity;
import com.branolin.alphaapp.ui.activity.TrainingPlansActivity;
import com.branolin.alphaapp.ui.activity.WorkoutActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: training plans, a plan's weeks, a workout sent to the device. */
public class TrainingPlansTest extends AppTestBase {

    /**
     * Stays null until a send-workout event arrives; the final wait polls it.
     */
    private String mSentWorkout;

    @Subscribe
    public void onBluetoothEvent(BluetoothEvent event) {
        if (event.getAction() == BluetoothAction.ACTION_SEND_WORKOUT) {
            mSentWorkout = event.getData();
        }
    }

    /**
     * Uploads a 4×4 black PNG through DeviceSettingsTest.uploadFile and returns what that gives
     * back, which is used as the workout's PicUrl.
     */
    private static String pngUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        return DeviceSettingsTest.uploadFile("workout.png", png.toByteArray());
    }

    private static void clickRow(RecyclerView list, int position) {
        // Scrolling and then idling the main looper binds the row's view holder; without it
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The row must already be bound, as clickRow or the looper idle before each call ensures.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void plansWeeksAndWorkoutSentToDevice() throws Exception {
        // Registered before anything can send, so the single send-workout event is not missed.
        EventBus.getDefault().register(this);
        // Only this test writes TrainingPlans; the list has no order, so it starts from an empty class.
        JSONArray old = new JSONObject(rest("GET", "classes/TrainingPlans?limit=1000", null, null)).getJSONArray("results");
        for (int i = 0; i < old.length(); i++) {
            rest("DELETE", "classes/TrainingPlans/" + old.getJSONObject(i).getString("objectId"), null, null);
        }
        // The id falls in 100000..999999; Tuesday uses id + 1, which has no Workout row.
        int id = 100000 + new Random().nextInt(900000);
        String weeks = "[{\"Name\":\"Week 1\",\"Monday\":[{\"Workout\":{\"Id\":" + id + ",\"Name\":\"Spin\"}}],"
                + "\"Tuesday\":[{\"Workout\":{\"Id\":" + (id + 1) + ",\"Name\":\"Hills\"}}]}]";
        JsonObject plan = new JsonObject();
        plan.addProperty("ShortName", "Base");
        plan.addProperty("categoryJson", "{\"Child\":{\"Name\":\"Sweet Spot\"}}");
        plan.addProperty("weeksJson", weeks);
        // Eleven plans, one more than the first page of ten the list shows, so the eleventh proves
        // a second load.
        for (int i = 0; i < 11; i++) {
            plan.addProperty("Name", "Plan " + i);
            rest("POST", "classes/TrainingPlans", plan.toString(), null);
        }
        rest("POST", "classes/Workout", "{\"Id\":" + id + ",\"WorkoutDescription\":\"<b>Easy</b> spin\","
                + "\"GoalDescription\":\"Build base\",\"PicUrl\":\"" + pngUrl() + "\"}", null);
        rest("POST", "classes/WorkoutData", "{\"workId\":" + id + ",\"data\":\"\\\"[[[0,50],[60,75]]]\\\"\"}", null);

        TrainingPlansActivity plans = Robolectric.buildActivity(TrainingPlansActivity.class).setup().get();
        RecyclerView planList = plans.findViewById(R.id.recyclerView);
        waitUntil(() -> planList.getAdapter().getItemCount() == 10);
        planList.scrollToPosition(9);
        // Scrolling to the last of the ten rows is what lets the eleventh plan load.
        waitUntil(() -> planList.getAdapter().getItemCount() == 11);
        clickRow(planList, 0);
        // Robolectric does not start the next activity; its intent is taken here and built by
        // hand.
        Intent intent = Shadows.shadowOf(plans).getNextStartedActivity();

        TrainingPlanDetailActivity detail = Robolectric.buildActivity(TrainingPlanDetailActivity.class, intent).setup().get();
        // The title comes from categoryJson's Child Name, not from the plan's Name or ShortName.
        assertEquals("Sweet Spot", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView days = detail.findViewById(R.id.recyclerView);
        // Three rows: the week header plus Monday and Tuesday. The adapter may not be set yet,
        // hence the null check.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        assertEquals("Week 1", rowText(days, 0, R.id.textView_week));
        assertEquals("Monday", rowText(days, 1, R.id.textView_day));
        assertEquals("Tuesday", rowText(days, 2, R.id.textView_day));
        assertEquals("Hills", rowText(days, 2, R.id.textView_name));
        // Row 1 is Monday, the only day whose workout id has Workout and WorkoutData rows.
        clickRow(days, 1);
        intent = Shadows.shadowOf(detail).getNextStartedActivity();

        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        // Send is clicked on each poll because a send before the data and image have loaded lacks
        // imageBase64 or data.
        waitUntil(() -> {
            workout.findViewById(R.id.button_send).performClick();
            return mSentWorkout != null && mSentWorkout.contains("imageBase64") && mSentWorkout.contains("\"data\"");
        });
        assertEquals("Spin", ((Toolbar) workout.findViewById(R.id.toolbar)).getTitle().toString());
        // The HTML description "<b>Easy</b> spin" is expected as plain text.
        assertEquals("Easy spin", ((TextView) workout.findViewById(R.id.textView_decs)).getText().toString());
        assertEquals("Build base", ((TextView) workout.findViewById(R.id.textView_goal)).getText().toString());
        JsonObject sent = new JsonParser().parse(mSentWorkout).getAsJsonObject();
        assertEquals(id, sent.get("Id").getAsInt());
        assertEquals("[[0,50],[60,75]]", sent.get("data").getAsString());
        assertTrue(sent.get("imageBase64").getAsString().length() > 0);
    }
}
