/*
 * Builds the ride-history chart screen. Once the layout is bound, InitDataTask reads the ride
 * summary and its per-sample CyclingData list from the host HistoryDetailActivity and works out a
 * sampling stride. It then fills the summary text views and starts one AsyncTask per chart, all in
 * parallel on the thread pool. Each chart task builds its MPAndroidChart data off the main thread
 * in doInBackground, then styles the chart, attaches the data and shows it in onPostExecute. The
 * tasks share mActivity, mCyclingDatas and skipValue, which must be set before any chart task
 * starts. The power-curve task also computes the best average power for each duration, and the
 * heart-rate zone task writes its zone counts back into the ride's HeartRateZone.
 */
package com.branolin.alphaapp.ui.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.HeartRateZone;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;
import com.branolin.alphaapp.utils.GradientColor;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class HistoryChartFragment extends Fragment {
    /**
     * The palette is one entry followed by the same six-entry run three times, so for k from 1 to
     * 12, index k and index k + 6 hold the same colour.
     */
    public static final int[] COLORS = {
            Color.parseColor("#eddeea"),
            Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"),
            Color.parseColor("#a75994"),
            Color.parseColor("#914d80"),
            Color.parseColor("#7a416d"),
            Color.parseColor("#643559"),
            Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"),
            Color.parseColor("#a75994"),
            Color.parseColor("#914d80"),
            Color.parseColor("#7a416d"),
            Color.parseColor("#643559"),
            Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"),
            Color.parseColor("#a75994"),
            Color.parseColor("#914d80"),
            Color.parseColor("#7a416d"),
            Color.parseColor("#643559"),
    };

    private static final String TAG = HistoryChartFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String ACTIVITY_JSON = "ACTIVITY_JSON";
    private static final String ACTIVITY_ID = "ACTIVITY_ID";


    /**
     * Per-sample ride data, set once by InitDataTask on a background thread and then read by every
     * chart task; a sample's list index is used as its chart x value.
     */
    private List<CyclingData> mCyclingDatas;
    /**
     * Ride summary taken from the host activity. Its maxima decide which charts are built, its
     * averages become the dashed limit lines, and its HeartRateZone is replaced by
     * HrZoneChartTask.
     */
    private Activity mActivity;
    /**
     * Stride used to thin the line charts. It stays 1 up to 50 samples, otherwise it is size / 50
     * rounded down: 3600 samples give 72 and 50 plotted points, 149 samples give 2 and 75 points.
     */
    private int skipValue = 1;


    /**
     * The speed, cadence, heart-rate, altitude, power and balance tasks make these containers
     * visible once their data is attached. The power-curve and zone tasks instead make their chart
     * views visible.
     */
    @BindView(R.id.layout_speed_chart)
    LinearLayout mLayoutSpeed;
    @BindView(R.id.layout_cadence_chart)
    LinearLayout mLayoutCadence;
    @BindView(R.id.layout_heartrate_chart)
    LinearLayout mLayoutHeartrate;
    @BindView(R.id.layout_altitude_chart)
    LinearLayout mLayoutAltitude;
    @BindView(R.id.layout_power_chart)
    LinearLayout mLayoutPower;
    @BindView(R.id.layout_power_balance_chart)
    LinearLayout mLayoutPowerBalance;
    @BindView(R.id.layout_power_curve)
    LinearLayout mLayoutPowerCurve;
    @BindView(R.id.layout_power_zone)
    LinearLayout mLayoutPowerZone;
    @BindView(R.id.layout_heartrate_zone)
    LinearLayout mLayoutHrZone;


    /**
     * Every line chart is set up the same way in its task: no touch, no legend, no description,
     * only the left y axis, and a bottom axis labelled as time.
     */
    @BindView(R.id.chart_speed)
    LineChart mLineChartSpeed;
    @BindView(R.id.chart_cadence)
    LineChart mLineChartCadence;
    @BindView(R.id.chart_heartrate)
    LineChart mLineChartHeartrate;
    @BindView(R.id.chart_altitude)
    LineChart mLineChartAltitude;
    @BindView(R.id.chart_power)
    LineChart mLineChartPower;
    @BindView(R.id.chart_power_balance)
    LineChart mLineChartPowerBalance;
    @BindView(R.id.chart_power_curve)
    LineChart mLineChartPowerCurve;
    @BindView(R.id.chart_power_zone)
    BarChart mBarChartPowerZone;
    @BindView(R.id.chart_hr_zone)
    BarChart mBarChartHrZone;


    /**
     * Filled once in InitDataTask.onPostExecute, whichever charts end up being drawn.
     */
    @BindView(R.id.textView_max_speed)
    TextView mTextViewMaxSpeed;
    @BindView(R.id.textView_average_speed)
    TextView mTextViewAvs;
    @BindView(R.id.textView_max_cadence)
    TextView mTextViewMaxCadence;
    @BindView(R.id.textView_average_cadence)
    TextView mTextViewAvCadence;
    @BindView(R.id.textView_max_heartrate)
    TextView mTextViewMaxHr;
    @BindView(R.id.textView_average_heartrate)
    TextView mTextViewAvHr;
    @BindView(R.id.textView_max_power)
    TextView mTextViewMaxPower;
    @BindView(R.id.textView_average_power)
    TextView mTextViewAvPower;
    @BindView(R.id.textView_max_altitude)
    TextView mTextViewMaxAltitude;
    @BindView(R.id.textView_ascend)
    TextView mTextViewAscend;
    @BindView(R.id.textView_l_balance)
    TextView mTextViewLBalance;
    @BindView(R.id.textView_r_balance)
    TextView mTextViewRBalance;

    /**
     * Slot-to-duration table for the power curve axis. It is filled by PowerCurveChartTask and
     * never cleared; a run for a new view appends the same slots again after the first ones.
     */
    private ArrayList<Integer> mPowerCurveTimesY = new ArrayList<>();
    /**
     * For each duration in seconds, the start index of the window that gave the best average in
     * mPowerCurves. The entry stays null where no window averaged above zero.
     */
    private Integer[] mPowerCurveTimes;
    /**
     * Indexed by duration in seconds, from 0 up to the sample count. Each entry holds the highest
     * average power over any window of that length. It is 0 for durations the calculation skips
     * and for those that never averaged above zero.
     */
    private Integer[] mPowerCurves;
    private Handler mHandler = new Handler();

    /**
     * Loads the ride from the host activity and works out the sampling stride. Only after that
     * does it start the chart tasks, because every chart task reads mCyclingDatas and skipValue.
     * AsyncTask throws IllegalStateException if executed a second time, so each view gets new
     * task instances.
     */
    private class InitDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Both casts require the host to be a HistoryDetailActivity. The ride data comes from
            // the host, not from the fragment arguments.
            mActivity = ((HistoryDetailActivity)getActivity()).getActivity();
            mCyclingDatas = ((HistoryDetailActivity)getActivity()).getCyclingDatas();
            // The stride only applies above 50 samples: 3600 samples give 3600 / 50 = 72. Smaller
            // rides keep the default of 1, so every sample is plotted.
            if (mCyclingDatas.size() > 50){
                skipValue  = mCyclingDatas.size() / 50;
            }
            Log.d(TAG, "doInBackground: " + skipValue);
            return null;
        }

        /**
         * Runs on the main thread after mActivity and mCyclingDatas are set, so the chart tasks
         * started here always see loaded data. They run in parallel on the thread pool, so their
         * charts can appear in any order.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Each chart is started only when its summary maximum is positive. A ride whose
            // maximum for a value is zero gets no chart for that value.
            if (mActivity.getMaxSpeed() > 0){
                new SpeedChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            }
            if (mActivity.getMaxCadence() > 0){
                new CadenceChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            }
            if (mActivity.getMaxHeartRate() > 0){
                // Heart rate gets both the time-series chart and the zone bar chart.
                new HrChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
                new HrZoneChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);

            }
            if (mActivity.getMaxPower() > 0){
                // Power drives three charts: the time series, the best-average curve and the 50 W
                // band histogram.
                new PowerChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
                new PowerCurveChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
                new PowerZoneChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            }

            // The pedal balance chart is gated on the left share rather than on a maximum.
            if (mActivity.getLeftBalance() > 0){
                new PowerBalanceChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            }

            // Altitude is always charted, without any gate.
            new AltitudeChartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);

            // Speeds are shown with one decimal through String.format in the default locale. The
            // other values use their String.valueOf form.
            mTextViewAvs.setText(String.format("%.1f", mActivity.getAverageSpeed()));
            mTextViewMaxSpeed.setText(String.format("%.1f", mActivity.getMaxSpeed()));
            mTextViewAvCadence.setText(String.valueOf(mActivity.getAverageCadence()));
            mTextViewMaxCadence.setText(String.valueOf(mActivity.getMaxCadence()));
            mTextViewAvHr.setText(String.valueOf(mActivity.getAverageHeartRate()));
            mTextViewMaxHr.setText(String.valueOf(mActivity.getMaxHeartRate()));
            mTextViewMaxPower.setText(String.valueOf(mActivity.getMaxPower()));
            mTextViewAvPower.setText(String.valueOf(mActivity.getAveragePower()));
            mTextViewAscend.setText(String.valueOf(mActivity.getAscend()));
            mTextViewMaxAltitude.setText(String.valueOf(mActivity.getMaxAltitude()));
            mTextViewLBalance.setText(String.valueOf(mActivity.getLeftBalance()) + "%");
            // The right share is the remainder of 100: a left balance of 48 shows as 48% and 52%.
            mTextViewRBalance.setText(String.valueOf(100 - mActivity.getLeftBalance()) + "%");
        }
    }

    /**
     * Plots speed against sample index. Unlike the other line-chart tasks, its loop steps by one,
     * so every sample becomes an entry whatever skipValue is.
     */
    private class SpeedChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < mCyclingDatas.size(); i++) {
                // The x value is the sample index, which the bottom axis formats as a time.
                values.add(new Entry(i, mCyclingDatas.get(i).getCurrentSpeed()));
            }

            // The legend is disabled in onPostExecute, so this label is never drawn as a legend
            // entry.
            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#03A9F4"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#03A9F4"));
            // Cubic smoothing without point circles or value labels. The area under the line is
            // filled at alpha 50 out of 255.
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillColor(Color.parseColor("#03A9F4"));
            d.setFillAlpha(50);
            data.addDataSet(d);

            return data;
        }

        /**
         * Runs on the main thread, which is why all chart view setup happens here rather than in
         * doInBackground.
         */
        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartSpeed.setDrawGridBackground(false);
            mLineChartSpeed.getDescription().setEnabled(false);
            mLineChartSpeed.setTouchEnabled(false);
            mLineChartSpeed.getLegend().setEnabled(false);

            // Dashed horizontal line at the ride's average speed, drawn on the left axis.
            LimitLine ll = new LimitLine(mActivity.getAverageSpeed());
            ll.setLineWidth(1f);
            ll.setLineColor(Color.parseColor("#03A9F4"));
            ll.enableDashedLine(10f, 10f, 0f);

            YAxis leftAxis = mLineChartSpeed.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.addLimitLine(ll);
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            XAxis bottomAxis = mLineChartSpeed.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            // Label steps stay at least one index apart, since the formatter truncates x to an int
            // anyway.
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Truncates the x index to an int and passes it to TimeUtils.secondToTime.
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartSpeed.getAxisRight();
            // Only the left axis is drawn, and it is the one carrying the limit line.
            rightAxis.setEnabled(false);
            mLineChartSpeed.setData(lineData);
            // The container is shown only after the data is attached.
            mLayoutSpeed.setVisibility(View.VISIBLE);
        }
    }
    private class CadenceChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            // Steps by skipValue but keeps i as the x value, so thinned points stay at their real
            // sample positions and the x range matches the speed chart. With a stride of 72,
            // entries sit at x = 0, 72, 144 and so on.
            for (int i = 0; i < mCyclingDatas.size(); i = i + skipValue) {
                values.add(new Entry(i, mCyclingDatas.get(i).getCurrentCadence()));
            }

            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#4CAF50"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#4CAF50"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillAlpha(50);
            data.addDataSet(d);

            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartCadence.setDrawGridBackground(false);
            mLineChartCadence.getDescription().setEnabled(false);
            mLineChartCadence.setTouchEnabled(false);
            mLineChartCadence.getLegend().setEnabled(false);

            // Dashed line at the ride's average cadence.
            LimitLine ll = new LimitLine(mActivity.getAverageCadence());
            ll.setLineWidth(1f);
            ll.setLineColor(Color.parseColor("#4CAF50"));
            ll.enableDashedLine(10f, 10f, 0f);

            YAxis leftAxis = mLineChartCadence.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.addLimitLine(ll);
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            XAxis bottomAxis = mLineChartCadence.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartCadence.getAxisRight();
            rightAxis.setEnabled(false);
            mLineChartCadence.setData(lineData);
            mLayoutCadence.setVisibility(View.VISIBLE);
        }
    }
    private class HrChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            // Thinned with the same stride; x is still the real sample index.
            for (int i = 0; i < mCyclingDatas.size(); i = i + skipValue) {
                values.add(new Entry(i, mCyclingDatas.get(i).getCurrentHeartRate()));
            }

            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#F44336"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#F44336"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillColor(Color.parseColor("#F44336"));
            d.setFillAlpha(50);

            data.addDataSet(d);

            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartHeartrate.setDrawGridBackground(false);
            mLineChartHeartrate.getDescription().setEnabled(false);
            mLineChartHeartrate.setTouchEnabled(false);
            mLineChartHeartrate.getLegend().setEnabled(false);

            // Dashed line at the ride's average heart rate.
            LimitLine ll = new LimitLine(mActivity.getAverageHeartRate());
            ll.setLineWidth(1f);
            ll.setLineColor(Color.parseColor("#F44336"));
            ll.enableDashedLine(10f, 10f, 0f);

            YAxis leftAxis = mLineChartHeartrate.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.addLimitLine(ll);
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            XAxis bottomAxis = mLineChartHeartrate.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartHeartrate.getAxisRight();
            rightAxis.setEnabled(false);
            mLineChartHeartrate.setData(lineData);
            mLayoutHeartrate.setVisibility(View.VISIBLE);
        }
    }
    private class AltitudeChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            // Thinned like the other series; x is the real sample index.
            for (int i = 0; i < mCyclingDatas.size(); i = i + skipValue) {
                values.add(new Entry(i, mCyclingDatas.get(i).getAltitude()));
            }

            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#FF9800"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#FF9800"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillColor(Color.parseColor("#FF9800"));
            d.setFillAlpha(50);
            data.addDataSet(d);

            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            // This chart gets no average line, unlike speed, cadence, heart rate and power.
            mLineChartAltitude.setDrawGridBackground(false);
            mLineChartAltitude.getDescription().setEnabled(false);
            mLineChartAltitude.setTouchEnabled(false);
            mLineChartAltitude.getLegend().setEnabled(false);


            YAxis leftAxis = mLineChartAltitude.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            XAxis bottomAxis = mLineChartAltitude.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartAltitude.getAxisRight();
            rightAxis.setEnabled(false);
            mLineChartAltitude.setData(lineData);
            // Requests a drawable-state refresh after the data is set; the chart still becomes
            // visible through its container below.
            mLineChartAltitude.refreshDrawableState();
            mLayoutAltitude.setVisibility(View.VISIBLE);
        }
    }
    private class PowerChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < mCyclingDatas.size(); i = i + skipValue) {
                // Thinned power series; x is the real sample index.
                values.add(new Entry(i, mCyclingDatas.get(i).getCurrentPower()));
            }

            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#9C27B0"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#9C27B0"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillAlpha(50);

            data.addDataSet(d);

            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartPower.setDrawGridBackground(false);
            mLineChartPower.getDescription().setEnabled(false);
            mLineChartPower.setTouchEnabled(false);
            mLineChartPower.getLegend().setEnabled(false);

            // Dashed line at the ride's average power.
            LimitLine ll = new LimitLine(mActivity.getAveragePower());
            ll.setLineWidth(1f);
            ll.setLineColor(Color.parseColor("#9C27B0"));
            ll.enableDashedLine(10f, 10f, 0f);

            YAxis leftAxis = mLineChartPower.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.addLimitLine(ll);
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            XAxis bottomAxis = mLineChartPower.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartPower.getAxisRight();
            rightAxis.setEnabled(false);
            mLineChartPower.setData(lineData);
            mLayoutPower.setVisibility(View.VISIBLE);
        }
    }
    private class PowerBalanceChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < mCyclingDatas.size(); i = i + skipValue) {
                // Plots getPowerLeft for each thinned sample, on the same x scale as the other
                // charts.
                values.add(new Entry(i, mCyclingDatas.get(i).getPowerLeft()));
            }

            LineDataSet d = new LineDataSet(values, "");
            d.setColor(Color.parseColor("#9C27B0"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#9C27B0"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Line only, with no filled area under it.
            d.setDrawFilled(false);
            d.setFillAlpha(50);

            data.addDataSet(d);

            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartPowerBalance.setDrawGridBackground(false);
            mLineChartPowerBalance.getDescription().setEnabled(false);
            mLineChartPowerBalance.setTouchEnabled(false);
            mLineChartPowerBalance.getLegend().setEnabled(false);

            // The two dashed lines mark the left and right shares: 48 gives lines at 48 and 52.
            // The second line uses a longer dash and a phase so the two can be told apart.
            int leftBalance = mActivity.getLeftBalance();

            LimitLine l = new LimitLine(leftBalance);
            l.setLineWidth(1f);
            l.setLineColor(Color.parseColor("#9C27B0"));
            l.enableDashedLine(10f, 10f, 0f);

            LimitLine ll = new LimitLine(100 - leftBalance);
            ll.setLineWidth(1f);
            ll.setLineColor(Color.parseColor("#9C27B0"));
            ll.enableDashedLine(20f, 20f, 20f);

            YAxis leftAxis = mLineChartPowerBalance.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.addLimitLine(l);
            leftAxis.addLimitLine(ll);
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            // The y range is fixed at 0 to 100, so both share lines stay in view whatever the
            // plotted values reach.
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum(100);

            XAxis bottomAxis = mLineChartPowerBalance.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return TimeUtils.secondToTime((int) value);
                }
            });

            YAxis rightAxis = mLineChartPowerBalance.getAxisRight();
            rightAxis.setEnabled(false);
            mLineChartPowerBalance.setData(lineData);
            mLayoutPowerBalance.setVisibility(View.VISIBLE);
        }
    }
    private class PowerCurveChartTask extends AsyncTask<Void, Void, LineData> {
        @Override
        protected LineData doInBackground(Void... params) {
            LineData data = new LineData();

            // Must run first, because it replaces mPowerCurves with a new array sized to the
            // sample count plus one. The loop below reads that array.
            calculateAllMaximumAveragePowers();
            ArrayList<Entry> values = new ArrayList<>();
            // paddingDivisor grows by i after each duration, so before duration k it equals 10 +
            // k(k-1)/2. This shrinks the padding quickly. For 3600 samples (length 3601), duration
            // 1 gets 360 extra slots, duration 10 gets 65 (3601 / 55), and from about duration 90
            // onward it gets none.
            int paddingDivisor = 10;

            int valuesIndex = 0;
            // Starts at 1 because index 0 (zero seconds) is never written and stays 0.
            for (int i = 1; i < mPowerCurves.length; i++){
                // Skips durations the calculation never fills, such as 301–304 and 306–309, so the
                // curve has no dips to zero. The divisor below still grows for the skipped
                // durations.
                if (mPowerCurves[i] != 0){
                    // Each kept duration takes the next free x slot, and the same duration is
                    // recorded at that slot in mPowerCurveTimesY. For 3601 values, duration 1 sits
                    // at x 0 with slots 1–360 as padding, and duration 2 sits at x 361 with 3601 /
                    // 11 = 327 padding slots.
                    values.add(new Entry(valuesIndex++, mPowerCurves[i]));
                    mPowerCurveTimesY.add(i);
                    // Pad the x positions so that shorter durations take more horizontal space
                    for (int j = 0; j < mPowerCurves.length / paddingDivisor; j++){
                        // Padding slots carry no entry, but each still gets a table row so that
                        // list position and x value stay in step.
                        valuesIndex++;
                        mPowerCurveTimesY.add(i);
                    }
                }
                paddingDivisor += i;
            }

            LineDataSet d = new LineDataSet(values, "CTL");
            d.setColor(Color.parseColor("#9C27B0"));
            d.setLineWidth(1f);
            d.setFillColor(Color.parseColor("#9C27B0"));
            d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            d.setDrawValues(false);
            d.setDrawCircles(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawFilled(true);
            d.setFillAlpha(50);

            data.addDataSet(d);

            return data;

        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            mLineChartPowerCurve.setDrawGridBackground(false);
            mLineChartPowerCurve.getDescription().setEnabled(false);
            mLineChartPowerCurve.setTouchEnabled(false);
            mLineChartPowerCurve.getLegend().setEnabled(false);


            // One colour is shared by all three peak lines and their labels.
            int color = Color.parseColor("#52A527B0");
            YAxis leftAxis = mLineChartPowerCurve.getAxisLeft();
            // Each peak line needs the curve to reach its duration: index 5 exists from 5 samples,
            // index 60 from 60 samples, and index 1200 from 1200 samples.
            if (mPowerCurves.length > 5){
                // 5 and 60 fall in the one-second range and 1200 lies in the five-second steps
                // (305 + 5 × 179), so all three are always computed when in range. They read
                // values from doInBackground.
                LimitLine ll = new LimitLine(mPowerCurves[5], "Peak 5s");
                ll.setLineWidth(1f);
                ll.setLineColor(color);
                ll.setTextSize(18);
                ll.setTextColor(color);
                leftAxis.addLimitLine(ll);
            }
            if (mPowerCurves.length > 60){
                LimitLine ll = new LimitLine(mPowerCurves[60], "Peak 1min");
                ll.setLineWidth(1f);
                ll.setLineColor(color);
                ll.setTextSize(18);
                ll.setTextColor(color);
                leftAxis.addLimitLine(ll);
            }
            if (mPowerCurves.length > 1200){
                LimitLine ll = new LimitLine(mPowerCurves[1200], "Peak 20min");
                ll.setLineWidth(1f);
                ll.setLineColor(color);
                ll.setTextSize(18);
                ll.setTextColor(color);
                leftAxis.addLimitLine(ll);
            }

            leftAxis.setTextColor(Color.parseColor("#424242"));
            leftAxis.setDrawGridLines(false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            // The y axis starts at zero rather than at the lowest best average.
            leftAxis.setAxisMinimum(0f);


            XAxis bottomAxis = mLineChartPowerCurve.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            bottomAxis.setDrawGridLines(false);
            bottomAxis.setTextColor(Color.parseColor("#424242"));
            bottomAxis.setAxisMinimum(0f); // start at zero
            bottomAxis.setGranularity(1f);
            bottomAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Maps the x slot back to its duration in seconds. Padding slots repeat their
                    // duration, so every slot up to the last entry has a label.
                    return TimeUtils.secondToTime(mPowerCurveTimesY.get((int)value));
                }
            });

            YAxis rightAxis = mLineChartPowerCurve.getAxisRight();
            rightAxis.setEnabled(false);
            // Makes the chart view itself visible rather than its container; invalidate redraws it
            // with the new data.
            mLineChartPowerCurve.setVisibility(View.VISIBLE);
            mLineChartPowerCurve.setData(lineData);
            mLineChartPowerCurve.invalidate();
        }
    }
    private class PowerZoneChartTask extends AsyncTask<Void, Void, BarData> {
        /**
         * Belongs to the task instance, and each view creates a new task, so the list starts empty
         * for each run.
         */
        ArrayList<BarEntry> entries = new ArrayList<>();
        @Override
        protected BarData doInBackground(Void... params) {
            // One zone per 50 W from 0 up to and including the maximum power: 100 W gives 3 bands
            // (0-149 W), 99 W gives 2
            int zones = (mActivity.getMaxPower() + 1) / 50;
            if ((mActivity.getMaxPower() + 1) % 50 != 0){
                zones++;
            }

            // Bands are 50 W wide and inclusive at both ends: band 0 covers 0–49 W and band 2
            // covers 100–149 W. Samples below 0 W fall in no band.
            for (int i = 0; i < zones; i++){
                int lower = i * 50;
                int upper = (i + 1) * 50 - 1;

                int count = 0;
                // Each band rescans every sample, so the cost is bands × samples. A 1000 W maximum
                // gives 1001 / 50 = 20 plus one for the remainder, which is 21 bands.
                for (CyclingData data: mCyclingDatas){
                    if (data.getCurrentPower() >= lower && data.getCurrentPower() <= upper){
                        count++;
                    }
                }
                // The bar height is the raw sample count in the band, not a share.
                entries.add(new BarEntry(i, count));
            }

            // One gradient step per bar, so the colours span the full range whatever the band
            // count.
            GradientColor gradientColor = new GradientColor(Color.parseColor("#AC95B0"), Color.parseColor("#9C27B0"), entries.size());

            BarDataSet barDataSet = new BarDataSet(entries, "");
            barDataSet.setColors(gradientColor.getColors());
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setDrawValues(false);

            return new BarData(barDataSet);

        }

        @Override
        protected void onPostExecute(BarData barData) {
            super.onPostExecute(barData);
            mBarChartPowerZone.setDrawBarShadow(false);
            mBarChartPowerZone.setDrawValueAboveBar(true);
            mBarChartPowerZone.getDescription().setEnabled(false);

            // Value labels are drawn only while fewer than 60 values are visible. This data set
            // has its value labels off anyway.
            mBarChartPowerZone.setMaxVisibleValueCount(60);

            mBarChartPowerZone.setPinchZoom(false);
            mBarChartPowerZone.setDrawGridBackground(false);
            mBarChartPowerZone.getLegend().setEnabled(false);

            mBarChartPowerZone.setScaleEnabled(false);
            // Both y axes are hidden; the minimum is pinned to 0 so bars rise from zero.
            mBarChartPowerZone.getAxisLeft().setEnabled(false);
            mBarChartPowerZone.getAxisRight().setEnabled(false);
            mBarChartPowerZone.getAxisLeft().setAxisMinimum(0);

            XAxis xAxis = mBarChartPowerZone.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);

            mBarChartPowerZone.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Labels each bar with the lower bound of its band: bar 3 reads "150W".
                    return String.valueOf((int)value * 50) + "W";
                }
            });
            mBarChartPowerZone.setVisibility(View.VISIBLE);
            mBarChartPowerZone.setData(barData);
            mBarChartPowerZone.invalidate();
        }
    }
    /**
     * Counts samples per heart-rate zone using the user's zone bounds. The counts replace the
     * activity's HeartRateZone, so a run for a new view does not add them a second time.
     */
    private class HrZoneChartTask extends AsyncTask<Void, Void, BarData> {
        @Override
        protected BarData doInBackground(Void... params) {
            // Zone bounds come from the user singleton. Zone 5 has only a lower bound, so it takes
            // every rate from that value up.
            int zones1Low = UserData.getInstance(getContext()).getUser().getHeartrateZone1Low();
            int zones2Low = UserData.getInstance(getContext()).getUser().getHeartrateZone2Low();
            int zones3Low = UserData.getInstance(getContext()).getUser().getHeartrateZone3Low();
            int zones4Low = UserData.getInstance(getContext()).getUser().getHeartrateZone4Low();
            int zones5Low = UserData.getInstance(getContext()).getUser().getHeartrateZone5Low();

            int zones1High = UserData.getInstance(getContext()).getUser().getHeartrateZone1High();
            int zones2High = UserData.getInstance(getContext()).getUser().getHeartrateZone2High();
            int zones3High = UserData.getInstance(getContext()).getUser().getHeartrateZone3High();
            int zones4High = UserData.getInstance(getContext()).getUser().getHeartrateZone4High();
            // A new HeartRateZone on the shared ride model starts all counts at zero. Any later
            // reader of mActivity sees the counts written here.
            mActivity.setHeartRateZone(new HeartRateZone());

            for (CyclingData data : mCyclingDatas){
                int hr = data.getCurrentHeartRate();
                // The first matching zone wins, so overlapping bounds favour the lower zone. A
                // rate that falls in none of zones 1–4 and is below the zone 5 bound, whether
                // below zone 1 or in a gap, is counted in zone 1.
                if (hr >= zones1Low && hr <= zones1High){
                    mActivity.getHeartRateZone().setHeartrateZone1Time(mActivity.getHeartRateZone().getHeartrateZone1Time() + 1);
                }
                else if(hr >= zones2Low && hr <= zones2High){
                    mActivity.getHeartRateZone().setHeartrateZone2Time(mActivity.getHeartRateZone().getHeartrateZone2Time() + 1);
                }
                else if(hr >= zones3Low && hr <= zones3High){
                    mActivity.getHeartRateZone().setHeartrateZone3Time(mActivity.getHeartRateZone().getHeartrateZone3Time() + 1);
                }
                else if(hr >= zones4Low && hr <= zones4High){
                    mActivity.getHeartRateZone().setHeartrateZone4Time(mActivity.getHeartRateZone().getHeartrateZone4Time() + 1);
                }
                else if(hr >= zones5Low){
                    mActivity.getHeartRateZone().setHeartrateZone5Time(mActivity.getHeartRateZone().getHeartrateZone5Time() + 1);
                }
                else {
                    mActivity.getHeartRateZone().setHeartrateZone1Time(mActivity.getHeartRateZone().getHeartrateZone1Time() + 1);
                }
            }


            // Every sample lands in exactly one zone, so allSeconds equals the sample count and is
            // zero only for an empty ride.
            int allSeconds = mActivity.getHeartRateZone().getHeartrateZone1Time() + mActivity.getHeartRateZone().getHeartrateZone2Time()
                    + mActivity.getHeartRateZone().getHeartrateZone3Time() + mActivity.getHeartRateZone().getHeartrateZone4Time()
                    + mActivity.getHeartRateZone().getHeartrateZone5Time();
            if (allSeconds > 0){
                // Integer percentages, rounded down: 333 of 1000 samples gives 33, so the five
                // bars can sum to less than 100.
                int zone1 = mActivity.getHeartRateZone().getHeartrateZone1Time() * 100 / allSeconds;
                int zone2 = mActivity.getHeartRateZone().getHeartrateZone2Time() * 100 / allSeconds;
                int zone3 = mActivity.getHeartRateZone().getHeartrateZone3Time() * 100 / allSeconds;
                int zone4 = mActivity.getHeartRateZone().getHeartrateZone4Time() * 100 / allSeconds;
                int zone5 = mActivity.getHeartRateZone().getHeartrateZone5Time() * 100 / allSeconds;

                ArrayList<BarEntry> entries = new ArrayList<>();
                entries.add(new BarEntry(0, zone1));
                entries.add(new BarEntry(1, zone2));
                entries.add(new BarEntry(2, zone3));
                entries.add(new BarEntry(3, zone4));
                entries.add(new BarEntry(4, zone5));

                GradientColor gradientColor = new GradientColor(Color.parseColor("#F39891"), Color.parseColor("#f34336"), 5);

                BarDataSet barDataSet = new BarDataSet(entries, "");
                barDataSet.setColors(gradientColor.getColors());
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Bars are sized by percentage but labelled with the time spent in each zone.
                barDataSet.setDrawValues(true);
                barDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // Picks the label by the bar's x index rather than its value, turning the
                        // zone's sample count into a time with TimeUtils.secondToTime.
                        switch ((int)entry.getX()){
                            case 0:
                                return TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone1Time());
                            case 1:
                                return TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone2Time());
                            case 2:
                                return TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone3Time());
                            case 3:
                                return TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone4Time());
                            case 4:
                                return TimeUtils.secondToTime(mActivity.getHeartRateZone().getHeartrateZone5Time());
                            default:
                                return "";
                        }
                    }
                });
                return new BarData(barDataSet);
            }

            // Null marks an empty ride, and onPostExecute then leaves the chart untouched.
            return null;
        }

        @Override
        protected void onPostExecute(BarData barData) {
            // Without data, the chart is neither configured nor made visible.
            if (barData != null){

                mBarChartHrZone.setDrawBarShadow(false);
                mBarChartHrZone.setDrawValueAboveBar(true);
                mBarChartHrZone.getDescription().setEnabled(false);

                mBarChartHrZone.setMaxVisibleValueCount(60);

                mBarChartHrZone.setPinchZoom(false);
                mBarChartHrZone.setDrawGridBackground(false);
                mBarChartHrZone.getLegend().setEnabled(false);

                mBarChartHrZone.setScaleEnabled(false);
                mBarChartHrZone.getAxisLeft().setEnabled(false);
                mBarChartHrZone.getAxisRight().setEnabled(false);
                mBarChartHrZone.getAxisLeft().setAxisMinimum(0);

                XAxis xAxis = mBarChartHrZone.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(7);

                mBarChartHrZone.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Bar index 0 is zone 1, so the bars read Z1 to Z5.
                        return "Z" + String.valueOf((int)value + 1);
                    }
                });
                mBarChartHrZone.setVisibility(View.VISIBLE);
                mBarChartHrZone.setData(barData);
                mBarChartHrZone.invalidate();

            }

        }
    }
    private OkHttpClient mClient = new OkHttpClient();

    public HistoryChartFragment() {
    }

    /**
     * Stores its string in the fragment arguments under ACTIVITY_JSON. The charts get their data
     * from the host activity in InitDataTask.
     */
    public static HistoryChartFragment newInstance(String param1) {
        HistoryChartFragment fragment = new HistoryChartFragment();
        Bundle args = new Bundle();
        args.putString(ACTIVITY_JSON, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views must be bound before InitDataTask runs, because its onPostExecute writes straight into the
     * bound text views and charts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_history_chart, container, false);
        ButterKnife.bind(this, view);
        // This uses the serial executor. An AsyncTask runs only once, so each new view gets new
        // tasks.
        new InitDataTask().execute();

        return view;
    }

    /**
     * For each start sample, grows a window forward and records, for each duration, the best
     * average power and the start that gave it. Up to 300 seconds it adds one sample per step.
     * Beyond that it adds a whole precomputed window sum per step (5, then 30, then 300 samples).
     * So only durations 1–300, 305–1800 in steps of 5, 1830–10800 in steps of 30, and 11100 upward
     * in steps of 300 are filled. Throughout, currentPoint equals starterPoint + numSecs − 1, the
     * last sample in the window.
     */
    public void calculateAllMaximumAveragePowers() {
        // Sized to the sample count plus one so that a duration equal to the whole ride is a valid
        // index.
        mPowerCurves = new Integer[mCyclingDatas.size()+ 1];
        mPowerCurveTimes = new Integer[mCyclingDatas.size() +1];
        // Zero starting values let the first positive average for a duration win; a duration that
        // never averages above zero stays 0.
        for (int i = 0;i < mPowerCurves.length;i++){
            mPowerCurves[i] = 0;
        }
        // At index k, each array holds the power sum of the window ending at sample k. They are
        // computed once and shared by all start points.
        Integer[] fiveSecondSums = calculatePower(mCyclingDatas, 5);
        Integer[] thirtySecondSums = calculatePower(mCyclingDatas, 30);
        Integer[] threeHundredSecondSums = calculatePower(mCyclingDatas, 300);

        int sampleCount = mCyclingDatas.size();

        // Loop through each window of starting point
        for (int starterPoint = 0; starterPoint < sampleCount; starterPoint++) {

            int numSecs = 1;
            // Cumulative power during the window
            int cumPower = 0;
            int currentPoint = starterPoint;
            // The window stops at the last sample, so starts near the end add only short
            // durations.
            while (currentPoint < mCyclingDatas.size()) {
                // If 5 minutes or less
                if (300 >= numSecs) {
                    cumPower += mCyclingDatas.get(currentPoint).getCurrentPower();
                    // Integer average, rounded down.
                    int avgPower = cumPower / numSecs;
                    // The strict comparison keeps the earliest start among equal averages, since
                    // starts are tried in increasing order.
                    if (avgPower > mPowerCurves[numSecs]) {
                        mPowerCurveTimes[numSecs] = starterPoint;
                        mPowerCurves[numSecs] = avgPower;
                    }
                    numSecs++;
                    currentPoint++;
                } else if (1800 >= numSecs) { // If between 5 and 30 minutes then we use the 5-second power sums
                    // Need to skip 4 seconds since we have a point for every 5 seconds
                    if (301 == numSecs) {
                        // At 301 the window holds offsets 0–299 from the start. Moving to 305 with
                        // currentPoint at start + 304 makes the five-second sum add exactly
                        // offsets 300–304.
                        numSecs += 4;
                        currentPoint += 4;
                    }
                    // Reaching this branch needs more than 300 samples, so thirtySecondSums.length
                    // is the sample count here. The guard fails only when the jump passed the last
                    // sample, and the while condition then ends the loop.
                    if (currentPoint < thirtySecondSums.length) {
                        cumPower += fiveSecondSums[currentPoint];
                        int avgPower = cumPower / numSecs;
                        if (avgPower > mPowerCurves[numSecs]) {
                            mPowerCurveTimes[numSecs] = starterPoint;
                            mPowerCurves[numSecs] = avgPower;
                        }
                        numSecs += 5;
                        currentPoint += 5;
                    }
                } else if (10800 >= numSecs) { // Between 30 minutes and 3 hours
                    // Need to skip 25 seconds since we have a point for every 30 seconds
                    if (1805 == numSecs) {
                        // At 1805 the window holds offsets 0–1799. Moving to 1830 makes the
                        // thirty-second sum at start + 1829 add exactly offsets 1800–1829.
                        numSecs += 25;
                        currentPoint += 25;
                    }
                    if (currentPoint < thirtySecondSums.length) {
                        // Adds the next 30 samples at once; the average is still taken over every
                        // second in the window.
                        cumPower += thirtySecondSums[currentPoint];
                        int avgPower = cumPower / numSecs;
                        if (avgPower > mPowerCurves[numSecs]) {
                            mPowerCurveTimes[numSecs] = starterPoint;
                            mPowerCurves[numSecs] = avgPower;
                        }
                        numSecs += 30;
                        currentPoint += 30;
                    }
                } else { // Greater than 3 hours
                    // At 10830 the window holds offsets 0–10799. Moving to 11100 makes the
                    // 300-second sum add exactly offsets 10800–11099.
                    if(10830 == numSecs) {
                        numSecs += 270;
                        currentPoint += 270;
                    }
                    if (currentPoint < threeHundredSecondSums.length) {
                        // Adds the next 300 samples at once; durations past three hours advance in
                        // 300-second steps.
                        cumPower += threeHundredSecondSums[currentPoint];
                        int avgPower = cumPower / numSecs;
                        if (avgPower > mPowerCurves[numSecs]) {
                            mPowerCurveTimes[numSecs] = starterPoint;
                            mPowerCurves[numSecs] = avgPower;
                        }
                        numSecs += 300;
                        currentPoint += 300;
                    }
                }
            }
        }
    }

    /**
     * Returns sliding-window power sums: entry k is the total of samples k − seconds + 1 through k
     * for k ≥ seconds − 1, and earlier entries stay null. With fewer samples than the window, it
     * returns an all-null array of length seconds. A window of 5 over 100, 200, 300, 400, 500, 600
     * gives 1500 at index 4 and 2000 at index 5.
     */
    public Integer[] calculatePower(List<CyclingData> points, int seconds) {
        if (points.size() < seconds) {
            return new Integer[seconds];
        }
        Integer windowSums[] = new Integer[points.size()];
        int sum = 0;

        // Fill sliding window
        for (int index = 0; index < seconds - 1; index++) {
            // Preloads the first seconds − 1 samples, so the first full window is completed and
            // stored at index seconds − 1.
            sum += points.get(index).getCurrentPower();
        }
        for (int index = seconds - 1; index < points.size(); index++) {
            sum += points.get(index).getCurrentPower();
            windowSums[index] = sum;

            // Drops the oldest sample after storing, so the next index's sum again covers exactly
            // seconds samples.
            sum -= points.get(index - seconds + 1).getCurrentPower();
        }
        return windowSums;
    }

}
