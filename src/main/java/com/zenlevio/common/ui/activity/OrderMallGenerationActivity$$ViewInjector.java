/*
 * Binds the order screen's views from the layout into the activity's fields and sends clicks on
 * five views to the activity's one onClick method. inject looks up each id with findRequiredView,
 * casts the view to the field's declared type and assigns it. reset clears those fields again.
 * Every click goes through a DebouncingOnClickListener, so a click that comes in before the
 * listener re-arms is ignored. inject needs the layout already in place, because each lookup is
 * required and fails when the id is absent.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class OrderMallGenerationActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.OrderMallGenerationActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field or method it serves, and it
   * appears in the exception message when the view is not found or has the wrong type.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view variable, so a listener set after a lookup always
    // attaches to the view just found.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    target.linearLayoutSend = finder.castView(view, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    view = finder.findRequiredView(source, R.id.linearLayout_use_myself, "field 'linearLayoutUseMyself'");
    target.linearLayoutUseMyself = finder.castView(view, R.id.linearLayout_use_myself, "field 'linearLayoutUseMyself'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mOrderAddressEdit'");
    target.mOrderAddressEdit = finder.castView(view, R.id.edit_address, "field 'mOrderAddressEdit'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mOrderNameEdit'");
    target.mOrderNameEdit = finder.castView(view, R.id.edit_name, "field 'mOrderNameEdit'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    target.mOrderPhoneEdit = finder.castView(view, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    view = finder.findRequiredView(source, R.id.text_order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.text_order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.order_radio_send_person, "field 'sendRadio'");
    target.sendRadio = finder.castView(view, R.id.order_radio_send_person, "field 'sendRadio'");
    view = finder.findRequiredView(source, R.id.order_radio_use_myself, "field 'useMySelfRadio'");
    target.useMySelfRadio = finder.castView(view, R.id.order_radio_use_myself, "field 'useMySelfRadio'");
    view = finder.findRequiredView(source, R.id.order_radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.order_radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.order_text_total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.order_text_total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.text_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.text_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.text_payment, "field 'mGoodsMoneyText'");
    target.mGoodsMoneyText = finder.castView(view, R.id.text_payment, "field 'mGoodsMoneyText'");
    view = finder.findRequiredView(source, R.id.act_money, "field 'mActMoneyText'");
    target.mActMoneyText = finder.castView(view, R.id.act_money, "field 'mActMoneyText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // This container both fills a field and takes clicks, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.container_order_mall_generation_distribution_address_edit, "field 'mContainerAddress' and method 'onClick'");
    target.mContainerAddress = finder.castView(view, R.id.container_order_mall_generation_distribution_address_edit, "field 'mContainerAddress'");
    // Every listener forwards to target.onClick, which switches on the view id, so a newly bound
    // clickable id also needs a case there or it falls into the default branch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The pay container is kept as a field so the activity can turn its clickability off and on
    // around an order submission.
    view = finder.findRequiredView(source, R.id.container_pay, "field 'frameLayoutContainerPay' and method 'onClick'");
    target.frameLayoutContainerPay = finder.castView(view, R.id.container_pay, "field 'frameLayoutContainerPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The send, address-text and time containers are bound for clicks only and get no field.
    view = finder.findRequiredView(source, R.id.container_order_mall_generation_send, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_mall_generation_distribution_address_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_order_mall_generation_distribution_time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset nulls only the seventeen view fields; the click listeners set in inject stay on their
   * views.
   */
  public void reset(T target) {
    target.mScrollView = null;
    target.linearLayoutSend = null;
    target.linearLayoutUseMyself = null;
    target.mOrderAddressEdit = null;
    target.mOrderNameEdit = null;
    target.mOrderPhoneEdit = null;
    target.mOrderTime = null;
    target.sendRadio = null;
    target.useMySelfRadio = null;
    target.radioGroup = null;
    target.mTotalMoney = null;
    target.mPersonName = null;
    target.mGoodsMoneyText = null;
    target.mActMoneyText = null;
    target.mListView = null;
    target.mContainerAddress = null;
    target.frameLayoutContainerPay = null;
  }
}
