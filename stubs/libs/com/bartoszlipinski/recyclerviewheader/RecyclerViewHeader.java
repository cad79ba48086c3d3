// Stands in for the RecyclerViewHeader library's list header (com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader).
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header laid over the top of a RecyclerView: the list's first row is pushed down by the
 * header's height, and the header scrolls away with the rows.
 */
public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * headerAlreadyAligned: the layout already places the header over the list's top, the only
     * arrangement this stand-in supports.
     */
    public void attachTo(final RecyclerView recycler, boolean headerAlreadyAligned) {
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    recycler.post(new Runnable() {
                        @Override
                        public void run() {
                            recycler.invalidateItemDecorations();
                        }
                    });
                }
            }
        });
    }
}
