/*
 * A training-plan list built on BaseQuickAdapter, which inflates layoutResId for each row and
 * calls convert with that row's holder and plan.
 */
package com.branolin.alphaapp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolin.alphaapp.bean.trainerroad.plan.TrainingPlans;

import java.util.List;

/**
 * Lists training plans: each row shows the plan's name and description.
 */
public class TrainingPlansAdapter extends BaseQuickAdapter<TrainingPlans, BaseViewHolder> {

    public TrainingPlansAdapter(int layoutResId, List<TrainingPlans> data) {
        super(layoutResId, data);
    }

    /**
     * The row layout must contain views with the ids textView_name and textView_desc.
     */
    @Override
    protected void convert(BaseViewHolder helper, TrainingPlans item) {
        helper.setText(R.id.textView_name, item.getName());
        helper.setText(R.id.textView_desc, item.getDescription());
    }
}
