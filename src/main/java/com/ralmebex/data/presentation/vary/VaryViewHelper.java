/*
 * Remembers one original view and puts replacement views in its place. The parent, index and
 * layout params are read on the first showLayout and reused for every swap, and restoreView swaps
 * the original back. mCurrentView tracks which view is shown.
 */
package com.ralmebex.data.presentation.vary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view for another in the same slot of its parent (same index and layout params).
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View mView;
    private ViewGroup mParentView;
    private int mViewIndex;
    private ViewGroup.LayoutParams mParams;
    private View mCurrentView;

    public VaryViewHelper(View view) {
        mView = view;
        mCurrentView = view;
    }

    /**
     * The slot is taken on first use, when the view sits in its layout.
     */
    private void init() {
        // Precondition: the view must already have a ViewGroup parent here, or the cast or
        // indexOfChild fails.
        mParams = mView.getLayoutParams();
        mParentView = (ViewGroup) mView.getParent();
        mViewIndex = mParentView.indexOfChild(mView);
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public View getCurrentLayout() {
        return mCurrentView;
    }

    @Override
    public void restoreView() {
        showLayout(mView);
    }

    @Override
    public void showLayout(View view) {
        if (mParentView == null) {
            init();
        }
        mCurrentView = view;
        // If the slot already holds this view, there is nothing to do. A View can have only one
        // parent, so the view is first detached from wherever it sits.
        if (mParentView.getChildAt(mViewIndex) != view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            mParentView.removeViewAt(mViewIndex);
            mParentView.addView(view, mViewIndex, mParams);
        }
    }

    @Override
    public void showLayout(int layoutId) {
        showLayout(inflate(layoutId));
    }

    @Override
    public View inflate(int layoutId) {
        // With no root, the layout's own root params are dropped; showLayout supplies the original
        // view's params instead.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    @Override
    public View getView() {
        return mView;
    }
}
