/*
 * Shows one fixed campaign image: onCreate inflates the campaign layout and points the injected
 * SimpleDraweeView at a constant remote image, with no other input or state.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class CampaignActivity extends com.zenlevio.common.ui.activity.BaseActivity {
    @InjectView(R.id.campaign)
    SimpleDraweeView simpleDraweeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        // The address is hard-coded, so showing a different campaign means changing this line.
        simpleDraweeView.setImageURI(Uri.parse("http://image.clinic.example/images/active/5e925fc220c34e5696ab9881100db0bc-720-detail.jpg"));
    }
}
