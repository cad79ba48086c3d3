package com.zenlevio.common.utilities;

import com.zenlevio.common.utilities.Utils;

/**
 * 常量
 */
public class Constants {
	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static String APP_ID = "YOUR_WX_APP_ID_DOCTOR";

	// 商户号
	public static final String MCH_ID = "YOUR_MCH_ID";

	// API密钥
	public static final String API_KEY = "YOUR_API_KEY";

	// The app's secret, with which WXEntryActivity exchanges a WeChat sign-in code for the user.
	public static final String APP_SECRET = "YOUR_APP_SECRET";

	/**
	 * Overwrites the shared APP_ID on every call, so reading the field directly gives the doctor
	 * value until this method has run.
	 */
	public static String getAppID() {
		if (Utils.isDoctorFlavor()) {
			APP_ID = "YOUR_WX_APP_ID_DOCTOR";
		} else {
			APP_ID = "YOUR_WX_APP_ID_OTHER";
		}
		return APP_ID;
	}

	public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}

}
