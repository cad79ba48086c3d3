/*
 * Binds the recycler view and the empty-state frame of a BaseListActivity by id and nulls both on
 * reset. A missing id makes inject fail with the quoted field name.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class BaseListActivity$$ViewInjector<T extends BaseListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The empty-state frame is required too, so the layout must contain empty_frame.
    view = finder.findRequiredView(source, R.id.empty_frame, "field 'mFrameempty'");
    target.mFrameempty = finder.castView(view, R.id.empty_frame, "field 'mFrameempty'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mFrameempty = null;
  }
}
