/*
 * Shows a month of the current year as a seven-column grid with totals for that month. Choosing a
 * month in the spinner shows a loading dialog and rebuilds mData: leading blank cells, one cell
 * per day, then trailing blanks. It also sizes the cells to fill the screen and requests that
 * user's activities for the month. A fresh subscriber counts activities per day, sums distance and
 * time, and in onCompleted writes the summary texts and refreshes the grid. mData is shared by
 * initCalendar, the subscriber and DayAdapter.
 */
package com.branolin.alphaapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.CalendarDay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CalendarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.spinner_month)
    AppCompatSpinner mSpinnerMonth;
    @BindView(R.id.textView_time)
    TextView mTextViewTime;
    @BindView(R.id.textView_distance)
    TextView mTextViewDistance;
    @BindView(R.id.textView_activity)
    TextView mTextViewActivity;
    private List<CalendarDay> mData;
    private DayAdapter mAdapter;
    private int mSelectMonth = 1;
    private int mItemWidth;
    private int mItemHeight;
    private static final int DIVIDER_SIZE = 8;
    private static final String TAG = "CalendarActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        initToolBar();
        mData = new ArrayList<>();
        mAdapter = new DayAdapter(R.layout.recycler_item_calendar_day, mData);
        // Seven columns, one per weekday, matching the offset computed in initCalendar.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerView.setAdapter(mAdapter);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(DIVIDER_SIZE)
                .color(Color.WHITE)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mSpinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showLoadingMessage(R.string.loading);
                // Spinner positions are zero-based, so position 0 is month 1.
                // The month's length in the current year (February has 29 days in leap years).
                initCalendar(position + 1, new DateTime().withMonthOfYear(position + 1).dayOfMonth().getMaximumValue());

                // Set only after initCalendar has been called for the new month.
                mSelectMonth = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting the current month's position fires the listener above, so the current month
        // loads on open.
        mSpinnerMonth.setSelection(new DateTime().getMonthOfYear() - 1);
    }

    private void initToolBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * month is 1 to 12 and maxday is that month's length; mItemWidth and mItemHeight are set here,
     * before the request, so they are ready when onCompleted refreshes the adapter.
     */
    private void initCalendar(int month, final int maxday) {

        // Day 1 of the month at 00:00:00 in the current year and the device time zone.
        DateTime startTime = new DateTime().withMonthOfYear(month).withDayOfMonth(1)
                .withTimeAtStartOfDay();

        // leading empty cells so the first day lands on its weekday column (Sunday first)
        int offset = startTime.getDayOfWeek() % 7;
        // Clearing first makes each month start from an empty grid.
        mData.clear();
        for (int i = 0; i < offset; i++) {
            mData.add(new CalendarDay(true));
        }

        for (int i = 0; i < maxday; i++) {
            mData.add(new CalendarDay(i + 1));
        }

        // pad the grid to five or six full weeks
        int count;
        // Example: a 31-day month starting on a Wednesday has offset 3, so 34 cells get one blank
        // and become 35 (five rows). A 28-day month starting on Sunday has 28 cells and gets seven
        // blanks.
        if(mData.size() < 35){
            count = 35 - mData.size();
            for (int i = 0; i < count; i++) {
                mData.add(new CalendarDay(true));
            }
        }else if(mData.size() > 35){
            count = 42 - mData.size();
            for (int i = 0; i < count; i++) {
                mData.add(new CalendarDay(true));
            }
        }

        // Row height is the screen height minus the status bar, 114dp of other content and the
        // dividers between rows, split evenly over the five rows.
        if(mData.size() == 35) {
            mItemHeight = (ScreenUtils.getScreenHeight()
                    - BarUtils.getStatusBarHeight(this)
                    - ConvertUtils.dp2px(114)
                    - DIVIDER_SIZE * 4 );
            mItemHeight /= 5;
        }else {
            // Six rows have five dividers between them, hence DIVIDER_SIZE * 5 and a divide by 6.
            mItemHeight = (ScreenUtils.getScreenHeight()
                    - BarUtils.getStatusBarHeight(this)
                    - ConvertUtils.dp2px(114)
                    - DIVIDER_SIZE * 5 );
            mItemHeight /= 6;
        }

        // Seven columns leave six gaps of DIVIDER_SIZE between them.
        mItemWidth = (ScreenUtils.getScreenWidth() - 6 * DIVIDER_SIZE);
        mItemWidth /= 7;


        // The end of the month's last day, so rides on that day are included.
        DateTime endTime = startTime.withDayOfMonth(maxday).withTime(23, 59, 59, 999);

        JSONObject params = new JSONObject();
        try {

            // Both bounds are inclusive timestamps in seconds, as StartTime is stored. The filter is
            // sent as a JSON string along with the user's object id.
            params.putOpt("StartTime", new JSONObject()
                    .put("$gte", startTime.getMillis() / 1000)
                    .put("$lte", endTime.getMillis() / 1000));

            params.put("UserId", UserData.getInstance(this).getUser().getObjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each call creates a new subscriber, so size, distance and time start from zero for every
        // month selected.
        APIManager.getInstance().getActivityListBy(new Subscriber<GetActivityListEntity>() {
            int size = 0;
            float distance = 0;
            float time = 0;

            @Override
            public void onCompleted() {

                dismissDialog();
                // Distance is shown as metres / 1000 and time as seconds. For example,
                // 5,400 s shows as 1 hour and 30 minutes.
                mTextViewDistance.setText(String.format("%.1f", distance / 1000) + " km");
                mTextViewTime.setText((int)(time / 60 / 60) + getString(R.string.hour)
                        + (int)((time / 60) % 60) + getString(R.string.minute));

                // size is the list length from the most recent onNext.
                mTextViewActivity.setText(size + getString(R.string.activity));
                // The counts set in onNext only reach the screen on this refresh.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On error the loading dialog closes, but the summary texts and grid are left
                // unchanged.
                dismissDialog();
            }

            @Override
            public void onNext(GetActivityListEntity entity) {

                // Overwritten, not summed, if onNext runs more than once.
                size = entity.getActivitys().size();
                int count;
                // Each cell is compared with every activity. A match means the activity's
                // StartTime (seconds, multiplied by 1000 and read in the device time zone) falls
                // on the cell's day of the month. For example, an activity starting on the 12th
                // gives the cell for day 12 a count of 1.
                for (CalendarDay item : mData) {
                    count = 0;
                    for (Activity data : entity.getActivitys()) {
                        if (item.getDay() == new DateTime(data.getStartTime() * 1000L).getDayOfMonth()) {
                            count++;
                            // Distance and time are added only when an activity matches a cell, so
                            // the totals follow the same day test as the counts.
                            distance += data.getDistance();
                            time += data.getTotalTime();
                        }
                    }
                    item.setActivityCount(count);
                }
            }
        }, params.toString(), -1, 0);
    }

    /**
     * One grid cell per CalendarDay, mItemWidth by mItemHeight: the day number and its ride count.
     */
    class DayAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        DayAdapter(@LayoutRes int layoutResId, List<CalendarDay> data) {
            super(layoutResId, data);
        }

        /**
         * Sets the cell size on every bind, because cells are recycled across months that use five
         * or six rows.
         */
        @Override
        protected void convert(BaseViewHolder helper, CalendarDay item) {
            helper.itemView.getLayoutParams().width = mItemWidth;
            helper.itemView.getLayoutParams().height = mItemHeight;
            // Blank padding cells show no number, and days without activities show no count.
            helper.setText(R.id.textView_day, item.isEmpty() ? "" : String.valueOf(item.getDay()));
            helper.setText(R.id.textView_count, item.getActivityCount() > 0 ? String.valueOf(item.getActivityCount()) : "");
        }
    }
}
