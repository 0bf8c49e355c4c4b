/*
 * Lists the laps of an activity under a pinned header, with a last column that can show average
 * speed, cadence, heart rate or power. Clicking the header advances mValueTypeIndex, which the
 * header label and every data row both read, and then rebinds the whole list, so header and rows
 * switch together. Data rows also show the lap number, the lap time taken from start and end
 * times, and the lap distance.
 */
package com.branolin.alphaapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.entitiy.PinnedHeaderEntity;
import com.branolin.alphaapp.model.Lap;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.List;

public class HistoryLapAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<Lap>> {
    /**
     * VALUE_TYPES only supplies the count used to wrap the index; its entries match the
     * VALUE_TYPE_* constants and the positions in VALUE_TYPE_STRINGS, so all three must stay in
     * the same order.
     */
    private static final int[] VALUE_TYPES = new int[]{0, 1, 2, 3};
    private static final int VALUE_TYPE_SPEED = 0;
    private static final int VALUE_TYPE_CADENCE = 1;
    private static final int VALUE_TYPE_HR = 2;
    private static final int VALUE_TYPE_POWER = 3;
    private static final int[] VALUE_TYPE_STRINGS = new int[]{R.string.average_speed, R.string
            .average_cadence, R.string.average_heartrate, R.string.average_power};
    private Context mContext;
    /**
     * Index into VALUE_TYPE_STRINGS shared by the header and data bindings; the click handler
     * keeps it within 0..3.
     */
    private int mValueTypeIndex = 0;

    public HistoryLapAdapter(List<PinnedHeaderEntity<Lap>> list, Context context) {
        super(list);
        mContext = context;
    }

    @Override
    protected void addItemTypes() {
        addItemType(TYPE_HEADER, R.layout.recycler_item_lap_header);
        addItemType(TYPE_DATA, R.layout.recycler_item_lap);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PinnedHeaderEntity<Lap> item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                helper.setText(R.id.textView_average_value, mContext.getString(
                        VALUE_TYPE_STRINGS[mValueTypeIndex]));
                // Cycles through the value types shown in the last column
                helper.setOnClickListener(R.id.layout_value_type, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps after the last type: 3 becomes 4, which exceeds length - 1 and
                        // resets to 0.
                        mValueTypeIndex += 1;
                        if (mValueTypeIndex > VALUE_TYPES.length - 1)
                            mValueTypeIndex = 0;
                        // Rebinds every row so the data cells pick up the new value type; right
                        // after, the header holder's label is also set directly.
                        notifyDataSetChanged();
                        helper.setText(R.id.textView_average_value, mContext.getString(
                                VALUE_TYPE_STRINGS[mValueTypeIndex]));
                    }
                });
                break;
            case TYPE_DATA:
                helper.setText(R.id.textView_lap, String.valueOf(item.getData().getLapIndex()));
                // Start and end times are scaled by 1000, from seconds to milliseconds, before
                // TimeUtils.intervalTime gets them.
                helper.setText(R.id.textView_time, TimeUtils
                        .intervalTime(item.getData().getStartTime() * 1000, item
                                .getData().getEndTime() * 1000));
                float lapDistance = (float) item.getData().getLapDistance();
                // Distances over 1000 are divided by 1000 and others are shown as is, both with
                // two decimals: 1500 shows "1.50", 800 shows "800.00", and exactly 1000 shows
                // "1000.00".
                if (lapDistance > 1000) {
                    helper.setText(R.id.textView_distance, String.format("%.2f", lapDistance / 1000));
                } else {
                    helper.setText(R.id.textView_distance, String.format("%.2f", lapDistance));
                }
                // All four choices write into the same textView_average_speed cell; speed gets one
                // decimal, and the others use String.valueOf.
                switch (mValueTypeIndex) {
                    case VALUE_TYPE_SPEED:
                        helper.setText(R.id.textView_average_speed, String.format("%.1f", item
                                .getData().getLapAverageSpeed()));
                        break;
                    case VALUE_TYPE_CADENCE:
                        helper.setText(R.id.textView_average_speed, String
                                .valueOf(item.getData().getLapAverageCadence()));
                        break;
                    case VALUE_TYPE_HR:
                        helper.setText(R.id.textView_average_speed, String
                                .valueOf(item.getData().getLapAverageHeartRate()));
                        break;
                    case VALUE_TYPE_POWER:
                        helper.setText(R.id.textView_average_speed, String
                                .valueOf(item.getData().getLapAveragePower()));
                        break;
                }
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }
}
