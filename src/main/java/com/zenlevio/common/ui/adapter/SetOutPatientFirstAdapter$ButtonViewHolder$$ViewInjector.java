/*
 * Binds the mButton field of SetOutPatientFirstAdapter.ButtonViewHolder to the view with the
 * platform id button1 in the source, failing if that view is absent, and reset clears the field to
 * null.
 */
package com.zenlevio.common.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class SetOutPatientFirstAdapter$ButtonViewHolder$$ViewInjector<T extends SetOutPatientFirstAdapter.ButtonViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.button1, "field 'mButton'");
        target.mButton = finder.castView(view, android.R.id.button1, "field 'mButton'");
    }

    @Override
    public void reset(T target) {
        target.mButton = null;
    }
}
