/*
 * Connects TariffManagementActivity's three fee input fields to their views by id through
 * ButterKnife's Finder, and reset sets them back to null so the activity keeps no view references
 * after unbinding.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class TariffManagementActivity$$ViewInjector<T extends TariffManagementActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent, and
        // castView fails the same way if the view is not an AppCompatEditText.
        view = (View) finder.findRequiredView(source, R.id.edit1, "field 'mEdit1'");
        target.mEdit1 = (AppCompatEditText) finder.castView(view, R.id.edit1, "field 'mEdit1'");
        view = (View) finder.findRequiredView(source, R.id.edit2, "field 'mEdit2'");
        target.mEdit2 = (AppCompatEditText) finder.castView(view, R.id.edit2, "field 'mEdit2'");
        view = (View) finder.findRequiredView(source, R.id.edit3, "field 'mEdit3'");
        target.mEdit3 = (AppCompatEditText) finder.castView(view, R.id.edit3, "field 'mEdit3'");
    }

    @Override
    public void reset(T target) {
        target.mEdit1 = null;
        target.mEdit2 = null;
        target.mEdit3 = null;
    }
}
