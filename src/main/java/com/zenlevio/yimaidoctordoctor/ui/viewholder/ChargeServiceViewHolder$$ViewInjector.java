/*
 * Connects ChargeServiceViewHolder's five TextView fields to views in a row layout and disconnects
 * them again. For each field, inject first requires the view with the matching id, then casts it
 * to the field's type. The quoted field name is passed along to label any lookup or cast error.
 * reset sets every field back to null.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class ChargeServiceViewHolder$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.viewholder.ChargeServiceViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Must run before bindView, which writes into all five fields.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_price, "field 'textViewPrice'");
    target.textViewPrice = finder.castView(view, R.id.special_price, "field 'textViewPrice'");
    view = finder.findRequiredView(source, R.id.special_likeNumber, "field 'textViewLikeNumber'");
    target.textViewLikeNumber = finder.castView(view, R.id.special_likeNumber, "field 'textViewLikeNumber'");
    view = finder.findRequiredView(source, R.id.special_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.special_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.special_status, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.special_status, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.special_timespan, "field 'textViewTimeSpan'");
    target.textViewTimeSpan = finder.castView(view, R.id.special_timespan, "field 'textViewTimeSpan'");
  }

  /**
   * After this, the holder holds no references to the row's views.
   */
  @Override public void reset(T target) {
    target.textViewPrice = null;
    target.textViewLikeNumber = null;
    target.textViewTitle = null;
    target.textViewStatus = null;
    target.textViewTimeSpan = null;
  }
}
