/*
 * Binds WheelSize items into a single-layout list, showing the size with an " mm" suffix (e.g.
 * 2096 becomes "2096 mm") next to the wheel's name.
 */
package com.branolin.alphaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.bean.WheelSize;

import java.util.List;

public class WheelSizeAdapter extends BaseQuickAdapter<WheelSize, BaseViewHolder> {

    public WheelSizeAdapter(int layoutResId, List<WheelSize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheelSize item) {
        helper.setText(R.id.textView_value, String.valueOf(item.getSize()) + " mm");
        helper.setText(R.id.textView_name, item.getName());
    }
}
