/*
 * Shows how a ride's heart-rate samples split across five zones, as a pie chart plus per-zone time
 * and percent texts. onCreateView inflates the layout, binds the views and starts InitDataTask.
 * The task's background step takes the activity record and the sample list from the host
 * HistoryDetailActivity. When the record has no zone times yet, it counts samples into zones using
 * the user's zone bounds and writes the counts into the record's own zone object. The UI step then
 * reads that object to fill the texts and build the chart, with mActivity and mCyclingDatas shared
 * between the two steps.
 */
package com.branolin.alphaapp.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by HistoryDetailActivity, because the task casts its host to that class.
 */
public class HistoryHeartrateZoneFragment extends Fragment {

    private static final String TAG = "HistoryChartFragment";

    /**
     * Bundle key under which newInstance stores the JSON string it is given.
     */
    private static final String ACTIVITY_JSON = "ACTIVITY_JSON";


    /**
     * These fields are set by ButterKnife.bind in onCreateView and are valid only after it.
     */
    @BindView(R.id.chart)
    PieChart mChart;

    @BindView(R.id.textView_heartrate_zone_1)
    TextView mTextViewHr1;
    @BindView(R.id.textView_heartrate_zone_2)
    TextView mTextViewHr2;
    @BindView(R.id.textView_heartrate_zone_3)
    TextView mTextViewHr3;
    @BindView(R.id.textView_heartrate_zone_4)
    TextView mTextViewHr4;
    @BindView(R.id.textView_heartrate_zone_5)
    TextView mTextViewHr5;
    @BindView(R.id.textView_heartrate_zone_percent_1)
    TextView mTextViewHrPercent1;
    @BindView(R.id.textView_heartrate_zone_percent_2)
    TextView mTextViewHrPercent2;
    @BindView(R.id.textView_heartrate_zone_percent_3)
    TextView mTextViewHrPercent3;
    @BindView(R.id.textView_heartrate_zone_percent_4)
    TextView mTextViewHrPercent4;
    @BindView(R.id.textView_heartrate_zone_percent_5)
    TextView mTextViewHrPercent5;

    /**
     * The ride record, set in the background step and read in onPostExecute; its zone times may be
     * changed in place.
     */
    private Activity mActivity;

    /**
     * The ride's samples; each one counts as one unit of zone time.
     */
    private List<CyclingData> mCyclingDatas;


    /**
     * Arguments set here are kept by the framework when it recreates the fragment, unlike
     * constructor parameters.
     */
    public static HistoryHeartrateZoneFragment newInstance(String activityJson) {
        HistoryHeartrateZoneFragment fragment = new HistoryHeartrateZoneFragment();
        Bundle args = new Bundle();
        args.putString(ACTIVITY_JSON, activityJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_heartrate_zone, container, false);
        // Binding has to come before the task starts, because onPostExecute writes into these
        // views.
        ButterKnife.bind(this, view);

        // An AsyncTask instance can run only once, so each new view gets a new task.
        new InitDataTask().execute();
        return view;
    }


    /**
     * This inner class holds the fragment. doInBackground fills in zone times off the UI
     * thread, and onPostExecute draws them on it.
     */
    @SuppressLint("StaticFieldLeak")
    private class InitDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // These calls run on the worker thread and need the fragment to be attached to a
            // HistoryDetailActivity; any other host makes the cast throw.
            mActivity = ((HistoryDetailActivity) getActivity()).getActivity();
            mCyclingDatas = ((HistoryDetailActivity) getActivity()).getCyclingDatas();

            //心率区间 step 1 , 获取心率区间时长,如果心率区间时长为0并且最大心率不为0,则说明没有该数据，那么赛后计算
            if (mActivity.getHeartRateZone().getHeartrateZone1Time() == 0 &&
                    mActivity.getHeartRateZone().getHeartrateZone2Time() == 0 &&
                    mActivity.getHeartRateZone().getHeartrateZone3Time() == 0 &&
                    mActivity.getHeartRateZone().getHeartrateZone4Time() == 0 &&
                    mActivity.getHeartRateZone().getHeartrateZone5Time() == 0 &&
                    mActivity.getMaxHeartRate() > 0) {
                // Zone bounds are read from the current user's settings on every run, so changing
                // them changes the result for any ride whose stored zone times are all zero.
                int hr1Low = UserData.getInstance(getContext()).getUser().getHeartrateZone1Low();
                int hr2Low = UserData.getInstance(getContext()).getUser().getHeartrateZone2Low();
                int hr3Low = UserData.getInstance(getContext()).getUser().getHeartrateZone3Low();
                int hr4Low = UserData.getInstance(getContext()).getUser().getHeartrateZone4Low();
                int hr5Low = UserData.getInstance(getContext()).getUser().getHeartrateZone5Low();

                UserData.getInstance(getContext()).getUser().getHeartrateZone0High();
                int hr1High = UserData.getInstance(getContext()).getUser().getHeartrateZone1High();
                int hr2High = UserData.getInstance(getContext()).getUser().getHeartrateZone2High();
                int hr3High = UserData.getInstance(getContext()).getUser().getHeartrateZone3High();
                int hr4High = UserData.getInstance(getContext()).getUser().getHeartrateZone4High();
                // Each sample adds one to at most one zone. The else-if chain takes the first
                // range that contains hr, so where ranges overlap the lower zone wins: with zone 1
                // as 100 to 120 and zone 2 as 120 to 140, an hr of 120 counts in zone 1.
                for (CyclingData data : mCyclingDatas) {
                    int hr = data.getCurrentHeartRate();
                    if (hr >= hr1Low && hr <= hr1High) {
                        mActivity.getHeartRateZone().setHeartrateZone1Time(mActivity.getHeartRateZone().getHeartrateZone1Time() + 1);
                    } else if (hr >= hr2Low && hr <= hr2High) {
                        mActivity.getHeartRateZone().setHeartrateZone2Time(mActivity.getHeartRateZone().getHeartrateZone2Time() + 1);
                    } else if (hr >= hr3Low && hr <= hr3High) {
                        mActivity.getHeartRateZone().setHeartrateZone3Time(mActivity.getHeartRateZone().getHeartrateZone3Time() + 1);
                    } else if (hr >= hr4Low && hr <= hr4High) {
                        mActivity.getHeartRateZone().setHeartrateZone4Time(mActivity.getHeartRateZone().getHeartrateZone4Time() + 1);
                    } else if (hr >= hr5Low) {
                        mActivity.getHeartRateZone().setHeartrateZone5Time(mActivity.getHeartRateZone().getHeartrateZone5Time() + 1);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The user may have left the screen while the task ran.
            if (!isAdded()) {
                return;
            }
            // Nothing is drawn when all five times are still zero, for example when the max heart
            // rate is 0 or no sample fell into any range; the views then keep their layout
            // contents.
            if (mActivity.getHeartRateZone().getHeartrateZone1Time() != 0 ||
                    mActivity.getHeartRateZone().getHeartrateZone2Time() != 0 ||
                    mActivity.getHeartRateZone().getHeartrateZone3Time() != 0 ||
                    mActivity.getHeartRateZone().getHeartrateZone4Time() != 0 ||
                    mActivity.getHeartRateZone().getHeartrateZone5Time() != 0) {
                // The styling below uses a white hole of radius 58 inside a translucent ring of
                // 61, both as percent of the pie radius, which leaves room for the centre text set
                // further down.
                mChart.setUsePercentValues(true);
                mChart.getDescription().setEnabled(false);
                mChart.setExtraOffsets(5, 10, 5, 5);

                mChart.setDragDecelerationFrictionCoef(0.95f);

                mChart.setDrawHoleEnabled(true);
                mChart.setHoleColor(Color.WHITE);

                mChart.setTransparentCircleColor(Color.WHITE);
                mChart.setTransparentCircleAlpha(110);

                mChart.setHoleRadius(58f);
                mChart.setTransparentCircleRadius(61f);

                mChart.setDrawCenterText(true);

                mChart.setRotationAngle(0);
                // enable rotation of the chart by touch
                mChart.setRotationEnabled(true);
                mChart.setHighlightPerTapEnabled(true);

                mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

                Legend l = mChart.getLegend();
                l.setEnabled(false);

                // entry label styling
                mChart.setEntryLabelColor(Color.WHITE);
                mChart.setEntryLabelTextSize(12f);

                // The enclosing check requires a non-zero zone time, and because counts only ever
                // grow from zero, sum is above zero and the divisions below are defined.
                int sum = mActivity.getHeartRateZone().getHeartrateZone1Time() +
                        mActivity.getHeartRateZone().getHeartrateZone2Time() +
                        mActivity.getHeartRateZone().getHeartrateZone3Time() +
                        mActivity.getHeartRateZone().getHeartrateZone4Time() +
                        mActivity.getHeartRateZone().getHeartrateZone5Time();
                // Integer division truncates each share, so the five percents can total less than
                // 100: times of 1, 1 and 1 give 33% each, 99% in all.
                int hr1 = mActivity.getHeartRateZone().getHeartrateZone1Time() * 100 / sum;
                int hr2 = mActivity.getHeartRateZone().getHeartrateZone2Time() * 100 / sum;
                int hr3 = mActivity.getHeartRateZone().getHeartrateZone3Time() * 100 / sum;
                int hr4 = mActivity.getHeartRateZone().getHeartrateZone4Time() * 100 / sum;
                int hr5 = mActivity.getHeartRateZone().getHeartrateZone5Time() * 100 / sum;
                // Each zone count goes to TimeUtils.secondToTime as a number of seconds, so one
                // counted sample is shown as one second.
                mTextViewHr1.setText(TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone1Time()));
                mTextViewHr2.setText(TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone2Time()));
                mTextViewHr3.setText(TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone3Time()));
                mTextViewHr4.setText(TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone4Time()));
                mTextViewHr5.setText(TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone5Time()));

                mTextViewHrPercent1.setText(hr1 + "%");
                mTextViewHrPercent2.setText(hr2 + "%");
                mTextViewHrPercent3.setText(hr3 + "%");
                mTextViewHrPercent4.setText(hr4 + "%");
                mTextViewHrPercent5.setText(hr5 + "%");

                // Only zones whose truncated percent is non-zero get a slice, so a zone holding
                // under 1% of the total still shows its time in text but has no slice.
                ArrayList<PieEntry> entries = new ArrayList<>();
                if (hr1 != 0) {
                    entries.add(new PieEntry(hr1));
                }
                if (hr2 != 0) {
                    entries.add(new PieEntry(hr2));
                }
                if (hr3 != 0) {
                    entries.add(new PieEntry(hr3));
                }
                if (hr4 != 0) {
                    entries.add(new PieEntry(hr4));
                }
                if (hr5 != 0) {
                    entries.add(new PieEntry(hr5));
                }

                // The centre text puts the average heart rate above its label, all enlarged 1.7
                // times.
                SpannableString s = new SpannableString(mActivity.getAverageHeartRate() + "\n" + getString(R.string.average_heartrate));
                s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
                mChart.setCenterText(s);

                // This label string is never shown, because the legend was disabled above.
                PieDataSet dataSet = new PieDataSet(entries, "Election Results");

                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);

                // Colours are given per slice, so a zone without a slice gets no colour either.
                ArrayList<Integer> colors = new ArrayList<Integer>();
                // These tests repeat those used for the entries, in the same order, so the nth
                // colour always belongs to the nth slice.
                if (hr1 != 0) {
                    colors.add(ContextCompat.getColor(getActivity(), R.color.heartrate_zone_1));
                }
                if (hr2 != 0) {
                    colors.add(ContextCompat.getColor(getActivity(), R.color.heartrate_zone_2));
                }
                if (hr3 != 0) {
                    colors.add(ContextCompat.getColor(getActivity(), R.color.heartrate_zone_3));
                }
                if (hr4 != 0) {
                    colors.add(ContextCompat.getColor(getActivity(), R.color.heartrate_zone_4));
                }
                if (hr5 != 0) {
                    colors.add(ContextCompat.getColor(getActivity(), R.color.heartrate_zone_5));
                }

                dataSet.setColors(colors);

                // Because setUsePercentValues is on, slices show their share of the slice total,
                // recomputed from the truncated percents: entries of 33, 33 and 33 are drawn as
                // 33.3% each, unlike the 33% in the texts.
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.WHITE);
                mChart.setData(data);

                mChart.invalidate();
            }
        }
    }
}
