/*
 * Binds the do-not-disturb switch to the mTroubleFree field of a SettingNotifyActivity and sends
 * clicks on both that switch and the prompt view to its onClick. The prompt view gets only a
 * listener and no field, so reset has just the switch to clear.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class SettingNotifyActivity$$ViewInjector<T extends SettingNotifyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trouble_free, "field 'mTroubleFree' and method 'onClick'");
    target.mTroubleFree = (SwitchCompat) finder.castView(view, R.id.trouble_free, "field 'mTroubleFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The prompt view is looked up only to attach its click listener, yet it is still required, so
    // a layout without it fails inject.
    view = finder.findRequiredView(source, R.id.prompt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mTroubleFree = null;
  }
}
