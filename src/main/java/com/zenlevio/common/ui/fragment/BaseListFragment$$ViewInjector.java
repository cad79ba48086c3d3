/*
 * Binds the empty-state frame, recycler view and swipe-refresh layout of a BaseListFragment by id,
 * and clears the same three fields again on reset.
 */
package com.zenlevio.common.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class BaseListFragment$$ViewInjector<T extends BaseListFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target,
                       Object source) {
        View view;
        // Each view is looked up as required and then cast to the target field's type. The quoted
        // text names the field in the error raised when its view is missing.
        view = finder.findRequiredView(source, R.id.empty_frame, "field 'mFrameempty'");
        target.mFrameempty = finder.castView(view, R.id.empty_frame,
                "field 'mFrameempty'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView,
                "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'");
    }

    @Override
    public void reset(final T target) {
        // Clearing the fields lets the fragment drop its references to the destroyed views.
        target.mFrameempty = null;
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
