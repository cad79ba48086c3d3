/*
 * Shows an adapter one item per screen width in a horizontal strip and moves through it by
 * scrolling that strip. A drag scrolls the strip by hand, and on release snapToScreen starts a
 * Scroller animation towards a child. When computeScroll sees that animation end on a different
 * child, it shifts mCurrentAdapterIndex by the difference, and resetViews reloads the children
 * around the new index and jumps back without animation. The auto-flow runnable uses the same snap
 * path. A touch pauses it and endTouch restarts it. The indicator hears about every scroll change
 * and every reload.
 */
package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Shows one adapter item at a time, swiped sideways or advanced by its auto-flow timer. Only the
 * current item and its two neighbours are loaded, side by side; mCurrentScreen is the current
 * one's place among them.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Pixels per second, because the tracker's velocity is computed with a unit of 1000 ms. A
     * release faster than this in either direction moves one child that way.
     */
    private static final int SNAP_VELOCITY = 1000;

    private Scroller mScroller;
    /**
     * Obtained on the first touch event that reaches onTouchEvent and recycled at up or cancel, so
     * each gesture starts with an empty history.
     */
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    /**
     * Last x position used; each drag step scrolls by the distance moved since this value.
     */
    private float mLastMotionX;
    /**
     * Set once a move passes the touch slop. onInterceptTouchEvent returns it, so from then on the
     * gesture is taken from the children.
     */
    private boolean mDragging;

    private Adapter mAdapter;
    private int mCurrentAdapterIndex;
    private int mCurrentScreen;
    /**
     * Child the running snap ends on. It equals mCurrentScreen while idle, and computeScroll
     * treats a difference as a finished switch.
     */
    private int mNextScreen;
    /**
     * The number of real items, for the indicator: a looping adapter reports far more.
     */
    private int mSideBuffer;
    private FlowIndicator mIndicator;

    /**
     * Milliseconds between automatic advances.
     */
    private long mTimeSpan = 3000;
    private boolean mAutoFlow;
    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // On the last adapter item there is no next child, so the target is clamped to the
            // current one: nothing moves, but the timer keeps running.
            snapToScreen(mCurrentScreen + 1);
            // Reposts itself, so it repeats every mTimeSpan until removeCallbacks takes it off the
            // queue.
            postDelayed(this, mTimeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts at its first item.
        mCurrentAdapterIndex = 0;
        resetViews();
    }

    @Override
    public View getSelectedView() {
        return getChildAt(mCurrentScreen);
    }

    @Override
    public void setSelection(int position) {
        // Ending the snap here matters: resetViews sets mNextScreen back to mCurrentScreen, so
        // computeScroll will not also apply the old snap's shift.
        mScroller.forceFinished(true);
        mCurrentAdapterIndex = position;
        resetViews();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    public int getViewsCount() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        mIndicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing first leaves a single pending run, so repeated calls do not stack timers.
        removeCallbacks(mAutoFlowRunnable);
        postDelayed(mAutoFlowRunnable, mTimeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        removeCallbacks(mAutoFlowRunnable);
    }

    /**
     * Loads the views around mCurrentAdapterIndex again, reusing the old ones.
     */
    private void resetViews() {
        // Old children go back to the adapter as convertViews, in order, for reuse.
        ArrayList<View> recycled = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        // With 5 items, index 0 gives first 0 and last 1, so mCurrentScreen is 0. Index 4 gives
        // first 3 and last 4, so mCurrentScreen is 1. A null adapter gives last -1, and no child
        // is loaded.
        int first = Math.max(0, mCurrentAdapterIndex - 1);
        int last = mAdapter == null ? -1 : Math.min(mAdapter.getCount() - 1, mCurrentAdapterIndex + 1);
        for (int position = first; position <= last; position++) {
            View child = mAdapter.getView(position, recycled.isEmpty() ? null : recycled.remove(0), this);
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams()
                    : generateDefaultLayoutParams(), true);
        }
        mCurrentScreen = mCurrentAdapterIndex - first;
        mNextScreen = mCurrentScreen;
        // Before the first layout the width is 0; onLayout scrolls to the right place once sizes
        // are known.
        scrollTo(mCurrentScreen * getWidth(), 0);
        requestLayout();
        if (mIndicator != null) {
            // Reported on every reload, including setAdapter and setSelection, not only after
            // swipes.
            mIndicator.onSwitched(getSelectedView(), mCurrentAdapterIndex);
        }
    }

    private void snapToScreen(int screen) {
        // Clamps the target to an existing child, so a fling past either end stays on the edge
        // child.
        mNextScreen = Math.max(0, Math.min(getChildCount() - 1, screen));
        // Measured from the current scroll, so a snap started mid-drag continues from there. With
        // width 400, scrollX 520 and target 1, delta is -120.
        int delta = mNextScreen * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Requests further frames until the Scroller reports it has finished.
            postInvalidate();
        } else if (mNextScreen != mCurrentScreen) {
            // With mCurrentScreen 1 and mNextScreen 2 the index grows by one, and resetViews
            // re-centres on it.
            mCurrentAdapterIndex += mNextScreen - mCurrentScreen;
            resetViews();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child gets exactly this view's size, so each one fills one screen.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
        }
        // Skipped while a snap runs, so a layout pass does not cut the animation short.
        if (mScroller.isFinished()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                // Touching pauses auto-flow. endTouch decides whether to restart it.
                removeCallbacks(mAutoFlowRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                removeCallbacks(mAutoFlowRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here, when no child took the down event and the gesture
                // came straight to this view.
                if (!mDragging && Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                if (mDragging) {
                    // Scroll stays within 0 to the last child's left edge, e.g. 0..800 for 3
                    // children of width 400.
                    int max = Math.max(0, (getChildCount() - 1) * getWidth());
                    // A finger moving left lowers x and raises the scroll, bringing the next child
                    // in.
                    int x = getScrollX() + (int) (mLastMotionX - ev.getX());
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // A fling goes to the neighbour it points at, a slow drag to the nearest screen.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    // Positive x velocity means the finger moved right, towards the previous
                    // child.
                    if (velocity > SNAP_VELOCITY) {
                        snapToScreen(mCurrentScreen - 1);
                    } else if (velocity < -SNAP_VELOCITY) {
                        snapToScreen(mCurrentScreen + 1);
                    } else if (getWidth() > 0) {
                        // Rounds to the nearest child. With width 400 and scrollX 620, (620 + 200)
                        // / 400 = 2.
                        snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                endTouch();
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture, taps
        // included.
        return true;
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastMotionX = x;
        // Keeps an enclosing scrolling parent from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void endTouch() {
        mDragging = false;
        // Restarting waits a full mTimeSpan after the finger lifts.
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }
}
