/*
 * Binds the four delivery-time views, one radio group and three buttons, to their fields in the
 * activity, and reset clears them again.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

/**
 * Sets up the injection for {@link DeliveryTimeActivity}.
 */
public class DeliveryTimeActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.DeliveryTimeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the layout the activity has already set must contain all four ids
   * or injection fails.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_time_radio_group, "field 'deliveryTimeRadioGroup'");
    target.deliveryTimeRadioGroup = finder.castView(view, R.id.delivery_time_radio_group, "field 'deliveryTimeRadioGroup'");
    view = finder.findRequiredView(source, R.id.delivery_time_radio_one, "field 'deliveryTimeRadioOne'");
    target.deliveryTimeRadioOne = finder.castView(view, R.id.delivery_time_radio_one, "field 'deliveryTimeRadioOne'");
    view = finder.findRequiredView(source, R.id.delivery_time_radio_two, "field 'deliveryTimeRadioTwo'");
    target.deliveryTimeRadioTwo = finder.castView(view, R.id.delivery_time_radio_two, "field 'deliveryTimeRadioTwo'");
    view = finder.findRequiredView(source, R.id.delivery_time_radio_three, "field 'deliveryTimeRadioThree'");
    target.deliveryTimeRadioThree = finder.castView(view, R.id.delivery_time_radio_three, "field 'deliveryTimeRadioThree'");
  }

  /**
   * This clears only the fields; nothing was attached to the views, so nothing else is undone.
   */
  @Override public void reset(T target) {
    target.deliveryTimeRadioGroup = null;
    target.deliveryTimeRadioOne = null;
    target.deliveryTimeRadioTwo = null;
    target.deliveryTimeRadioThree = null;
  }
}
