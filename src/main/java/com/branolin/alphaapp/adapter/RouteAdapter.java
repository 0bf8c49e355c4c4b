/*
 * Binds Route items into a single-layout list showing title, distance, ascent, grade and a map
 * image loaded by Glide into imageView_map.
 */
package com.branolin.alphaapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.model.Route;

import java.util.List;

public class RouteAdapter extends BaseQuickAdapter<Route, BaseViewHolder> {
    public RouteAdapter(int layoutResId, List<Route> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Route item) {
        helper.setText(R.id.textView_title, item.getTitle());
        // Distance is shown divided by 1000 with no formatting, so its text depends on the
        // getter's numeric type.
        helper.setText(R.id.textView_distance, String.valueOf(item.getDistance() / 1000));
        // Casting to int drops any fraction, e.g. 3.9 shows "3".
        helper.setText(R.id.textView_ascend, String.valueOf((int) item.getAscend()));
        helper.setText(R.id.textView_grade, String.valueOf((int) item.getGrade()));

        Glide.with(mContext)
                .load(item.getImage())
                .crossFade()
                .into((ImageView) helper.getView(R.id.imageView_map));
    }
}
