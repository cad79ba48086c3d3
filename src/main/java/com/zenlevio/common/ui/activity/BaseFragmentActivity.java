/*
 * Injects ButterKnife views right after each layout is set, so a subclass's @InjectView fields are
 * ready once setContentView returns.
 */
package com.zenlevio.common.ui.activity;

import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }
}
