/*
 * Shows the power page of a ride's history: normalized power, TSS and a bar chart that counts
 * power samples in 25W bins. onCreateView binds the views and starts PowerZoneChartTask. That task
 * takes the ride and its samples from the HistoryDetailActivity host, and when the ride has a
 * maximum power but no power zone times, it fills the seven zone times from the user's zone
 * bounds. Its onPostExecute sets the text and, only if some zone time is nonzero, starts
 * _25WPowerZoneAsyncTask. That second task reads the same mActivity and mCyclingDatas fields,
 * builds the bins off the UI thread, and then styles the chart and sets its data.
 */
package com.branolin.alphaapp.ui.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.branolin.alphaapp.CyclingData;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.model.Activity;
import com.branolin.alphaapp.model.PowerZone;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.HistoryDetailActivity;
import com.branolin.alphaapp.widget.PowerZoneMarkerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryPowerZoneFragment extends Fragment {

    private static final String ACTIVITY_JSON = "ACTIVITY_JSON";
    /**
     * Nineteen bar colors: the first entry stands alone and the next six repeat three times. The
     * data set picks a bar's color by index modulo the array length, so bar 19 reuses the first
     * color.
     */
    public static final int[] COLORS = {
            Color.parseColor("#eddeea"), Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"), Color.parseColor("#a75994"),
            Color.parseColor("#914d80"), Color.parseColor("#7a416d"),
            Color.parseColor("#643559"), Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"), Color.parseColor("#a75994"),
            Color.parseColor("#914d80"), Color.parseColor("#7a416d"),
            Color.parseColor("#643559"), Color.parseColor("#d6b2cd"),
            Color.parseColor("#be85b1"), Color.parseColor("#a75994"),
            Color.parseColor("#914d80"), Color.parseColor("#7a416d"),
            Color.parseColor("#643559")
    };

    /**
     * The ride and its samples, filled in by PowerZoneChartTask on the background thread and read
     * afterwards by the later steps of both tasks.
     */
    private Activity mActivity;
    private List<CyclingData> mCyclingDatas;
    /**
     * Bar entries shared between the bin-building step and the marker view, which is given this
     * same list.
     */
    private ArrayList<BarEntry> entries = new ArrayList<>();

    // set to 1 once the 25W power zone chart is drawn
    private int mChartMode = 0;

    @BindView(R.id.textView_np)
    TextView mTextViewNp;

    @BindView(R.id.textView_tss)
    TextView mTextViewTss;


    @BindView(R.id.chart)
    BarChart mBarChartPowerZone;

    public HistoryPowerZoneFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the JSON under ACTIVITY_JSON in the arguments Bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static HistoryPowerZoneFragment newInstance(String json) {
        HistoryPowerZoneFragment fragment = new HistoryPowerZoneFragment();
        Bundle args = new Bundle();
        args.putString(ACTIVITY_JSON, json);
        fragment.setArguments(args);
        return fragment;
    }
    /*
        Async task section
     */

    private class PowerZoneChartTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The cast requires the host to be HistoryDetailActivity; any other host throws
            // ClassCastException here, on the background thread.
            mActivity = ((HistoryDetailActivity) getActivity()).getActivity();
            mCyclingDatas = ((HistoryDetailActivity) getActivity()).getCyclingDatas();

            // With no power zone times but a maximum power, the zones are counted after the ride
            // from the user's current zone bounds, one second per sample, as the heart rate tab
            // does. Zone 1 has no low bound and zone 7 no high bound; a value in a gap between
            // ranges is not counted.
            PowerZone zone = mActivity.getPowerZone();
            if (zone.getPowerZone1Time() == 0 && zone.getPowerZone2Time() == 0
                    && zone.getPowerZone3Time() == 0 && zone.getPowerZone4Time() == 0
                    && zone.getPowerZone5Time() == 0 && zone.getPowerZone6Time() == 0
                    && zone.getPowerZone7Time() == 0 && mActivity.getMaxPower() > 0) {
                User user = UserData.getInstance(getContext()).getUser();
                for (CyclingData data : mCyclingDatas) {
                    int power = data.getCurrentPower();
                    // The checks run in order and the first match wins, so a sample inside two
                    // overlapping ranges counts in the lower zone, and a negative reading counts
                    // in zone 1. For example, if zone 2 is 151 to 200W, a 175W sample fails the
                    // zone 1 test and adds one second to zone 2.
                    if (power <= user.getPowerZone1High()) {
                        zone.setPowerZone1Time(zone.getPowerZone1Time() + 1);
                    } else if (power >= user.getPowerZone2Low() && power <= user.getPowerZone2High()) {
                        zone.setPowerZone2Time(zone.getPowerZone2Time() + 1);
                    } else if (power >= user.getPowerZone3Low() && power <= user.getPowerZone3High()) {
                        zone.setPowerZone3Time(zone.getPowerZone3Time() + 1);
                    } else if (power >= user.getPowerZone4Low() && power <= user.getPowerZone4High()) {
                        zone.setPowerZone4Time(zone.getPowerZone4Time() + 1);
                    } else if (power >= user.getPowerZone5Low() && power <= user.getPowerZone5High()) {
                        zone.setPowerZone5Time(zone.getPowerZone5Time() + 1);
                    } else if (power >= user.getPowerZone6Low() && power <= user.getPowerZone6High()) {
                        zone.setPowerZone6Time(zone.getPowerZone6Time() + 1);
                    } else if (power >= user.getPowerZone7Low()) {
                        zone.setPowerZone7Time(zone.getPowerZone7Time() + 1);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // setting data for text view
            mTextViewNp.setText(String.valueOf(mActivity.getNP()));
            // The int cast truncates TSS, so 87.9 shows as 87.
            mTextViewTss.setText(String.valueOf((int)mActivity.getTSS()));

            // The chart starts only when some zone time is nonzero, so a ride with no zone times
            // and a maximum power of 0 never gets chart data. The bars then show raw 25W bins, not
            // the seven zones.
            if (mActivity.getPowerZone().getPowerZone1Time() != 0
                    || mActivity.getPowerZone().getPowerZone2Time() != 0
                    || mActivity.getPowerZone().getPowerZone3Time() != 0
                    || mActivity.getPowerZone().getPowerZone4Time() != 0
                    || mActivity.getPowerZone().getPowerZone5Time() != 0
                    || mActivity.getPowerZone().getPowerZone6Time() != 0
                    || mActivity.getPowerZone().getPowerZone7Time() != 0) {
                // Starting the bin task here, after the first task's background step, means
                // mActivity and mCyclingDatas are already set when it reads them.
                new _25WPowerZoneAsyncTask().execute();
                mChartMode = 1;
            }
        }
    }

    class _25WPowerZoneAsyncTask extends AsyncTask<Void, Void, BarData> {

        @Override
        protected BarData doInBackground(Void... voids) {
            // Clearing first keeps a rerun from appending a second set of bars to the shared list.
            entries.clear();
            int maxPower = mActivity.getMaxPower();
            // Enough bins to hold 0 to maxPower: maxPower 260 gives 11 bars (up to 274W); 250
            // also gives 11, so 250W has its bin; 249 gives 10.
            int barCount = (maxPower + 1) / 25;
            if ((mActivity.getMaxPower() + 1) % 25 != 0) {
                barCount++;
            }

            for (int i = 0; i < barCount; i++) {
                // Bin i covers 25i to 25i+24 watts inclusive, so bin 3 is 75 to 99W, and a
                // negative reading falls in no bin. Every bin scans all the samples, so the work
                // grows as bins times samples.
                int min = 25 * i;
                int max = 25 * (i + 1) - 1;
                int count = 0;
                for (CyclingData d : mCyclingDatas) {
                    if (d.getCurrentPower() >= min && d.getCurrentPower() <= max) {
                        count++;
                    }
                }
                // The x value is the bin index, which the axis formatter turns back into watts.
                entries.add(new BarEntry(i, count));
            }

            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setColors(COLORS);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawValues(false);
            return new BarData(dataSet);
        }

        @Override
        protected void onPostExecute(BarData data) {
            super.onPostExecute(data);

            mBarChartPowerZone.setDrawBarShadow(false);

            mBarChartPowerZone.setDrawValueAboveBar(true);
            mBarChartPowerZone.getDescription().setEnabled(false);
            mBarChartPowerZone.setMaxVisibleValueCount(60);
            mBarChartPowerZone.setPinchZoom(false);
            mBarChartPowerZone.setDrawGridBackground(false);
            mBarChartPowerZone.getLegend().setEnabled(false);
            mBarChartPowerZone.setScaleEnabled(false);

            mBarChartPowerZone.getAxisLeft().setEnabled(false);
            mBarChartPowerZone.getAxisRight().setEnabled(false);

            // Bars start at zero even though the left axis itself is hidden.
            mBarChartPowerZone.getAxisLeft().setAxisMinimum(0);

            XAxis xAxis = mBarChartPowerZone.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps labels on whole bar indexes, so each label matches a bin, and at
            // most seven labels are drawn.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);

            // set marker view
            PowerZoneMarkerView markerView = new PowerZoneMarkerView(getContext(), entries);
            markerView.setChartView(mBarChartPowerZone);
            mBarChartPowerZone.setMarker(markerView);

            // label each bar with the lower bound of its 25W range
            mBarChartPowerZone.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The int cast binds before the multiply, so 3.0 becomes 3 and then 75, and
                    // the label reads 75W.
                    return String.valueOf((int) value * 25) + "W";
                }
            });

            mBarChartPowerZone.setData(data);

            mBarChartPowerZone.invalidate();

        }
    }
    /*
        Override system callback
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_power_zone, container, false);
        // Binding must come before the task starts, because the task's onPostExecute writes to the
        // bound text views.
        ButterKnife.bind(this, rootView);

        // An AsyncTask runs only once, so each new view gets a new task.
        new PowerZoneChartTask().execute();
        return rootView;
    }
}
