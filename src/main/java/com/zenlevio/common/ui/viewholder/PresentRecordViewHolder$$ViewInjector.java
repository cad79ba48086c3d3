/*
 * Binds the five text fields of a PresentRecordViewHolder to views in its row layout and clears
 * them. inject finds each id through the finder and casts the view to TextView. reset nulls the
 * same five fields. The two methods must name the same fields the holder annotates.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class PresentRecordViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.PresentRecordViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    view = (View) finder.findRequiredView(source, R.id.income_account_money, "field 'mRechargeMoneyText'");
    target.mRechargeMoneyText = (TextView) finder.castView(view, R.id.income_account_money, "field 'mRechargeMoneyText'");
    view = (View) finder.findRequiredView(source, R.id.income_account_bank, "field 'mRechargeBankText'");
    target.mRechargeBankText = (TextView) finder.castView(view, R.id.income_account_bank, "field 'mRechargeBankText'");
    view = (View) finder.findRequiredView(source, R.id.income_account_time, "field 'mRechargeTimeText'");
    target.mRechargeTimeText = (TextView) finder.castView(view, R.id.income_account_time, "field 'mRechargeTimeText'");
    view = (View) finder.findRequiredView(source, R.id.income_account_card, "field 'mRechargeCardText'");
    target.mRechargeCardText = (TextView) finder.castView(view, R.id.income_account_card, "field 'mRechargeCardText'");
    view = (View) finder.findRequiredView(source, R.id.income_account_status, "field 'mRechargeStatusText'");
    target.mRechargeStatusText = (TextView) finder.castView(view, R.id.income_account_status, "field 'mRechargeStatusText'");
  }

  /**
   * Clears each reference stored by inject. The fields must not be used again before the next
   * inject.
   */
  @Override public void reset(T target) {
    target.mRechargeMoneyText = null;
    target.mRechargeBankText = null;
    target.mRechargeTimeText = null;
    target.mRechargeCardText = null;
    target.mRechargeStatusText = null;
  }
}
