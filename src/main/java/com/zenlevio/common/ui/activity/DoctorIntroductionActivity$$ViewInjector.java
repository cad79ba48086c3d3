/*
 * Binds the four views that DoctorIntroductionActivity uses by resource id, and clears them again.
 * inject looks up each view as required and casts it to the type of its field, one after another.
 * reset sets the same four fields back to null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class DoctorIntroductionActivity$$ViewInjector<T extends DoctorIntroductionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when source has no view with this id. The quoted text names the
        // field in that failure message.
        view = (View) finder.findRequiredView(source, R.id.introduction_text, "field 'introductionText'");
        target.introductionText = (TextView) finder.castView(view, R.id.introduction_text, "field 'introductionText'");
        view = (View) finder.findRequiredView(source, R.id.edit_disease, "field 'diseaseEditText'");
        target.diseaseEditText = (EditText) finder.castView(view, R.id.edit_disease, "field 'diseaseEditText'");
        view = (View) finder.findRequiredView(source, R.id.edit_profile, "field 'profileEditText'");
        target.profileEditText = (EditText) finder.castView(view, R.id.edit_profile, "field 'profileEditText'");
        view = (View) finder.findRequiredView(source, R.id.edit_experience, "field 'experienceEditText'");
        target.experienceEditText = (EditText) finder.castView(view, R.id.edit_experience, "field 'experienceEditText'");
    }

    @Override
    public void reset(T target) {
        // Drops the view references so the target no longer holds on to the layout. Calling inject
        // again fills them back in.
        target.introductionText = null;
        target.diseaseEditText = null;
        target.profileEditText = null;
        target.experienceEditText = null;
    }
}
