/*
 * Connects RechargeViewHolder's three TextView fields to views in a recharge row and disconnects
 * them again. For each field, inject first requires the view with the matching id, then casts it
 * to TextView. reset sets all three fields to null.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class RechargeViewHolder$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.viewholder.RechargeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Must run before bindView, which writes all three fields.
    view = finder.findRequiredView(source, R.id.recharge_type, "field 'mRechargeTypeText'");
    target.mRechargeTypeText = finder.castView(view, R.id.recharge_type, "field 'mRechargeTypeText'");
    view = finder.findRequiredView(source, R.id.recharge_time, "field 'mRechargeTimeText'");
    target.mRechargeTimeText = finder.castView(view, R.id.recharge_time, "field 'mRechargeTimeText'");
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'mRechargeMoneyText'");
    target.mRechargeMoneyText = finder.castView(view, R.id.recharge_money, "field 'mRechargeMoneyText'");
  }

  /**
   * After reset the holder no longer refers to any row views.
   */
  @Override public void reset(T target) {
    target.mRechargeTypeText = null;
    target.mRechargeTimeText = null;
    target.mRechargeMoneyText = null;
  }
}
