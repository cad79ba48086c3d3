/*
 * Displays a fixed order-detail layout; nothing is loaded from the network or bound to views, so
 * the screen shows only what the layout contains.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.yimaidoctordoctor.R;

public class ServiceOrderCancleYesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_order_detail_cancle_yes);
	}
}
