/*
 * Binds the wallet screen's balance TextView to its field and routes taps on four wallet
 * containers to one onClick. Each lookup carries the name of the field or method it serves, and a
 * missing view stops binding with an error.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * Written against any WalletActivity subtype, using only members declared on WalletActivity.
 */
public class WalletActivity$$ViewInjector<T extends WalletActivity> implements ButterKnife.Injector<T> {
  /**
   * Only one field is bound; the other four ids exist only as click targets and all call the same
   * onClick, which switches on the view id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_account_cash_balance, "field 'mAccountCashBalanceText'");
    target.mAccountCashBalanceText = finder.castView(view, R.id.text_account_cash_balance, "field 'mAccountCashBalanceText'");
    view = finder.findRequiredView(source, R.id.container_wallet_account_cash, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_wallet_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_wallet_withdraw, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.container_wallet_account_bill, "method 'onClick'");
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
   * Nulls the balance view reference; listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mAccountCashBalanceText = null;
  }
}
