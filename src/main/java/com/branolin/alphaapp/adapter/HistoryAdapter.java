/*
 * Binds ActivitySection items into a sectioned list, with one layout for section heads and another
 * for activity rows. Each activity row shows its start date, duration, distance and a map image
 * loaded with Glide.
 */
package com.branolin.alphaapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.section.ActivitySection;
import com.branolin.alphaapp.utils.TimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class HistoryAdapter extends BaseSectionQuickAdapter<ActivitySection, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, int sectionHeadResId, List<ActivitySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ActivitySection item) {
        // The head text is a fixed literal and the item is not read, so every section head shows
        // the same title.
        helper.setText(R.id.textView_title, "十月 2016");
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitySection item) {
        // getStartTime() is taken as seconds and scaled with 1000L so the product is computed in
        // long; Joda formats it in the device's default time zone.
        helper.setText(R.id.textView_date,
                new DateTime(item.t.getStartTime() * 1000L).toString("yyyy-MM-dd HH:mm"));
        helper.setText(R.id.textView_duration, TimeUtils
                .secondToTime((int) item.t.getTotalTime()));
        // Distance is divided by 1000f and shown with one decimal, e.g. 12345 gives "12.3";
        // String.format uses the default locale, so the separator may be a comma.
        helper.setText(R.id.textView_distance, String.format("%.1f", item.t.getDistance() / 1000f));
        Glide.with(mContext)
                .load(item.t.getMapImgUrl())
                .crossFade()
                .into((ImageView) helper.getView(R.id.imageView_map));

    }
}
