/*
 * Finds the required licensing_service view in source and stores it in the target's webView field;
 * reset clears that field. A missing id makes findRequiredView fail with the field's description.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class HelpFeedbackActivity$$ViewInjector<T extends HelpFeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.licensing_service, "field 'webView'");
    target.webView = finder.castView(view, R.id.licensing_service, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
