package com.zenlevio.common.ui.activity;

/**
 * The use guide is the bundled help page, shown from the home menu and on the first start.
 */
public class UseGuideActivity extends HelpFeedbackActivity {
}
