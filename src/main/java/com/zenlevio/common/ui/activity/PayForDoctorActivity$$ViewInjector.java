/*
 * Binds PayForDoctorActivity's list, refresh, keyword, region and classified-search views by id
 * and wires their clicks. inject looks up each required view and casts it into its field. On three
 * ids it attaches a debouncing click listener that passes the tapped view to the activity's
 * OnClick, which then branches on the view's id. reset clears the six fields.
 */
package com.zenlevio.common.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class PayForDoctorActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.PayForDoctorActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.main_tab1, "field 'mainTab1TV' and method 'OnClick'");
    target.mainTab1TV = finder.castView(view, R.id.main_tab1, "field 'mainTab1TV'");
    // The listener goes on the same view that was just stored in mainTab1TV, so that label also
    // acts as the button that opens the region popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_keywords, "field 'editTextKeyWords'");
    target.editTextKeyWords = finder.castView(view, R.id.text_keywords, "field 'editTextKeyWords'");
    view = finder.findRequiredView(source, R.id.classified_search, "field 'classifiedSearchTextView' and method 'OnClick'");
    target.classifiedSearchTextView = finder.castView(view, R.id.classified_search, "field 'classifiedSearchTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.classified_search_jianbian, "field 'classifiedSearchImageView'");
    target.classifiedSearchImageView = finder.castView(view, R.id.classified_search_jianbian, "field 'classifiedSearchImageView'");
    // This view is fetched only to attach the click listener, and no field keeps it, so reset has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.pay_for_doctor_search, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here, so the listeners set in inject stay on their views and still
   * capture the target.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.mainTab1TV = null;
    target.editTextKeyWords = null;
    target.classifiedSearchTextView = null;
    target.classifiedSearchImageView = null;
  }
}
