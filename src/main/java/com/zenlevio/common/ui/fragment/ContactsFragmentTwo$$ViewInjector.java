/*
 * Binds the recycler view, side bar and contacts frame layout of a ContactsFragmentTwo by id, each
 * as a required view cast to its field's type, and clears all three fields on reset.
 */
package com.zenlevio.common.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.widget.SideBar;

public class ContactsFragmentTwo$$ViewInjector<T extends ContactsFragmentTwo>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// The quoted text names the field in the error raised when its view is missing.
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerview,
				"field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
		target.sideBar = finder.castView(view, R.id.sidebar,
				"field 'sideBar'");
		view = finder.findRequiredView(source, R.id.contacts_FrameLayout, "field 'mFrameLayout'");
		target.mFrameLayout = finder.castView(view, R.id.contacts_FrameLayout,
				"field 'mFrameLayout'");
	}

	@Override
	public void reset(final T target) {
		target.recyclerView = null;
		target.sideBar = null;
		target.mFrameLayout = null;
	}
}
