/*
 * Binds the title TextView and the CheckBox of SetOutPatientFirstAdapter.ItemViewHolder to the
 * views with the platform ids title and checkbox. A missing view makes inject fail, and reset
 * nulls both fields so the holder releases them.
 */
package com.zenlevio.common.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SetOutPatientFirstAdapter$ItemViewHolder$$ViewInjector<T extends SetOutPatientFirstAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, android.R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, android.R.id.checkbox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, android.R.id.checkbox, "field 'mCheckBox'");
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mCheckBox = null;
    }
}
