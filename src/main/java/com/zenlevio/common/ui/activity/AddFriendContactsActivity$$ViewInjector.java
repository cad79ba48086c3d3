/*
 * ButterKnife binder that looks up the required R.id.recyclerview view and casts it into the
 * activity's recyclerView field; reset nulls that field again.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class AddFriendContactsActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AddFriendContactsActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview,
                "field 'recyclerView'");
        target.recyclerView = finder.castView(view,
                R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
