/*
 * Shows one workout's description and goal, gathers its interval data and image, and posts the
 * assembled workout as a Bluetooth send event when the send button is pressed. onCreate reads the
 * workout id and name from the intent, then starts two independent queries keyed by that id: one
 * for the workout, one for its data. Either reply may arrive first, so the parsed data is kept in
 * mData and copied onto mWorkout by whichever callback runs second. After the workout arrives,
 * Glide loads its picture, which is stored on it as Base64 PNG text. send serializes mWorkout with
 * Gson as it stands at that moment.
 */
package com.branolin.alphaapp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.LeanCloudResponse;
import com.branolin.alphaapp.bean.trainerroad.Workout;
import com.branolin.alphaapp.bean.trainerroad.WorkoutData;
import com.branolin.alphaapp.event.BluetoothAction;
import com.branolin.alphaapp.event.BluetoothEvent;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class WorkoutActivity extends BaseActivity {

  private static final String TAG = "WorkoutActivity";
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.textView_decs) TextView mTextViewDesc;
  @BindView(R.id.textView_goal) TextView mTextViewGoal;

  public static final String INTENT_DATA_WORKOUT = "INTENT_DATA_WORKOUT";
  public static final String INTENT_DATA_WORKOUT_ID = "INTENT_DATA_WORKOUT_ID";
  public static final String INTENT_DATA_WORKOUT_NAME = "INTENT_DATA_WORKOUT_NAME";
  /**
   * Read from the intent extras. It stays 0 when the intent has no extras.
   */
  private int mWorkID;
  private String mWorkName;
  private Workout mWorkout;
  /** The interval data, kept here as it may arrive before mWorkout. */
  private String mData;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_workout);
    ButterKnife.bind(this);

    if (getIntent().getExtras() != null) {
      mWorkID = getIntent().getExtras().getInt(INTENT_DATA_WORKOUT_ID);
      mWorkName = getIntent().getExtras().getString(INTENT_DATA_WORKOUT_NAME);
    }
    initToolBar();

    // The query body is the Gson JSON of a Workout built from the id alone.
    APIManager.getInstance().getWorkoutByWhere(
        new Subscriber<LeanCloudResponse<Workout>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(LeanCloudResponse<Workout> workoutLeanCloudResponse) {
            // Only the first result is used, for the text views and as the stored workout.
            mTextViewDesc.setText(Html.fromHtml(workoutLeanCloudResponse.getResults().get(0).getWorkoutDescription()));
            mTextViewGoal.setText(Html.fromHtml(workoutLeanCloudResponse.getResults().get(0).getGoalDescription()));
            mWorkout = workoutLeanCloudResponse.getResults().get(0);
            // If the data query finished first, its parsed array is attached now.
            if (mData != null) {
              mWorkout.setData(mData);
            }

            Glide.with(WorkoutActivity.this)
                .load(mWorkout.getPicUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                  @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value of 100 here.
                    resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    // This runs asynchronously after the image loads, so a send before it runs
                    // carries no image text.
                    mWorkout.setImageBase64(Base64.encodeToString(imageBytes, Base64.DEFAULT));
                    Log.e(TAG, "onResourceReady: ");
                  }
                });
          }
        }, new Gson().toJson(new Workout(mWorkID)));

    APIManager.getInstance().getWorkoutDataByWhere(
        new Subscriber<LeanCloudResponse<WorkoutData>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override public void onNext(LeanCloudResponse<WorkoutData> workoutLeanCloudResponse) {
            try {
              // Drops the first and last characters and every backslash before parsing. Example: a
              // stored string wrapping [[...]] in quotes, with escaped inner quotes, becomes the
              // bare array text [[...]].
              String data = workoutLeanCloudResponse.getResults().get(0).getData().substring(1);
              data = data.substring(0, data.length()-1);
              data = data.replace("\\", "");

              JSONArray jsonArray = new JSONArray(data);
              // Keeps only the first inner array as the workout data.
              jsonArray = jsonArray.getJSONArray(0);
              mData = jsonArray.toString();
              // If the workout is already loaded, the data is attached now; otherwise the workout
              // callback attaches mData when it runs.
              if (mWorkout != null) {
                mWorkout.setData(mData);
              }

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Gson().toJson(new WorkoutData(mWorkID)));
  }

  private void initToolBar() {
    mToolbar.setTitle(mWorkName);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @OnClick(R.id.button_send)
  public void send() {
    // Nothing to send until the workout has loaded.
    if (mWorkout == null) {
      return;
    }
    BluetoothEvent event = new BluetoothEvent();
    event.setAction(BluetoothAction.ACTION_SEND_WORKOUT);
    // Serializes whatever fields have arrived so far. Data and image are included only if their
    // callbacks have already run.
    event.setData(new Gson().toJson(mWorkout));
    EventBus.getDefault().post(event);
  }
}
