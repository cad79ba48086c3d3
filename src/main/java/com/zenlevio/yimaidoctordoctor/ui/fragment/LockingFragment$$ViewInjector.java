/*
 * Binds the locking fragment's layout to its fields and click handler. inject looks up seven views
 * by id, casts them into the fragment's fields, and then attaches one debounced click listener to
 * each of ten other ids, all forwarding to the fragment's single onClick. reset later nulls the
 * seven fields. inject must run after the layout exists, because each lookup is required and fails
 * if its id is absent.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.ui.widget.CircleFlowIndicator;
import com.zenlevio.common.ui.widget.ViewFlow;
import com.zenlevio.yimaidoctordoctor.R;

public class LockingFragment$$ViewInjector<T extends LockingFragment> implements ButterKnife.Injector<T> {
  /**
   * Looks up each required view in source by id. The quoted text names the field or method that
   * needs it, so a missing id fails with a message pointing at that member. The cast target is
   * inferred from the field's declared type, so a layout view of the wrong class fails here rather
   * than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast into the fragment field; the view variable is reused for
    // every id.
    view = finder.findRequiredView(source, R.id.viewflow, "field 'mViewFlow'");
    target.mViewFlow = finder.castView(view, R.id.viewflow, "field 'mViewFlow'");
    view = finder.findRequiredView(source, R.id.main_notice, "field 'main_notice'");
    target.main_notice = finder.castView(view, R.id.main_notice, "field 'main_notice'");
    view = finder.findRequiredView(source, R.id.viewflowindic, "field 'mFlowIndicator'");
    target.mFlowIndicator = finder.castView(view, R.id.viewflowindic, "field 'mFlowIndicator'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.listViewDoctor, "field 'listViewDoctor'");
    target.listViewDoctor = finder.castView(view, R.id.listViewDoctor, "field 'listViewDoctor'");
    view = finder.findRequiredView(source, R.id.linear_special_list, "field 'linearLayoutSpecialList'");
    target.linearLayoutSpecialList = finder.castView(view, R.id.linear_special_list, "field 'linearLayoutSpecialList'");
    view = finder.findRequiredView(source, R.id.linear_doctor_list, "field 'linearLayoutDoctorList'");
    target.linearLayoutDoctorList = finder.castView(view, R.id.linear_doctor_list, "field 'linearLayoutDoctorList'");
    // From here on, views are only given click listeners and are not stored, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the clicked view so the fragment's switch on its id picks the action; target
          // is final because every anonymous listener captures it.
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
    view = finder.findRequiredView(source, R.id.container_main_pay_for_doctor, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.see_all_pay_for_doctor, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.container_main_special_order, "method 'onClick'");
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
   * Drops the fragment's references to the seven bound views so they are not held after the view
   * is torn down; listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mViewFlow = null;
    target.main_notice = null;
    target.mFlowIndicator = null;
    target.listView = null;
    target.listViewDoctor = null;
    target.linearLayoutSpecialList = null;
    target.linearLayoutDoctorList = null;
  }
}
