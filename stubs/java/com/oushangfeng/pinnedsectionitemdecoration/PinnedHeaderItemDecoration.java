// Replacement for PinnedSectionItemDecoration (not served): draws the current section's header row (the nearest row
// of the given view type above the first visible row) over the top of the list, pushed up by the next header.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeaderType;
    private RecyclerView.ViewHolder mHeaderHolder;
    private RecyclerView.Adapter mHeaderAdapter;
    private int mHeaderPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.mType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mHeaderType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        if (mHeaderHolder == null || mHeaderAdapter != adapter) {
            mHeaderHolder = adapter.createViewHolder(parent, mHeaderType);
            mHeaderAdapter = adapter;
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        View header = mHeaderHolder.itemView;
        if (headerPosition != mHeaderPosition || header.isLayoutRequested()) {
            adapter.onBindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }

        // The next header below pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mHeaderType) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }

        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        // The header is only drawn and never attached, so touches fall through to the rows below
        // it; the library can instead deliver taps on the pinned header to a click listener.
        header.draw(c);
        c.restoreToCount(save);
    }

    /**
     * Takes only the header view type; the library's Builder also sets click ids, a header click
     * listener and a divider for the pinned header, none of which exist here.
     */
    public static class Builder {
        private final int mType;

        public Builder(int type) {
            mType = type;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
