/*
 * Shows a training-load chart for the signed-in user over a window from 60 days ago to 7 days
 * ahead. loadData asks APIManager for the user's activities, and a background task turns them into
 * one PMC entry per day. Each entry holds that day's summed TSS, the slow (CTL) and fast (ATL)
 * running averages and a balance (TSB). onPostExecute then builds line and bar data for the
 * combined chart and fills three text views with today's values. The axis formatter and those text
 * views both read mPmcs, the list that the task fills.
 */
package com.branolin.alphaapp.ui.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.GetActivityListEntity;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.PMC;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PMCActivity extends BaseActivity {

    private static final String TAG = "PMCActivity";

    /**
     * One entry per calendar day of the chart window, with list index equal to x position; set by
     * the background task and read by the axis formatter and onPostExecute.
     */
    private List<PMC> mPmcs;

    /**
     * Combined line and bar data currently shown by mChart; rebuilt each time a task finishes.
     */
    private CombinedData mCombinedData;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.chart)
    CombinedChart mChart;

    @BindView(R.id.textView_atl)
    TextView mTextViewAtl;

    @BindView(R.id.textView_ctl)
    TextView mTextViewCtl;

    @BindView(R.id.textView_tsb)
    TextView mTextViewTsb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmc);

        // Binding must come first: initToolBar and initChart use the bound fields.
        ButterKnife.bind(this);

        initToolBar();
        // The request is asynchronous; the chart shows its no-data text until a task delivers data
        // through onPostExecute.
        loadData();
        initChart();
    }

    private void initToolBar() {
        mToolbar.setTitle(R.string.pmc);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);

        // Scaling is off, so all 67 days stay on screen at once.
        mChart.setScaleEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);

        mChart.setNoDataText("无数据");

        // Bars are listed before lines, so the TSB bars are drawn underneath the CTL, ATL and TSS
        // lines.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextColor(Color.parseColor("#616161"));

        // Both axes get the same style, though every data set here depends on the left axis only.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.parseColor("#616161"));
        rightAxis.setAxisLineColor(Color.parseColor("#e4e4e4"));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.parseColor("#616161"));
        leftAxis.setAxisLineColor(Color.parseColor("#e4e4e4"));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.parseColor("#e4e4e4"));
        xAxis.setTextColor(Color.parseColor("#616161"));
        xAxis.setAxisLineColor(Color.parseColor("#e4e4e4"));
        // The axis starts half a unit before index 0, so the first bar stays inside it. With a step
        // of 1, every label is a whole index into mPmcs.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1f);
        // Casts the x value to an index into mPmcs, so a label can be made only once mPmcs holds
        // at least that many days; e.g. x 60 gives the date of today's entry.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // PMC time is stored in seconds
                return new DateTime(mPmcs.get((int)value).getTime() * 1000L).toString("MM-dd");
            }
        });
    }

    private void loadData() {
        JSONObject params = new JSONObject();
        try {
            // The request body is a JSON object with the user's object id under "UserId"; a put
            // failure is only printed and an empty object is sent.
            params.put("UserId", UserData.getInstance(this).getUser().getObjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "StartTime" is passed alongside the filter, so the list arrives keyed to that field.
        APIManager.getInstance().getActivityListOrder(new Subscriber<GetActivityListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(GetActivityListEntity getActivityListEntity) {
                // An empty list starts no task, leaving the chart and text views unchanged; errors
                // are only printed.
                if (getActivityListEntity.getActivitys().size() > 0 ) {
                    new LoadDataAsyncTask().execute(getActivityListEntity.getActivitys());
                }
            }
        }, params.toString(), "StartTime");
    }

    /**
     * Builds the daily PMC list off the main thread in doInBackground, then updates the chart and
     * text views on the main thread in onPostExecute.
     */
    class LoadDataAsyncTask extends AsyncTask<List<Activity>, Void, List<PMC>> {

        @Override
        protected List<PMC> doInBackground(List<Activity>... params) {
            List<PMC> pmcs = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            // Both ends are local midnights, today minus 60 days and today plus 7, so index 60 of
            // the list is today.
            DateTime chartTimeStart = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).minusDays(60);
            DateTime chartTimeEnd = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusDays(7);
            // Counts calendar days between the two midnights: 60 + 7 = 67, also when a
            // daylight-saving change makes one day shorter or longer.
            int range = Days.daysBetween(chartTimeStart, chartTimeEnd).getDays();

            for (Activity activity : params[0]) {
                // Each start time, in seconds, is moved to its local midnight and kept in seconds,
                // matching the day keys below. Entry j of times belongs to activity j of
                // params[0], since both lists share the loop order.
                times.add(new DateTime(activity.getStartTime() * 1000L).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).getMillis() / 1000);
            }

            // Creates every day first so each later step can read the previous day's entry.
            for (int i = 0; i < range; i++) {
                DateTime targetTime = chartTimeStart.plusDays(i);
                PMC pmc = new PMC();
                pmc.setTime(targetTime.getMillis() / 1000);
                pmcs.add(pmc);
            }

            for (int i = 0; i < range; i++) {
                DateTime targetTime = chartTimeStart.plusDays(i);
                Log.e(TAG, "targetTime: " + targetTime.toString());
                float clt = 0f;
                float alt = 0f;

                // Day 0 starts both averages from zero; each later day continues from the day
                // before.
                if (i > 0) {
                    clt = pmcs.get(i - 1).getClt();
                    alt = pmcs.get(i - 1).getAlt();
                }

                // Sums the TSS of all activities that start on this day; two rides of 50 and 30
                // give 80. Activities outside the window match no day and are ignored.
                if (times.contains(targetTime.getMillis() / 1000)) {
                    for (int j = 0; j < times.size(); j ++) {
                        if (targetTime.getMillis() / 1000 == times.get(j)) {
                            Activity activity = params[0].get(j);
                            pmcs.get(i).setTss((int) (pmcs.get(i).getTss() + activity.getTSS()));
                        }
                    }
                }
                // Exponential averages with 42-day and 7-day constants. Example: previous CTL 40
                // and today's TSS 82 give 40 + 42/42 = 41; previous ATL 10 and TSS 80 give 10 +
                // 70/7 = 20. Days without activity decay both toward zero.
                pmcs.get(i).setClt(clt + (pmcs.get(i).getTss() - clt) / 42);
                pmcs.get(i).setAlt(alt + (pmcs.get(i).getTss() - alt) / 7);

                if (i > 0) {
                    // TSB uses the previous day's averages, not today's: CTL 41 and ATL 20
                    // yesterday give 21 today. Day 0 gets no TSB from this loop.
                    pmcs.get(i).setTsb(pmcs.get(i - 1).getClt() - pmcs.get(i - 1).getAlt());
                }
            }

            // Assigned on the worker thread before returning, so onPostExecute and the axis
            // formatter see the finished list.
            mPmcs = pmcs;

            return pmcs;
        }

        @Override
        protected void onPostExecute(List<PMC> pmcs) {
            super.onPostExecute(pmcs);

            // Line and bar data share x positions 0 to 66, one per day.
            mCombinedData = new CombinedData();
            mCombinedData.setHighlightEnabled(true);
            mCombinedData.setData(generateLineData(pmcs));
            mCombinedData.setData(generateBarData(pmcs));

            // Extending the axis half a unit past the last index keeps the final point and bar
            // inside the axis.
            mChart.getXAxis().setAxisMaximum(mCombinedData.getXMax() + 0.5f);

            mChart.setData(mCombinedData);
            mChart.invalidate();

            // size minus 7 is index 60, today's entry, because the list has 67 days with 7 future
            // days after today; the values are truncated to whole numbers.
            mTextViewAtl.setText(String.valueOf((int)mPmcs.get(mPmcs.size() - 7).getAlt()));
            mTextViewCtl.setText(String.valueOf((int)mPmcs.get(mPmcs.size() - 7).getClt()));
            mTextViewTsb.setText(String.valueOf((int)mPmcs.get(mPmcs.size() - 7).getTsb()));
        }
    }

    /**
     * Builds three lines over the same day indexes, all plotted against the left axis.
     */
    private LineData generateLineData(List<PMC> pmcs) {
        LineData d = new LineData();

        ArrayList<Entry> entries1 = new ArrayList<>();
        ArrayList<Entry> entries2 = new ArrayList<>();
        ArrayList<Entry> entries3 = new ArrayList<>();

        for (int index = 0; index < pmcs.size(); index++) {
            entries1.add(new Entry(index, pmcs.get(index).getClt()));
            entries2.add(new Entry(index, pmcs.get(index).getAlt()));
            // TSS is divided by ten so daily scores can share the left axis with CTL and ATL.
            entries3.add(new Entry(index, pmcs.get(index).getTss() / 10));
        }

        LineDataSet set1 = new LineDataSet(entries1, "CTL");
        set1.setColor(Color.parseColor("#6889ff"));
        set1.setLineWidth(2.5f);
        set1.setFillColor(Color.parseColor("#6889ff"));
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet set2 = new LineDataSet(entries2, "ATL");
        set2.setColor(Color.parseColor("#f36c60"));
        set2.setLineWidth(2.5f);
        set2.setFillColor(Color.parseColor("#f36c60"));
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet set3 = new LineDataSet(entries3, "TSS");
        set3.setColor(Color.parseColor("#20b11d"));
        set3.setLineWidth(2.5f);
        set3.setFillColor(Color.parseColor("#20b11d"));
        set3.setDrawFilled(true);
        // Picks the y level the TSS fill reaches down to. It is 0 when the set crosses zero or has
        // no negative values. It is the chart's top only when every value is negative and the line
        // data's maximum is not above 0; otherwise 0.
        set3.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                float fillMin = 0f;

                float chartMaxY = dataProvider.getYChartMax();

                LineData data = dataProvider.getLineData();

                if (dataSet.getYMax() > 0f && dataSet.getYMin() < 0f) {
                    fillMin = 0f;
                } else {
                    if (data.getYMax() > 0)
                        chartMaxY = 0f;

                    if (dataSet.getYMin() >= 0)
                        fillMin = 0f;
                    else
                        fillMin = chartMaxY;
                }

                return fillMin;
            }
        });
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set1);
        d.addDataSet(set2);
        d.addDataSet(set3);

        return d;
    }

    private BarData generateBarData(List<PMC> pmcs) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        // TSB per day as bars, x matching the line entries.
        for (int index = 0; index < pmcs.size(); index++)
            entries.add(new BarEntry(index, pmcs.get(index).getTsb()));

        BarDataSet set = new BarDataSet(entries, "TSB");
        set.setColor(Color.parseColor("#FFB74D"));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);

        return new BarData(set);
    }


}
