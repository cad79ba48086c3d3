package com.zenlevio.common.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the item in the middle row is the selected one. After a scroll it snaps to
 * the nearest item and tells the listener.
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = 0xff0288ce;
    private static final int COLOR_NORMAL = 0xffbbbbbb;

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    private final int mItemHeight;
    /** Rows shown above and below the selected one. */
    private int mOffset = 1;
    /** Index in mItems of the item in the middle row. */
    private int mSelectedIndex;
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Set it before setItems, which adds that many blank rows at both ends so that the first and
     * last items can reach the middle.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mSelectedIndex = Math.min(mSelectedIndex, Math.max(mItems.size() - 1, 0));
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        for (String item : items) {
            mContainer.addView(createItemView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        refreshItemViews();
    }

    /**
     * Selects the item at once (getSeletedItem returns it straight away) and scrolls it into the
     * middle row. The listener is not called.
     */
    public void setSeletion(int position) {
        mSelectedIndex = position;
        refreshItemViews();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, mSelectedIndex * mItemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItems.isEmpty()) {
            return;
        }
        int index = Math.min(Math.max(Math.round((float) t / mItemHeight), 0), mItems.size() - 1);
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            refreshItemViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            postDelayed(mSettleTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Waits until a fling has stopped, then snaps to the selected item and reports it.
     */
    private final Runnable mSettleTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != mLastScrollY) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (mItems.isEmpty()) {
                return;
            }
            smoothScrollTo(0, mSelectedIndex * mItemHeight);
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(mSelectedIndex, getSeletedItem());
            }
        }
    };

    private TextView createItemView(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setSingleLine(true);
        view.setText(text);
        return view;
    }

    private void refreshItemViews() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i - mOffset == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Override onSelected; selectedIndex is the index in the list given to setItems.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
