/*
 * Single-layout adapter for Activity items whose convert binds nothing, so each row shows only
 * what its layout itself defines.
 */
package com.branolin.alphaapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.model.Activity;

import java.util.List;

public class SimpleHistoryAdapter extends BaseQuickAdapter<Activity, BaseViewHolder> {
    public SimpleHistoryAdapter(int layoutResId, List<Activity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Activity item) {

    }

}
