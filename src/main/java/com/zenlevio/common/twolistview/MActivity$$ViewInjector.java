/*
 * Looks up the recycler view and the swipe refresh layout of an MActivity by resource id and
 * stores them in its fields; reset clears both references again.
 */
package com.zenlevio.common.twolistview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MActivity$$ViewInjector<T extends MActivity> implements ButterKnife.Injector<T> {
  /**
   * Both lookups are required, so a layout lacking either id fails here, with the quoted field
   * name in the message, before any cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
