/*
 * Injector for CampaignActivity: inject finds the required campaign view and casts it into
 * simpleDraweeView, and reset clears that field.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class CampaignActivity$$ViewInjector<T extends CampaignActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campaign, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.campaign, "field 'simpleDraweeView'");
  }

  @Override public void reset(T target) {
    target.simpleDraweeView = null;
  }
}
