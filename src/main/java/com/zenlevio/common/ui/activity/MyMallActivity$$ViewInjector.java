/*
 * Binds the order-detail screen's layout to its fields and click handler. inject looks up each
 * required view in source by resource ID, casts it to the field's type and stores it on target. It
 * then wires nine buttons so that each forwards its click to target.onClick, which tells them
 * apart by view ID. reset undoes only the field half by nulling every stored reference, and the
 * listeners stay attached to the views. inject must run after the layout exists in source.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * Generic over T, so the same binder serves MyMallActivity and any subclass. It assigns the
 * activity's package-private fields directly, which only code in the same package can do.
 */
public class MyMallActivity$$ViewInjector<T extends MyMallActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it. finder decides where
   * views are searched, so source may be an activity, a view or a dialog, depending on the Finder
   * passed in.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of statements overwrites it
    // before use, so nothing carries over between bindings.
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent from
    // source. A layout that drops any of these IDs therefore breaks the screen at inject time
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.linearLayout_refund, "field 'linearLayoutRefund'");
    // castView fails with the same description if the found view is not of the requested type, so
    // each field's declared type must match the widget in the layout.
    target.linearLayoutRefund = (LinearLayout) finder.castView(view, R.id.linearLayout_refund, "field 'linearLayoutRefund'");
    view = finder.findRequiredView(source, R.id.linearLayout_finish_refund, "field 'linearLayoutFinishRefund'");
    target.linearLayoutFinishRefund = (LinearLayout) finder.castView(view, R.id.linearLayout_finish_refund, "field 'linearLayoutFinishRefund'");
    view = finder.findRequiredView(source, R.id.linearLayout_cancel, "field 'linearLayoutCancel'");
    target.linearLayoutCancel = (LinearLayout) finder.castView(view, R.id.linearLayout_cancel, "field 'linearLayoutCancel'");
    view = finder.findRequiredView(source, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
    target.linearLayoutFinish = (LinearLayout) finder.castView(view, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
    view = finder.findRequiredView(source, R.id.linearLayout_not_finish, "field 'linearLayoutNotFinish'");
    target.linearLayoutNotFinish = (LinearLayout) finder.castView(view, R.id.linearLayout_not_finish, "field 'linearLayoutNotFinish'");
    view = finder.findRequiredView(source, R.id.linearLayout_finish_denied, "field 'linearLayoutFinishDenied'");
    target.linearLayoutFinishDenied = (LinearLayout) finder.castView(view, R.id.linearLayout_finish_denied, "field 'linearLayoutFinishDenied'");
    view = finder.findRequiredView(source, R.id.text_order_type, "field 'mOrderTypeText'");
    target.mOrderTypeText = (TextView) finder.castView(view, R.id.text_order_type, "field 'mOrderTypeText'");
    view = finder.findRequiredView(source, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    target.mOrderTotalMoneyText = (TextView) finder.castView(view, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    view = finder.findRequiredView(source, R.id.text_order_time, "field 'mOrderTimeText'");
    target.mOrderTimeText = (TextView) finder.castView(view, R.id.text_order_time, "field 'mOrderTimeText'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressEdit'");
    // edit_address is bound as a TextView, so the widget in the layout may be a TextView or any
    // subclass of it, such as EditText.
    target.mAddressEdit = (TextView) finder.castView(view, R.id.edit_address, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, R.id.edit_time, "field 'mTimeTypeEdit'");
    target.mTimeTypeEdit = (TextView) finder.castView(view, R.id.edit_time, "field 'mTimeTypeEdit'");
    view = finder.findRequiredView(source, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    target.linearLayoutUse = (LinearLayout) finder.castView(view, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    view = finder.findRequiredView(source, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    target.linearLayoutSend = (LinearLayout) finder.castView(view, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    view = finder.findRequiredView(source, R.id.text_person_name, "field 'mPersonName'");
    target.mPersonName = (TextView) finder.castView(view, R.id.text_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.text_goods_total, "field 'mGoodsTotalText'");
    target.mGoodsTotalText = (TextView) finder.castView(view, R.id.text_goods_total, "field 'mGoodsTotalText'");
    view = finder.findRequiredView(source, R.id.actual_handing_over, "field 'mActualHandText'");
    target.mActualHandText = (TextView) finder.castView(view, R.id.actual_handing_over, "field 'mActualHandText'");
    view = finder.findRequiredView(source, R.id.text_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = (TextView) finder.castView(view, R.id.text_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'mOrderStatusText'");
    target.mOrderStatusText = (TextView) finder.castView(view, R.id.text_order_status, "field 'mOrderStatusText'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mOrderNameEdit'");
    target.mOrderNameEdit = (TextView) finder.castView(view, R.id.edit_name, "field 'mOrderNameEdit'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    target.mOrderPhoneEdit = (TextView) finder.castView(view, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    // The list is bound like any other field here; the activity attaches its adapter later, once
    // the order's goods have arrived.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.cancel_type_fragment, "field 'cancelTypeFragmentLayout'");
    target.cancelTypeFragmentLayout = (FrameLayout) finder.castView(view, R.id.cancel_type_fragment, "field 'cancelTypeFragmentLayout'");
    // The description says method rather than field because this view is not stored on target; it
    // is looked up only to receive a listener.
    view = finder.findRequiredView(source, R.id.mall_order_purchase_again_finish, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is accepted, so a fast double tap does not fire, for example, two refund requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every button funnels into the one onClick method. A new button needs both a binding here
        // and a case in the activity's switch on view ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_cancel_not_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_pay_not_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_purchase_again_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_denied, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_cancel_finish_denied, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_refund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_finish_refund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_order_purchase_again_finish_refund, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds view references. The
   * nine buttons keep their listeners, and those listeners still point at target.
   */
  @Override public void reset(T target) {
    target.linearLayoutRefund = null;
    target.linearLayoutFinishRefund = null;
    target.linearLayoutCancel = null;
    target.linearLayoutFinish = null;
    target.linearLayoutNotFinish = null;
    target.linearLayoutFinishDenied = null;
    target.mOrderTypeText = null;
    target.mOrderTotalMoneyText = null;
    target.mOrderTimeText = null;
    target.mAddressEdit = null;
    target.mTimeTypeEdit = null;
    target.linearLayoutUse = null;
    target.linearLayoutSend = null;
    target.mPersonName = null;
    target.mGoodsTotalText = null;
    target.mActualHandText = null;
    target.mOrderIdText = null;
    target.mOrderStatusText = null;
    target.mOrderNameEdit = null;
    target.mOrderPhoneEdit = null;
    target.mListView = null;
    target.cancelTypeFragmentLayout = null;
  }
}
