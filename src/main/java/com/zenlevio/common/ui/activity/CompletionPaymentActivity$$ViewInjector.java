/*
 * Binds CompletionPaymentActivity's views to its fields and its click handler. inject looks up
 * each view by id, casts it into the matching field, and attaches listeners that forward clicks to
 * target.onClick. reset nulls those fields again.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class CompletionPaymentActivity$$ViewInjector<T extends CompletionPaymentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.payment_money, "field 'mPayMoneyText'");
    target.mPayMoneyText = (TextView) finder.castView(view, R.id.payment_money, "field 'mPayMoneyText'");
    view = (View) finder.findRequiredView(source, R.id.payment_number, "field 'mPayNumberText'");
    target.mPayNumberText = (TextView) finder.castView(view, R.id.payment_number, "field 'mPayNumberText'");
    view = (View) finder.findRequiredView(source, R.id.return_order_detail, "field 'btnReturnOrderDetail' and method 'onClick'");
    target.btnReturnOrderDetail = (Button) finder.castView(view, R.id.return_order_detail, "field 'btnReturnOrderDetail'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // return_main gets only a listener because the activity keeps no field for it.
    view = (View) finder.findRequiredView(source, R.id.return_main, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mPayMoneyText = null;
    target.mPayNumberText = null;
    target.btnReturnOrderDetail = null;
  }
}
