/*
 * Wires the title, category, price and time text views of a coupon row to CouponsViewHolder, and
 * clears them in reset.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class CouponsViewHolder$$ViewInjector<T extends CouponsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in the source by id, cast to TextView and stored. A missing or mistyped
   * view stops injection with an error naming the quoted field, and the fields after it stay
   * unset.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupons_title, "field 'titleText'");
    target.titleText = (TextView)finder.castView(view, R.id.coupons_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.coupons_outCategory, "field 'categoryText'");
    target.categoryText = (TextView)finder.castView(view, R.id.coupons_outCategory, "field 'categoryText'");
    view = finder.findRequiredView(source, R.id.coupons_outPrice, "field 'priceText'");
    target.priceText = (TextView)finder.castView(view, R.id.coupons_outPrice, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.coupons_outTime, "field 'timeText'");
    target.timeText = (TextView)finder.castView(view, R.id.coupons_outTime, "field 'timeText'");
  }

  @Override
  public void reset(T target) {
    target.titleText = null;
    target.categoryText = null;
    target.priceText = null;
    target.timeText = null;
  }
}
