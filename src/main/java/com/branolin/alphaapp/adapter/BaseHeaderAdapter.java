/*
 * Base class for list adapters whose rows are either pinned headers or data rows. The constructor
 * passes the list to the library, then calls addItemTypes so the subclass can map each view type
 * to a layout. Both attach hooks pass TYPE_HEADER to FullSpanUtil so header rows take a full span.
 */
package com.branolin.alphaapp.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity>
        extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_DATA_1 = 3;
    public static final int TYPE_DATA_2 = 4;
    public static final int TYPE_DATA_3 = 5;
    public static final int TYPE_DATA_4 = 6;
    public static final int TYPE_DATA_5 = 7;
    public static final int TYPE_DATA_6 = 8;
    public static final int TYPE_DATA_7 = 9;


    /**
     * addItemTypes runs here, before any subclass constructor body or field initializer, so
     * overrides must not rely on subclass instance fields.
     */
    public BaseHeaderAdapter(List<T> data) {
        super(data);
        addItemTypes();
    }

    protected abstract void addItemTypes();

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
