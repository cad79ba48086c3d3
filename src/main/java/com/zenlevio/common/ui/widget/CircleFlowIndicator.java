package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per item of its ViewFlow, the current one filled darker. With a looping
 * adapter the position is taken modulo the item count.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private float mRadius;
    private Paint mActivePaint;
    private Paint mInactivePaint;
    private ViewFlow mViewFlow;
    private int mCurrent;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mActivePaint.setColor(Color.DKGRAY);
        mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInactivePaint.setColor(Color.LTGRAY);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // The dots move only when the flow settles on another item (onSwitched).
    }

    @Override
    public void onSwitched(View view, int position) {
        mCurrent = position;
        invalidate();
    }

    /**
     * Stops the flow's auto-advance timer, e.g. when the view goes away.
     */
    public void cancleTimer() {
        if (mViewFlow != null) {
            mViewFlow.stopAutoFlowTimer();
        }
    }

    private int getCount() {
        return mViewFlow == null ? 0 : mViewFlow.getViewsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots are 2 radii wide with 1 radius between them.
        int count = getCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, 3 * count - 1) * mRadius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getPaddingLeft() + mRadius * (1 + 3 * i), getPaddingTop() + mRadius, mRadius,
                    i == mCurrent % count ? mActivePaint : mInactivePaint);
        }
    }
}
