/*
 * Shows a VIP service page in a JavaScript-enabled web view and gives that page a bridge object,
 * registered as "vipService", through which it can open the dialer, open a notice screen or ask
 * the server to update a VIP order. onCreate reads a target id and a page suffix from the
 * launching intent, builds the page address from them and loads it. When the server reports an
 * order update as successful, the recharge screen opens with the returned payment data and this
 * activity closes.
 */
package com.zenlevio.common.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.widget.ProgressWebView;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import retrofit.Callback;
import retrofit.RetrofitError;

public class VipServiceDetailActivity extends BaseActivity {

    /**
     * Page suffix from the intent; it is placed between the fixed "vip-" prefix and ".html" in the
     * loaded address.
     */
    String url;
    /**
     * Optional id from the intent; when present it is passed to the page as the docId query
     * parameter.
     */
    String mTargetId;

    protected ProgressWebView mWebView;

    private ProgressBar web_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        mTargetId = Navigator.getId(getIntent());
        url = Navigator.getExtraString(getIntent());
        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        // JavaScript has to be enabled before loadUrl so the page's scripts run and can reach the
        // bridge registered next.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new vipService(), "vipService");
        // Example: suffix "gold" with no id loads vip-gold.html, and with id "7" it loads
        // vip-gold.html?docId=7. Whenever Strings.isBlank reports the id blank, the parameter is
        // left off.
        if (Strings.isBlank(mTargetId)) {
            mWebView.loadUrl("http://api.clinic.example/app//vip/order/vip-" + url + ".html");
        } else {
            mWebView.loadUrl("http://api.clinic.example/app//vip/order/vip-" + url + ".html?docId=" + mTargetId);
        }
    }

    public class vipService {
        @JavascriptInterface
        public void call(String tel) {
            // ACTION_DIAL only fills the number into the dialer; the user still has to place the
            // call.
            Intent tel_intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            tel_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(tel_intent);
        }

        @JavascriptInterface
        public void vipOrderUpdate(String vipId) {
            Log.v("LCB", "vipOrderUpdate,,,,," + vipId);
            OrderService orderService = ServiceUtils.getApiService().orderService();
            // The final argument is empty here, while vipOrderUpdateForDoc sends the page's chart
            // id in that place; the two requests are otherwise the same.
            orderService.doUpdateVipService(vipId, AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, "",
                    new Callback<Response<Order>>() {
                        @Override
                        public void success(com.zenlevio.common.datasources.Response<Order> orderResponse, retrofit.client.Response response) {
                            // The recharge screen opens only when the response reports success; an
                            // unsuccessful result, like a network failure below, leaves the page
                            // as it is with no message.
                            if (orderResponse.isSuccessed()) {
                                Navigator.startRecharge(VipServiceDetailActivity.this, orderResponse.mData.payId, orderResponse.mData.orderId, orderResponse.mData.price,4);
                                // Closing this screen after starting recharge means backing out of
                                // the recharge screen does not return to this VIP page.
                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        }

        @JavascriptInterface
        public void vipOrderUpdateForDoc(String vipId,String ChartId) {
            Log.v("LCB", "vipOrderUpdateForDoc ");
            OrderService orderService = ServiceUtils.getApiService().orderService();
            // Same request and success handling as vipOrderUpdate, with ChartId in the last slot.
            orderService.doUpdateVipService(vipId, AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, ChartId,
                    new Callback<Response<Order>>() {
                        @Override
                        public void success(com.zenlevio.common.datasources.Response<Order> orderResponse, retrofit.client.Response response) {
                            if (orderResponse.isSuccessed()) {
                                Navigator.startRecharge(VipServiceDetailActivity.this, orderResponse.mData.payId, orderResponse.mData.orderId, orderResponse.mData.price,4);
                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        }

        @JavascriptInterface
        public void showTips() {
            // Starts VIPNoticeActivity on top of this one without passing any extras.
            Intent intent = new Intent(VipServiceDetailActivity.this, VIPNoticeActivity.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView = null;
    }
}
