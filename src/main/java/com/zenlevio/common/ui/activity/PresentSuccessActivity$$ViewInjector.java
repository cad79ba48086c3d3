/*
 * Binds the success screen's two text views into the activity and routes the confirm button's
 * click to target.onClick through a debouncing listener that folds rapid repeat taps into one.
 * Views are found by id in the given source, so inject has to run after the layout is in place.
 * reset nulls both text fields; the button has no field, so nothing about it is cleared.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class PresentSuccessActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.PresentSuccessActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_present_bank_name, "field 'mPresentBankNameTextView'");
        target.mPresentBankNameTextView = (TextView) finder.castView(view, R.id.text_present_bank_name, "field 'mPresentBankNameTextView'");
        view = finder.findRequiredView(source, R.id.text_present_money, "field 'mPresentMoneyTextView'");
        target.mPresentMoneyTextView = (TextView) finder.castView(view, R.id.text_present_money, "field 'mPresentMoneyTextView'");
        // Bound for its click only; no field holds this button.
        view = finder.findRequiredView(source, R.id.btn_present_success, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mPresentBankNameTextView = null;
        target.mPresentMoneyTextView = null;
    }
}
