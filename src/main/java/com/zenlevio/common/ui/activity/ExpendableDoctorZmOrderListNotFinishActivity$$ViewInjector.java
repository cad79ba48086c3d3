/*
 * Binds the first_list view of the unfinished-orders fragment into its expandableListView field
 * through ButterKnife's Finder, and sets that field back to null on reset. A missing view makes
 * findRequiredView fail, and the error is labelled with the quoted field name.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class ExpendableDoctorZmOrderListNotFinishActivity$$ViewInjector<T extends ExpendableDoctorZmOrderListNotFinishActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.first_list, "field 'expandableListView'");
        target.expandableListView = finder.castView(view, R.id.first_list, "field 'expandableListView'");
    }

    @Override public void reset(T target) {
        target.expandableListView = null;
    }
}
