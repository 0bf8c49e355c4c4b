/*
 * Shows the rider's profile page: avatar, nickname and lifetime distance, time and ride count from
 * the cached user in UserData. It also shows a one-week calendar strip with dots on days that have
 * activities, plus the distance and time ridden in the shown week. onCreateView binds the views,
 * sets the calendar to Monday-first week mode capped at today, fills the profile text from the
 * cache and starts two requests. The activity-list request fills mActivities and dates in onNext,
 * then in onCompleted draws the dots and computes this week's totals. The user-info request stores
 * the fresh user and then redraws the profile text; swiping to another week recomputes totals from
 * mActivities through updateWeekData.
 */
package com.branolin.alphaapp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.CalendarActivity;
import com.branolin.alphaapp.ui.activity.HistoryActivity;
import com.branolin.alphaapp.ui.activity.MyInfoActivity;
import com.branolin.alphaapp.ui.activity.PMCActivity;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyFragment extends Fragment {

    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;
    @BindView(R.id.textView_calendar)
    TextView mTextViewCalendar;
    @BindView(R.id.imageView_avatar)
    ImageView mImageViewAvatar;
    @BindView(R.id.textView_distance)
    TextView mTextViewDistance;
    @BindView(R.id.textView_total_time)
    TextView mTextViewTotalTime;
    @BindView(R.id.textView_ride_times)
    TextView mTextViewRideTimes;
    @BindView(R.id.textView_week_distance)
    TextView mTextViewWeekDistance;
    @BindView(R.id.textView_week_hour)
    TextView mTextViewWeekHour;
    @BindView(R.id.textView_username)
    TextView mTextViewUsername;
    @BindView(R.id.progressBar_calendar)
    ProgressBar mProgressBarCalendar;

    /**
     * One day per fetched activity, in arrival order, duplicates included; EventDecorator copies
     * it into a set.
     */
    private ArrayList<CalendarDay> dates;
    /**
     * Empty until the activity list arrives; onNext replaces it with the server's list, and
     * updateWeekData sums over it.
     */
    private List<Activity> mActivities;
    /**
     * Registered but empty, so day taps have no effect on this page.
     */
    private OnDateSelectedListener mOnDateSelectedListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {

        }
    };
    /**
     * Called when the strip moves to another week. The code takes date as the first shown day and
     * the next six days as the week: date on the 14th gives 14 to 20, and with today the 17th of
     * the same month the label becomes this week.
     */
    private OnMonthChangedListener mOnMonthChangedListener = new OnMonthChangedListener() {
        @Override
        public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
            //weekly exercise
            int firstDay = date.getDay();
            int lastDay = date.getDay() + 6;
            int today = DateTime.now().getDayOfMonth();
            updateWeekData(date, firstDay, lastDay, today);
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public MyFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments; all data comes from UserData and the server once the view is created.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_my, container, false);

        ButterKnife.bind(this, v);

        // Both lists start empty for each new view, so no dots appear until loadData's responses
        // arrive.
        dates = new ArrayList<>();
        mActivities = new ArrayList<>();

        // The calendar's own title bar is hidden; mTextViewCalendar, set in updateWeekData, shows
        // the week label instead.
        mCalendarView.setTopbarVisible(false);
        mCalendarView.setTileHeightDp(40);
        mCalendarView.setOnDateChangedListener(mOnDateSelectedListener);
        mCalendarView.setOnMonthChangedListener(mOnMonthChangedListener);
        mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
        // Weeks mode with Monday first matches the Monday-to-Sunday range that updateWeekData
        // sums, and a maximum date of now keeps the strip from moving into future weeks.
        mCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .setMaximumDate(new Date(System.currentTimeMillis()))
                .commit();


        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);


        // Cached values are shown at once; getUserInfo in loadData later calls updateText again
        // with the fresh user.
        updateText();
        loadData();

        return v;
    }

    /**
     * Reads the user from UserData on every call, so running it after setUserJson shows the stored
     * values; the avatar placeholder shows while Glide loads the image.
     */
    private void updateText() {
        Glide.with(getActivity())
                .load(UserData.getInstance(getContext()).getUser().getAvatar())
                .placeholder(R.drawable.ic_avatar)
                .centerCrop()
                .crossFade()
                .into(mImageViewAvatar);
        mTextViewUsername.setText(UserData.getInstance(getContext()).getUser().getNickName());
        // Total distance is in metres and is shown as kilometres with one decimal, e.g. 12345
        // becomes 12.3.
        mTextViewDistance.setText(String.format("%.1f", UserData.getInstance(getContext()).getUser().getTotalDistance() / 1000d) + "");
        // Total time is cast to whole seconds before TimeUtils formats it.
        mTextViewTotalTime.setText(TimeUtils.secondToTime((int) UserData.getInstance(getContext()).getUser().getTotalTime()));
        mTextViewRideTimes.setText(UserData.getInstance(getContext()).getUser().getRideTimes() + "");
    }

    /**
     * One handler serves five rows and switches on the tapped view's id.
     */
    @OnClick({R.id.layout_history, R.id.layout_calendar, R.id.layout_statistics, R.id.layout_info, R.id.layout_pmc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.layout_calendar:
                // The calendar row is wired but starts no screen.
                break;
            case R.id.layout_statistics:
                startActivity(new Intent(getActivity(), CalendarActivity.class));
                break;
            case R.id.layout_info:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.layout_pmc:
                startActivity(new Intent(getActivity(), PMCActivity.class));
                break;
        }
    }

    /**
     * Sets the week label and sums distance and riding time for the Monday-to-Sunday week
     * containing date. The label is this week when today's day of month lies between firstDay and
     * lastDay and the month matches; CalendarDay months count from zero and Joda's from one, hence
     * the plus one. Otherwise the label shows date and that week's Sunday as MM-dd - MM-dd.
     */
    private void updateWeekData(CalendarDay date, int firstDay, int lastDay, int today) {
        if (today >= firstDay && today <= lastDay && DateTime.now().getMonthOfYear() == date.getMonth() + 1) {
            mTextViewCalendar.setText(R.string.this_week);
        } else {
            String firstDayOfWeek = new DateTime(date.getDate().getTime()).toString("MM-dd");
            String lastDayOfWeek = new DateTime(date.getDate().getTime()).withDayOfWeek(7).toString("MM-dd");
            mTextViewCalendar.setText(firstDayOfWeek + " - " + lastDayOfWeek);
        }

        // The week starts on the Monday of date's week (onCompleted passes today).
        long start = new DateTime(date.getDate().getTime()).withDayOfWeek(1).withTimeAtStartOfDay().getMillis();
        // Sunday of the same week at 23:59:59; both bounds are inclusive in the filter below.
        long end = new DateTime(date.getDate().getTime()).withDayOfWeek(7).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).getMillis();
        float weekDistance = 0;
        float time = 0;
        for (Activity a: mActivities) {
            // Start times are in seconds and are scaled to milliseconds to compare with start and
            // end; the long literal keeps the product from overflowing int.
            if (a.getStartTime() * 1000L < start || a.getStartTime() * 1000L > end) {
                continue;
            }
            weekDistance += a.getDistance();
            time += a.getTotalTime();
        }
        // Distance is summed in metres, e.g. 45600 shows as 45.6 km.
        mTextViewWeekDistance.setText(String.format("%.1f", weekDistance / 1000f) + " km");
        // Time is summed in seconds, turned into minutes, then split into hours and minutes: 5430
        // s is 90.5 min, shown as 1h 30m.
        time /= 60;
        mTextViewWeekHour.setText((int)(time / 60) + "h " + (int)(time % 60) + "m");
    }

    /**
     * Starts both server requests without waiting. Their callbacks may arrive in either order, and
     * each request's callbacks touch only their own views and data.
     */
    private void loadData() {
        JSONObject json = new JSONObject();
        try {
            // The request body is a JSON object carrying the user's object id; a JSONException is
            // only printed, and the request is still sent.
            json.put("UserId", UserData.getInstance(getActivity()).getUser().getObjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        APIManager.getInstance().getActivityList(new Subscriber<GetActivityListEntity>() {
            @Override
            public void onCompleted() {
                // Old decorators are removed first so a repeated load does not stack dots; the new
                // decorator takes a copy of dates as it stands now.
                mCalendarView.removeDecorators();
                mCalendarView.addDecorator(new EventDecorator(Color.parseColor("#e20b20"), dates));
                // Monday's day of month for the current week, with Joda's Monday as 1: on
                // Wednesday the 17th it is 17 - 3 + 1 = 15. Early in a month it can be zero or
                // negative, which affects only the label check.
                int firstDay = DateTime.now().getDayOfMonth() - DateTime.now().getDayOfWeek() + 1;
                int today = DateTime.now().getDayOfMonth();
                // Today always lies between firstDay and firstDay + 7, and the month matches, so
                // this call shows the this-week label; the totals still come from today's Monday
                // to Sunday.
                updateWeekData(CalendarDay.today(), firstDay, firstDay + 7, today);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetActivityListEntity listEntity) {
                // The list is replaced here, while dates keeps growing by one entry per activity.
                mActivities = listEntity.getActivitys();
                for (Activity a: listEntity.getActivitys()) {
                    // The start time in seconds becomes a date, and only its calendar day is kept
                    // for the dot.
                    dates.add(CalendarDay.from(new DateTime(a.getStartTime() * 1000L).toDate()));
                }
            }
        }, json.toString());

        APIManager.getInstance().getUserInfo(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                // Runs after the new user data has been stored in onNext. The user may have left
                // the page meanwhile, and then there is no page to update.
                if (isAdded()) {
                    updateText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(User user) {
                // This stored user is what the later updateText call reads.
                UserData.getInstance(getContext()).setUserJson(user);
            }
        }, UserData.getInstance(getContext()).getUser().getObjectId());
    }

    /**
     * Puts a dot on every day in its set. Copying the dates into a HashSet makes each
     * shouldDecorate check a hash lookup and freezes the set, so later additions need a new
     * decorator.
     */
    class EventDecorator implements DayViewDecorator {
        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matching relies on CalendarDay equality by year, month and day.
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // 15 is the dot radius passed to DotSpan.
            view.addSpan(new DotSpan(15, color));
        }
    }
}
