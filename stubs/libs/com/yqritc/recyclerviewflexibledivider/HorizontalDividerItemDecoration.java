// Stands in for the flexible divider library's row divider (com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px grey line under each row; under the last row only with showLastDivider().
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final boolean mShowLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        // This stub always paints a fixed 1px grey line. The library's builder, unless a colour,
        // size or drawable is set on it, uses the theme's list divider drawable, read through the
        // context that this stub's Builder ignores.
        mPaint.setColor(0xFFDDDDDD);
        mShowLastDivider = builder.mShowLastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                        + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + 1, mPaint);
            }
        }
    }

    public static class Builder {
        private boolean mShowLastDivider;

        public Builder(Context context) {
        }

        public Builder showLastDivider() {
            mShowLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
