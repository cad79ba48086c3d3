/*
 * Displays a fixed order-detail layout with no data loading or click handling.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.yimaidoctordoctor.R;

public class ServiceOrderNotFinishedYesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_order_detail_not_finished_no);
	}
}
