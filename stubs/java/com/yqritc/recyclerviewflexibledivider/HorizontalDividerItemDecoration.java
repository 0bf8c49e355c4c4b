// Replacement for RecyclerView-FlexibleDivider (not served): a gap of the given size under each row but the last,
// painted in the given colour (or the theme's list divider when no colour is set).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint;
    private final Drawable mDrawable;

    private HorizontalDividerItemDecoration(Builder builder) {
        if (builder.mColorSet) {
            mPaint = new Paint();
            mPaint.setColor(builder.mColor);
            mDrawable = null;
        } else {
            mPaint = null;
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDrawable = a.getDrawable(0);
            a.recycle();
        }
        if (builder.mSize >= 0) {
            mSize = builder.mSize;
        } else if (mDrawable != null && mDrawable.getIntrinsicHeight() > 0) {
            mSize = mDrawable.getIntrinsicHeight();
        } else {
            mSize = 2;
        }
    }

    /** True for rows in the last line (the last row, or the last span group of a grid). */
    private static boolean isLastLine(RecyclerView parent, int position) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int spans = glm.getSpanCount();
            return lookup.getSpanGroupIndex(position, spans) == lookup.getSpanGroupIndex(count - 1, spans);
        }
        return position == count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLastLine(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLastLine(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin + (int) child.getTranslationX();
            int right = child.getRight() + lp.rightMargin + (int) child.getTranslationX();
            int top = child.getBottom() + lp.bottomMargin + (int) child.getTranslationY();
            int bottom = top + mSize;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            } else if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
        }
    }

    /**
     * Offers only colour and size; the library's Builder also sets margins, a drawable, a
     * visibility provider and showLastDivider, none of which can be set here, so the last line
     * never gets a divider.
     */
    public static class Builder {
        private final Context mContext;
        private int mColor;
        private boolean mColorSet;
        private int mSize = -1;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            mColorSet = true;
            return this;
        }

        /** Divider height in pixels. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
