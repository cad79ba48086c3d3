/*
 * Binds the payment-page activity's fields to views in its layout, and routes clicks on the pay
 * and cancel-order containers to its onClick. inject looks up each view by id and stores it in the
 * matching field; reset later clears those fields. Each lookup names its target field or method so
 * that a missing view or wrong type can be traced to the declaration that needs it.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * The bound type is generic, so subclasses of WaitForPaymentActivity can reuse it; only fields
 * declared on WaitForPaymentActivity are touched.
 */
public class WaitForPaymentActivity$$ViewInjector<T extends WaitForPaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, and finder decides how the search is done.
   * findRequiredView throws if an id is absent, so every id listed here must exist in the inflated
   * layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pattern for each field is find, then castView to the field's declared type; castView
    // throws if the view's class does not match, for example a LinearLayout id bound to a TextView
    // field.
    view = finder.findRequiredView(source, R.id.text_order_type, "field 'mOrderTypeText'");
    target.mOrderTypeText = finder.castView(view, R.id.text_order_type, "field 'mOrderTypeText'");
    view = finder.findRequiredView(source, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    target.mOrderTotalMoneyText = finder.castView(view, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    view = finder.findRequiredView(source, R.id.text_order_time, "field 'mOrderTimeText'");
    target.mOrderTimeText = finder.castView(view, R.id.text_order_time, "field 'mOrderTimeText'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressEdit'");
    target.mAddressEdit = finder.castView(view, R.id.edit_address, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, R.id.edit_time, "field 'mTimeTypeEdit'");
    target.mTimeTypeEdit = finder.castView(view, R.id.edit_time, "field 'mTimeTypeEdit'");
    view = finder.findRequiredView(source, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    target.linearLayoutUse = finder.castView(view, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    view = finder.findRequiredView(source, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    target.linearLayoutSend = finder.castView(view, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    view = finder.findRequiredView(source, R.id.text_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.text_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mOrderNameEdit'");
    target.mOrderNameEdit = finder.castView(view, R.id.edit_name, "field 'mOrderNameEdit'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    target.mOrderPhoneEdit = finder.castView(view, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    view = finder.findRequiredView(source, R.id.text_payment, "field 'mGoodsMoneyText'");
    target.mGoodsMoneyText = finder.castView(view, R.id.text_payment, "field 'mGoodsMoneyText'");
    view = finder.findRequiredView(source, R.id.act_money, "field 'mActMoneyText'");
    target.mActMoneyText = finder.castView(view, R.id.act_money, "field 'mActMoneyText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // Both click targets call the same onClick, which tells them apart by view.getId(), so adding
    // a third target needs a new case there too.
    view = finder.findRequiredView(source, R.id.container_pay, "method 'onClick'");
    // DebouncingOnClickListener drops a quick repeat tap, so a double tap on pay does not start
    // the recharge screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_cancel_order, "method 'onClick'");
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
   * Only the view fields are nulled, so the activity no longer holds those views; the click
   * listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mOrderTypeText = null;
    target.mOrderTotalMoneyText = null;
    target.mOrderTimeText = null;
    target.mAddressEdit = null;
    target.mTimeTypeEdit = null;
    target.linearLayoutUse = null;
    target.linearLayoutSend = null;
    target.mPersonName = null;
    target.mOrderNameEdit = null;
    target.mOrderPhoneEdit = null;
    target.mGoodsMoneyText = null;
    target.mActMoneyText = null;
    target.mListView = null;
  }
}
