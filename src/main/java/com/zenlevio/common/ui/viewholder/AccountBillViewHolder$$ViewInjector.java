/*
 * Binds and unbinds the four TextView fields of an AccountBillViewHolder for ButterKnife. inject
 * looks up each view by its id in the source and casts it into the matching field, and reset sets
 * those fields back to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class AccountBillViewHolder$$ViewInjector<T extends AccountBillViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing, so every
        // id here must exist in the bill item layout. castView then casts the view to the field's
        // TextView type.
        view = finder.findRequiredView(source, R.id.income_account_money, "field 'mRechargeMoneyText'");
        target.mRechargeMoneyText = finder.castView(view, R.id.income_account_money, "field 'mRechargeMoneyText'");
        view = finder.findRequiredView(source, R.id.income_account_type, "field 'mRechargeTypeText'");
        target.mRechargeTypeText = finder.castView(view, R.id.income_account_type, "field 'mRechargeTypeText'");
        view = finder.findRequiredView(source, R.id.income_account_time, "field 'mRechargeTimeText'");
        target.mRechargeTimeText = finder.castView(view, R.id.income_account_time, "field 'mRechargeTimeText'");
        view = finder.findRequiredView(source, R.id.income_account_name, "field 'mRechargeNameText'");
        target.mRechargeNameText = finder.castView(view, R.id.income_account_name, "field 'mRechargeNameText'");
    }

    @Override public void reset(T target) {
        target.mRechargeMoneyText = null;
        target.mRechargeTypeText = null;
        target.mRechargeTimeText = null;
        target.mRechargeNameText = null;
    }
}
