/*
 * Binds the activity's recyclerView view into mRecyclerView when ButterKnife injects, and fails if
 * the layout lacks that id. reset sets the field back to null.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class BasePresentRecordListActivity$$ViewInjector<T extends BasePresentRecordListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  /**
   * Only the field reference is cleared; the view itself is left as it is.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
