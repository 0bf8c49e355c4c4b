/*
 * Shows one training plan as a scrolling list of weeks, each followed by its workout days, and
 * opens a workout screen when a row is tapped. onCreate reads the serialized plan from the
 * launching intent, parses its category and weeks JSON with Gson, and titles the toolbar from the
 * parsed category. InitAsyncTask then flattens the weeks into mEntities off the main thread. Its
 * onPostExecute builds a PlanAdapter over that same list and attaches it to the recycler view. The
 * click listener indexes mEntities by adapter position, so the list and the adapter must keep one
 * shared order.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.adapter.BaseHeaderAdapter;
import com.branolin.alphaapp.bean.trainerroad.plan.CategoryJson;
import com.branolin.alphaapp.bean.trainerroad.plan.TrainingPlans;
import com.branolin.alphaapp.bean.trainerroad.plan.Week;
import com.branolin.alphaapp.bean.trainerroad.plan.Workout;
import com.branolin.alphaapp.bean.trainerroad.plan.Workout____;
import com.branolin.alphaapp.entitiy.PinnedHeaderEntity;

import java.util.ArrayList;
import java.util.List;

public class TrainingPlanDetailActivity extends BaseActivity {

  /**
   * Extra key under which the caller puts a Serializable TrainingPlans. The sender clears its
   * weeks and category objects, so onCreate rebuilds both from the JSON strings the plan carries.
   */
  public static final String INTENT_DATA_PLAN = "INTENT_DATA_PLAN";
  private TrainingPlans mTrainingPlans;
  /**
   * Flat row list: each week adds a header row, then one row for each day that has workouts. The
   * background task fills it, and it is only read once onPostExecute hands it to the adapter.
   */
  private List<PinnedHeaderEntity<Workout>> mEntities;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  private BaseQuickAdapter.OnItemClickListener mOnItemClickListener
      = new BaseQuickAdapter.OnItemClickListener() {

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent = new Intent(TrainingPlanDetailActivity.this, WorkoutActivity.class);
      // The position indexes mEntities directly, so the id and name sent are those of the Workout
      // held by the tapped row.
      intent.putExtra(WorkoutActivity.INTENT_DATA_WORKOUT_ID, mEntities.get(position).getData().getId());
      intent.putExtra(WorkoutActivity.INTENT_DATA_WORKOUT_NAME, mEntities.get(position).getData().getName());
      startActivity(intent);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_plan_detail);
    ButterKnife.bind(this);

    if (getIntent().getExtras() != null) {
      // Category and weeks arrive as JSON strings. Parsing them here fills the objects that
      // initToolBar and InitAsyncTask read, so this block must run before both.
      mTrainingPlans = (TrainingPlans) getIntent().getExtras().getSerializable(INTENT_DATA_PLAN);
      mTrainingPlans.setCategory(new Gson().fromJson(mTrainingPlans.getCategoryJson(), CategoryJson.class));
      List<Week> weeks = new Gson().fromJson(mTrainingPlans.getWeeksJson(), new TypeToken<List<Week>>() {}.getType());
      mTrainingPlans.setWeeks(weeks);
    }

    // initToolBar reads the parsed category, so it must follow the parsing above.
    initToolBar();

    mEntities = new ArrayList<>();
    // The list must exist before the task starts, because doInBackground appends to it.
    new InitAsyncTask().execute();
  }

  private void initToolBar() {
    // The title comes from the parsed category's child name, and the subtitle from the plan's
    // short name.
    mToolbar.setTitle(mTrainingPlans.getCategory().getChild().getName());
    mToolbar.setSubtitle(mTrainingPlans.getShortName());
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Builds the row list in doInBackground, then attaches the adapter in onPostExecute, which runs
   * on the main thread where views may be touched.
   */
  class InitAsyncTask extends AsyncTask<Void, Void, Void> {

    @Override protected Void doInBackground(Void... voids) {
      // Example: a week with workouts only on Monday and Thursday yields three rows: its header,
      // then a TYPE_DATA_1 row, then a TYPE_DATA_4 row, all tagged with the week name.
      for (Week week : mTrainingPlans.getWeeks()) {
        // TYPE_HEADER marks a week header. It carries an empty Workout plus the week name.
        mEntities.add(new PinnedHeaderEntity<Workout>(new Workout(), BaseHeaderAdapter.TYPE_HEADER, week.getName()));

        // Only the first workout of a day becomes a row. A null or empty day list adds nothing, so
        // the weekday simply has no row.
        if (week.getMonday() != null && week.getMonday().size() > 0) {
          // Day types run from TYPE_DATA_1 for Monday to TYPE_DATA_7 for Sunday, so the type also
          // encodes the weekday.
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getMonday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_1, week.getName()));
        }

        if (week.getTuesday() != null && week.getTuesday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getTuesday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_2, week.getName()));
        }

        if (week.getWednesday() != null && week.getWednesday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getWednesday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_3, week.getName()));
        }

        if (week.getThursday() != null && week.getThursday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getThursday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_4, week.getName()));
        }

        if (week.getFriday() != null && week.getFriday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getFriday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_5, week.getName()));
        }

        if (week.getSaturday() != null && week.getSaturday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getSaturday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_6, week.getName()));
        }

        if (week.getSunday() != null && week.getSunday().size() > 0) {
          mEntities.add(new PinnedHeaderEntity<Workout>(week.getSunday().get(0).getWorkout(), BaseHeaderAdapter.TYPE_DATA_7, week.getName()));
        }
      }
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // The adapter wraps the same mEntities list the click listener reads, which keeps adapter
      // positions and list indexes aligned.
      PlanAdapter adapter = new PlanAdapter(mEntities);
      adapter.setOnItemClickListener(mOnItemClickListener);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(TrainingPlanDetailActivity.this));
      mRecyclerView.setAdapter(adapter);
    }
  }

  /**
   * Week header rows (type 1) show the week name; day rows (types 3-9, Monday to Sunday) show the
   * weekday and the workout name.
   */
  class PlanAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<Workout>> {

    PlanAdapter(List<PinnedHeaderEntity<Workout>> data) {
      super(data);
    }

    @Override protected void addItemTypes() {
      // One layout serves week headers, and all seven day types share a second layout.
      addItemType(TYPE_HEADER, R.layout.recycler_item_plan_week);
      for (int type = TYPE_DATA_1; type <= TYPE_DATA_7; type++) {
        addItemType(type, R.layout.recycler_item_plan_day);
      }
    }

    @Override protected void convert(BaseViewHolder helper, PinnedHeaderEntity<Workout> item) {
      if (helper.getItemViewType() == TYPE_HEADER) {
        // The pinned header name is the week name given to every entity of that week in
        // doInBackground.
        helper.setText(R.id.textView_week, item.getPinnedHeaderName());
      } else {
        // The weekday label is chosen by offset from TYPE_DATA_1: TYPE_DATA_1 gives index 0 and
        // TYPE_DATA_7 gives index 6 in plan_week_days.
        helper.setText(R.id.textView_day,
            getResources().getStringArray(R.array.plan_week_days)[helper.getItemViewType() - TYPE_DATA_1]);
        helper.setText(R.id.textView_name, item.getData().getName());
      }
    }
  }
}
