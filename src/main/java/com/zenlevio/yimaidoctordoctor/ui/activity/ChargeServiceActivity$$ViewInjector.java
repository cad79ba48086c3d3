/*
 * Binds the list screen's recycler view, swipe-refresh layout and add button into the target, and
 * routes clicks on the add button to target.OnClick through a debouncing listener. Lookups throw,
 * naming the field, when an id is missing. reset clears the three fields but leaves the listener
 * on the view.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaidoctordoctor.R;

public class ChargeServiceActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.ChargeServiceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.save_add_special, "field 'textViewSaveAddSpecial' and method 'OnClick'");
        target.textViewSaveAddSpecial = finder.castView(view, R.id.save_add_special, "field 'textViewSaveAddSpecial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.textViewSaveAddSpecial = null;
    }
}
