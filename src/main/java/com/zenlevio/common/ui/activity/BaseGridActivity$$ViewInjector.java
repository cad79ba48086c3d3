/*
 * Binds the views of a BaseGridActivity by id and releases them again. inject finds each required
 * view in the source and casts it into the matching target field. It also sends clicks on the cart
 * and order frames to the target's onClick. reset nulls the same five fields, so the activity
 * keeps no views after teardown.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.zenlevio.common.R;

public class BaseGridActivity$$ViewInjector<T extends BaseGridActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the content the activity has set.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.header, "field 'mRecyclerViewHeader'");
    target.mRecyclerViewHeader = finder.castView(view, R.id.header, "field 'mRecyclerViewHeader'");
    view = finder.findRequiredView(source, R.id.my_cart, "field 'cartF' and method 'onClick'");
    target.cartF = finder.castView(view, R.id.my_cart, "field 'cartF'");
    // The debouncing listener ignores further clicks until its re-enable is posted to the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_order, "field 'orderF' and method 'onClick'");
    target.orderF = finder.castView(view, R.id.my_order, "field 'orderF'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // icon1 is looked up by a platform id, not one from the app's own R class.
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, android.R.id.icon1, "field 'icon1'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRecyclerViewHeader = null;
    target.cartF = null;
    target.orderF = null;
    target.icon1 = null;
  }
}
