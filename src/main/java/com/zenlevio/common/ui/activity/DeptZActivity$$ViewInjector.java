/*
 * Binds DeptZActivity's list for ButterKnife: inject finds the required view with id recyclerView
 * in the source, casts it to RecyclerView and stores it in mRecyclerView, and reset sets that
 * field back to null.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class DeptZActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.DeptZActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
