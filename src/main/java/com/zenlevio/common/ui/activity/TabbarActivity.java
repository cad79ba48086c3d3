package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenlevio.common.R;

/**
 * Screen with a bottom tab bar; subclasses add their tabs in {@link #setupTab()}.
 */
public abstract class TabbarActivity extends BaseActivity {

    protected FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbar);
        // The tabs are the top level: no Up arrow here.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        setupTab();
    }

    protected abstract void setupTab();

    /** A tab whose indicator shows the icon above the label. */
    protected TabHost.TabSpec createTabSpec(String tag, int labelRes, int iconRes) {
        TextView indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        indicator.setText(labelRes);
        indicator.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        return mTabHost.newTabSpec(tag).setIndicator(indicator);
    }
}
