/*
 * Shows a web page in a WebView, hands JSON results to a static listener, and clears cookies
 * whenever it closes. onCreate reads the app id, secret, URL and access token from the Intent and
 * builds the layout. It then starts the request: the URL goes to messageHandler as message type
 * 100, and a TokenRequestTask thread also starts when a token was given. Results flow through
 * handleResponse and notifyCallback to ctListener, wrapped with the app secret. The static fields
 * instance and ctListener are shared process-wide; onDestroy sets both back to null, so a listener
 * must be set again for every new launch.
 */
package cn.com.chinatelecom.account.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.helper.AuthHelper;
import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.utils.StateCodeDescription;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewActivity extends Activity {
    /*WebView调用页面持有的对象*/
    private static WebViewActivity instance = null;
    private LinearLayout rootLayout = null;
    /*第三方应用的回调监听*/
    public static CtListener ctListener = null;
    /*第三方应用的应用ID*/
    private String thirdAppId = null;
    /*第三方应用的应用秘钥*/
    String thirdAppSecret = null;
    /*SDK版本*/
    private String sdkVersion = null;
    private Intent intent = null;
    /*即将请求的地址*/
    String requestUrl = "http://e.189.cn/sdk/wap/about.do";
    /*userAgent参数*/
    private Map userAgentParams = null;
    /*ACCESS_TOKEN*/
    String accessToken = null;
    /*网页加载进度条*/
    ProgressBar progressBar;
    /*显示WEB页面，与业务通信*/
    WebView webView = null;
    /*用于统一管理异步事件*/
    Handler messageHandler = new MessageHandler(this);

    /**
     * Returns the most recently created activity, or null once onDestroy has run.
     */
    public static WebViewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*新建根布局对象*/
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout);
        /*配置属性*/
        intent = getIntent();
        // The static reference is written under a lock on this activity; onDestroy clears it the
        // same way.
        synchronized (this) {
            instance = this;
        }
        if (intent != null) {
            // These values exist only when an Intent is present; with a null Intent, sdkVersion
            // stays null and parseCookies writes "sdkVersion=null" into the base cookie.
            thirdAppId = intent.getStringExtra("thirdAppId");
            thirdAppSecret = intent.getStringExtra("thirdAppSecret");
            /*SDK版本号*/
            sdkVersion = "v3.1.9";
            /*要请求的地址*/
            requestUrl = intent.getStringExtra("requestUrl");
            accessToken = intent.getStringExtra("accessToken");
        }

        // Must be set before initWebView, which appends these values to the user agent;
        // fetchDecryptedData also passes them on.
        userAgentParams = AuthHelper.getUserAgentParams(this);

        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = "http://e.189.cn/sdk/wap/about.do";//默认地址
        }
        /*
         * 初始化WEB，此处有设置javascript开关、webviewclient、webchromeclient
         */
        initWebView(rootLayout);
        /*发送请求*/
        startRequest();
    }

    /*初始化WEB，此处有设置javascript开关、webviewclient、webchromeclient*/
    private void initWebView(LinearLayout rootLayout) {
        webView = new WebView(this);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        try {
            //配置水平进度条
            progressBar.setIndeterminate(false);
            progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // The height of 7 is in pixels, since LayoutParams take raw pixel sizes.
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 7));
            ((ViewGroup) rootLayout.getParent()).addView(progressBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //配置WebView
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(webView);
        WebSettings webSetting = webView.getSettings();
        if (userAgentParams != null && userAgentParams.size() > 0) {
            // The extra parameters are appended to the WebView's default agent string rather than
            // replacing it.
            webSetting.setUserAgentString(webSetting.getUserAgentString() + AuthActivityUtils.getUserAgentStringParams(userAgentParams));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content behaviour.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        // Pages loaded here can reach this object from JavaScript under the name JSKitOnClient.
        webView.addJavascriptInterface(new JSKitOnClient(), "JSKitOnClient");
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new PageViewClient(this));
        //设置WebChromeClient类
        webView.setWebChromeClient(new ChromeClient(this));
    }

    //开始请求网络
    private void startRequest() {
        // The token task runs on its own thread alongside the page load; the load message below is
        // sent whether or not a token exists.
        if (!TextUtils.isEmpty(accessToken)) {
            /*accessToken不为空时，启动后台任务*/
            new Thread(new TokenRequestTask(this)).start();
        }
        sendRequestMessage(100, requestUrl, "");
    }

    /*通过Handler发送加载请求*/
    final void sendRequestMessage(int msgType, String requestUrl, String postData) {
        // The URL and post body travel in the message Bundle under the keys "requestUrl" and
        // "postData"; msgType selects how messageHandler treats them.
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", requestUrl);
        bundle.putString("postData", postData);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = msgType;
        messageHandler.sendMessage(msg);
    }

    /**
     * The result is reported before finish because onDestroy later sets ctListener to null.
     */
    private void finishWithResult(String data) {
        /*处理完毕之后，通知第三方应用，并关闭页面*/
        handleResponse(data);
        finish();
    }

    /**
     * Nothing is sent when there is no listener or no JSON; the result is wrapped with
     * thirdAppSecret before delivery.
     */
    private void notifyCallback(JSONObject jsonObject) {
        if (ctListener != null) {
            if (jsonObject != null) {
                /*处理完毕之后，通知第三方应用*/
                ctListener.onCallBack(cn.com.chinatelecom.account.lib.crypto.CryptoHelper.wrapResult(jsonObject, thirdAppSecret));
            }
        }
    }

    /*处理返回的结果*/
    final void handleResponse(String data) {
        try {
            if (ctListener != null) {
                // A null or non-JSON string throws here and is caught, so the listener is simply
                // not called.
                JSONObject jsonObject = new JSONObject(data);
                notifyCallback(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*通知第三方应用失败结果并关闭页面*/
    private void finishWithError() {
        // Reports code -7002 with its stock description and closes the page; finish also clears
        // cookies.
        JSONObject jsonObject = buildResult(-7002, StateCodeDescription.getCodeDescription(-7002));
        Message msg = Message.obtain();
        msg.obj = jsonObject;
        notifyCallback(jsonObject);
        finish();
    }

    /*封装要回调的结果*/
    public JSONObject buildResult(int resultCode, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", resultCode);
            jsonObject.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onBackPressed() {
        // With no history the page closes with -7002. A URL containing "/error.html" also closes
        // it instead of going back. When getUrl is null, the press does nothing.
        if (webView == null || !webView.canGoBack()) {
            finishWithError();
        } else {
            if (webView.getUrl() != null) {
                if (webView.getUrl().contains("/error.html")) {
                    finishWithError();
                } else {
                    webView.goBack();
                }
            }
        }
    }

    @Override
    public void finish() {
        /*清除浏览器cookie*/
        clearCookies();
        // Clearing cookies here means every closing path, including error and back presses,
        // removes the session's cookies.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
            // The WebView is hidden and emptied before destroy, after it has been detached from
            // rootLayout.
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
            synchronized (this) {
                ctListener = null;
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /*使用浏览器同步cookie*/
    private void syncCookies(String url, String cookieList) {
        // parseCookies always returns a list with at least one entry unless the JSON fails before
        // its first element, so this usually proceeds.
        ArrayList<CookieEntry> cookies = parseCookies(cookieList);
        if (cookies != null && !cookies.isEmpty()) {
            try {
                Activity activity = this;
                if (activity != null) {
                    // createInstance must be called before CookieSyncManager.getInstance, which
                    // throws otherwise.
                    CookieSyncManager.createInstance(activity);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    String targetCookieDomain = null;
                    for (CookieEntry cookieObject : cookies) {
                        targetCookieDomain = null;
                        if (cookieObject.domain != null && cookieObject.domain.length() > 0) {
                            targetCookieDomain = cookieObject.domain;
                        } else {
                            try {
                                targetCookieDomain = url.substring(url.indexOf("//") + 2);
                                // If there is no '/' after the host, this substring throws and is
                                // caught, and the domain stays as everything after "//".
                                targetCookieDomain = targetCookieDomain.substring(0, targetCookieDomain.indexOf('/'));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        cookieManager.setCookie(targetCookieDomain, cookieObject.cookie);
                    }
                    // The sync pushes the new cookies to storage so the WebView sees them.
                    CookieSyncManager.getInstance().sync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*清除浏览器的cookie*/
    private void clearCookies() {
        try {
            Activity activity = this;
            if (activity != null) {
                CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Session cookies and persistent cookies are removed separately, then synced to
                // storage.
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*解析需要设置的cookie*/
    private ArrayList<CookieEntry> parseCookies(String cookies) {
        ArrayList<CookieEntry> cookieList = new ArrayList<CookieEntry>();
        // Every cookie starts with this prefix, giving for example "phoneSys=Android,
        // sysVersion=10, sdkVersion=v3.1.9," before the key=value pair.
        String baseCookie = "phoneSys=Android" + ", sysVersion=" + DeviceInfoUtil.getSysVersion() + ", sdkVersion=" + sdkVersion + ",";
        if (cookies != null && cookies.length() > 0) {
            try {
                /*如果有下发cookie列表，则每个cookie和baseCookie拼接*/
                JSONArray cookieJsonList = new JSONArray(cookies);
                for (int index = 0; index < cookieJsonList.length(); index++) {
                    StringBuilder stringBuilder = new StringBuilder(baseCookie);
                    // A non-object element throws ClassCastException and stops the loop; entries
                    // added before it are kept and returned.
                    JSONObject jsonObject = (JSONObject) cookieJsonList.get(index);
                    String cookie = stringBuilder.append(jsonObject.optString("key")).append("=").append(jsonObject.optString("value")).toString();
                    cookieList.add(new CookieEntry(this, jsonObject.optString("domain"), cookie));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /*如果没有下发cookie列表，则只设置baseCookie*/
            cookieList.add(new CookieEntry(this, null, baseCookie));
        }
        return cookieList;
    }

    /*获取结果并解密其中的data字段*/
    final String fetchDecryptedData(String loginResultJsonStr) {
        String result = null;
        if (!TextUtils.isEmpty(loginResultJsonStr)) {
            // The raw login result goes through AuthHelper.requestResult, and its response is
            // parsed as JSON; an empty response leaves an empty object, so the result stays null.
            String decryptData = AuthHelper.requestResult(this, thirdAppId, thirdAppSecret, userAgentParams, loginResultJsonStr);
            JSONObject requestResultObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(decryptData)) {
                    requestResultObject = new JSONObject(decryptData);
                }
                if (requestResultObject != null) {
                    String data = requestResultObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        // Only the "data" field is decrypted with thirdAppSecret. The method
                        // returns null for empty input, an empty response, a missing "data" field,
                        // or any exception.
                        result = cn.com.chinatelecom.account.lib.crypto.CryptoHelper.decryptData(requestResultObject.optString("data"), thirdAppSecret);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
