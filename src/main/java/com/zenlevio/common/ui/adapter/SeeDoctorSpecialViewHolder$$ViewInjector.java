/*
 * Binds and unbinds the four TextView fields of SeeDoctorSpecialViewHolder. inject looks up each
 * view by its id in the source and casts it to the field's type, and reset sets every field back
 * to null so the holder stops referencing its views.
 */
package com.zenlevio.common.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class SeeDoctorSpecialViewHolder$$ViewInjector<T extends SeeDoctorSpecialViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // all four views must exist in the inflated row layout.
        view = finder.findRequiredView(source, R.id.special_price, "field 'textViewPrice'");
        target.textViewPrice = finder.castView(view, R.id.special_price, "field 'textViewPrice'");
        view = finder.findRequiredView(source, R.id.special_likeNumber, "field 'textViewLikeNumber'");
        target.textViewLikeNumber = finder.castView(view, R.id.special_likeNumber, "field 'textViewLikeNumber'");
        view = finder.findRequiredView(source, R.id.special_title, "field 'textViewTitle'");
        target.textViewTitle = finder.castView(view, R.id.special_title, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.special_timespan, "field 'textViewTimeSpan'");
        target.textViewTimeSpan = finder.castView(view, R.id.special_timespan, "field 'textViewTimeSpan'");
    }

    @Override
    public void reset(T target) {
        // Run when the holder is unbound, after which the fields must not be used until inject
        // runs again.
        target.textViewPrice = null;
        target.textViewLikeNumber = null;
        target.textViewTitle = null;
        target.textViewTimeSpan = null;
    }
}
