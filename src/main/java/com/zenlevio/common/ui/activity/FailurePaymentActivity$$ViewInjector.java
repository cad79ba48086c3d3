/*
 * ButterKnife binder for the payment-failure screen. It stores the payment_money and
 * payment_number text views in mPayMoneyText and mPayNumberText. Clicks on return_main and
 * return_pay_again both go to target.onClick, which tells them apart by view id. Each listener is
 * a DebouncingOnClickListener, which drops a click that arrives before the previous one has been
 * released, so a rapid double tap calls onClick only once.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class FailurePaymentActivity$$ViewInjector<T extends FailurePaymentActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final because the anonymous click listeners capture it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.payment_money, "field 'mPayMoneyText'");
        target.mPayMoneyText = finder.castView(view, R.id.payment_money, "field 'mPayMoneyText'");
        view = finder.findRequiredView(source, R.id.payment_number, "field 'mPayNumberText'");
        target.mPayNumberText = finder.castView(view, R.id.payment_number, "field 'mPayNumberText'");
        view = finder.findRequiredView(source, R.id.return_main, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.return_pay_again, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the two text-view fields are cleared; the click listeners set in inject stay on their
     * views.
     */
    @Override public void reset(T target) {
        target.mPayMoneyText = null;
        target.mPayNumberText = null;
    }
}
