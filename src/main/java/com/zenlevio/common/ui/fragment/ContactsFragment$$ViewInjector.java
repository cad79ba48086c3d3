/*
 * Binds the recycler view and side bar of a ContactsFragment by id, as required views cast to
 * their field types, and nulls both fields on reset.
 */
package com.zenlevio.common.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.widget.SideBar;

public class ContactsFragment$$ViewInjector<T extends ContactsFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerview,
				"field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
		target.sideBar = finder.castView(view, R.id.sidebar,
				"field 'sideBar'");
	}

	@Override
	public void reset(final T target) {
		// Dropping both references lets the fragment release its views.
		target.recyclerView = null;
		target.sideBar = null;
	}
}
