/*
 * Draws the de_search_letters array in equal rows down the view and maps a touch's y position to
 * one of those rows. On each touch it sets the overlay TextView to that letter and asks the list's
 * adapter, as a SectionIndexer, for the first position of the letter's first char, then scrolls
 * the LinearLayoutManager there; lifting the finger hides the overlay. setListView and setTextView
 * must be called before the first touch.
 */
package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenlevio.common.R;

/**
 * Column of the contact list's index letters. Touching a letter shows it in the overlay text and
 * scrolls the list to the first row under it; the list's adapter must be a SectionIndexer.
 */
public class SideBar extends View {
    private String[] mLetters;
    private Paint mPaint;
    private RecyclerView mListView;
    private TextView mTextView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetters = getResources().getStringArray(R.array.de_search_letters);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(RecyclerView listView) {
        mListView = listView;
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the view's height.
        float rowHeight = (float) getHeight() / mLetters.length;
        // Centres the text in its row: ascent is negative, so with rowHeight 40, ascent -11 and
        // descent 3 the baseline sits (40 + 11 - 3) / 2 = 24 below the row top.
        float baseline = (rowHeight - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < mLetters.length; i++) {
            canvas.drawText(mLetters[i], getWidth() / 2f, rowHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling only hides the overlay; the list stays where it was scrolled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTextView.setVisibility(View.INVISIBLE);
            return true;
        }
        // A finger above or below the column picks the first or last letter.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        // With 27 letters on a 540-pixel column, y 100 gives 100 / 540 * 27 = 5, so index 5; y 600
        // gives 30, clamped to 26.
        String letter = mLetters[Math.max(0, Math.min(mLetters.length - 1, index))];
        mTextView.setText(letter);
        mTextView.setVisibility(View.VISIBLE);
        // The letter's first char is passed as the section; -1 means no row for it, and then the
        // list does not move.
        int position = ((SectionIndexer) mListView.getAdapter()).getPositionForSection(letter.charAt(0));
        if (position != -1) {
            ((LinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        // Consuming every event, the first touch included, keeps the gesture's later moves coming
        // to this view.
        return true;
    }
}
