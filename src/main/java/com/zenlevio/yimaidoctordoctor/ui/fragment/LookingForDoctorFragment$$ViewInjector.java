/*
 * Binds the looking-for-doctor screen's views to its fragment. inject looks up six views by
 * resource id and stores them in the fragment's fields. It also attaches click listeners to twelve
 * views, and every listener forwards to the fragment's single onClick, which tells the views apart
 * by id. reset nulls the six view fields again.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaidoctordoctor.R;

public class LookingForDoctorFragment$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.fragment.LookingForDoctorFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for each id. findRequiredView fails instead of returning null
   * when an id is absent, and the quoted description names the field or method so the failure
   * shows which binding broke.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field binding is a pair of calls: findRequiredView locates the view, then castView
    // converts it to the field's declared type (TextView here) under the same id and description.
    view = finder.findRequiredView(source, R.id.text_city, "field 'mCityTextView'");
    target.mCityTextView = finder.castView(view, R.id.text_city, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.text_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = finder.castView(view, R.id.text_hospital, "field 'mHospitalTextView'");
    view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
    target.mDeptTextView = finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
    view = finder.findRequiredView(source, R.id.text_keywords, "field 'mKeywordsTextView'");
    target.mKeywordsTextView = finder.castView(view, R.id.text_keywords, "field 'mKeywordsTextView'");
    view = finder.findRequiredView(source, R.id.look_doctor_gifts_number, "field 'mGiftsTextView'");
    target.mGiftsTextView = finder.castView(view, R.id.look_doctor_gifts_number, "field 'mGiftsTextView'");
    // cancel_key is the only view that is both stored in a field and given a click listener, so
    // its description names both, and the same view variable is reused for the listener below.
    view = finder.findRequiredView(source, R.id.cancel_key, "field 'cancelKeyImageView' and method 'onClick'");
    target.cancelKeyImageView = finder.castView(view, R.id.cancel_key, "field 'cancelKeyImageView'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not act twice. Each listener passes the clicked view on, so the fragment's onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views are only click targets and are not kept in fields, so the fragment
    // has no reference to them after inject.
    view = finder.findRequiredView(source, R.id.container_select_city, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_select_hospital, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_select_dept, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_input_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_looking_for_doctor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_contacts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_reservation_management, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_mall, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_my_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_my_gift, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_main_announcement_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mCityTextView = null;
    target.mHospitalTextView = null;
    target.mDeptTextView = null;
    target.mKeywordsTextView = null;
    target.mGiftsTextView = null;
    target.cancelKeyImageView = null;
  }
}
