/*
 * Hosts a web page with a JavaScript bridge named "zhoumomenzhen" and shares content from it to
 * WeChat. A local broadcast with action "com.share.doctor" carries a JSON string with title, desc,
 * link and img fields. The receiver parses it into myJsonObject, starts a background download of
 * the image into bmp, and shows an action sheet with two WeChat targets. Choosing a target builds
 * a SendMessageToWX request from the stored JSON and sends it through the WeChat SDK. The receiver
 * is registered in onCreate and unregistered in onDestroy, where bmp is also recycled; the back
 * key walks the page history before leaving.
 */
package com.zenlevio.common.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.widget.ProgressWebView;
import com.zenlevio.common.utilities.Constants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ZmServiceActivity extends BaseActivity {

    /**
     * Start page; the part after # picks a route inside the page's own script and is not sent to
     * the server as a separate request.
     */
    String url = "http://weixinapi.clinic.example/zmapp/app/home.html#/home1";
    protected ProgressWebView mWebView;
    private ProgressBar web_progressbar;
    /**
     * Share thumbnail written by the download thread and read by the share sheet on the UI thread;
     * it stays null until a download succeeds.
     */
    Bitmap bmp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.share.doctor");

        // Local broadcasts stay within this app's process; the matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //add javascriptInterface
        mWebView.addJavascriptInterface(new JavaScriptinterface(this), "zhoumomenzhen");
        // DOM storage must be on for pages that use localStorage or sessionStorage; without it
        // those scripts get no storage object.
        mWebView.getSettings().setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        mWebView.getSettings().setAppCacheMaxSize(8388608L);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.loadUrl(url);

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {

            if (intent.getAction().toString().equals("com.share.doctor")) {

                try {
                    String str = intent.getStringExtra("str");
                    // A broadcast without the "str" extra is ignored and no sheet appears.
                    if (str == null) {
                        return;
                    }
                    // Stored in a field so the sheet's click handler, which runs later, reads the
                    // same share data. A string that is not valid JSON throws here and returns
                    // before the sheet is shown.
                    myJsonObject = new JSONObject(str);
                    // The image download is network I/O and cannot run on the UI thread, where
                    // onReceive runs. This thread writes bmp when it finishes, and a missing "img"
                    // key only prints the error.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                bmp = getBitmapFromServer(myJsonObject.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // The sheet is shown at once without waiting for the download, so bmp may still be
                // null when an item is picked.
                new AlertView("分享", null, "取消", null,
                        new String[]{"微信朋友圈", "微信好友"},
                        context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // A new API object is created and registered with the app id on every tap,
                        // so sending does not depend on any earlier setup.
                        api = WXAPIFactory.createWXAPI(ZmServiceActivity.this, Constants.getAppID());
                        api.registerApp(Constants.getAppID());
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "text" + System.currentTimeMillis();
                        Paint p = new Paint();
                        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                        Canvas canvasTemp = new Canvas(b);
                        // Position 0 is the first button and 1 the second, in the order of the
                        // array above; any other position sends nothing.
                        switch (position) {
                            case 0:
                                try {
                                    // WXSceneTimeline posts to the user's Moments feed; case 1
                                    // uses WXSceneSession to send to a single chat instead.
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    req.message = new WXMediaMessage();
                                    // getString throws when a key is missing; the catch then skips
                                    // sendReq, so nothing is shared.
                                    req.message.title = myJsonObject.getString("title");
                                    req.message.description = myJsonObject.getString("desc");
                                    // Without a downloaded image the message is sent with no
                                    // thumbnail.
                                    if (bmp != null) {
                                        canvasTemp.drawBitmap(bmp, 50, 50, p);
                                        req.message.setThumbImage(bmp);
                                    }
                                    // The link is the page the recipient opens by tapping the
                                    // shared card.
                                    req.message.mediaObject = new WXWebpageObject(myJsonObject.getString("link"));
                                    api.sendReq(req);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                try {
                                    // Same message as case 0; only the scene differs.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    req.message = new WXMediaMessage();
                                    req.message.title = myJsonObject.getString("title");
                                    req.message.description = myJsonObject.getString("desc");
                                    if (bmp != null) {
                                        canvasTemp.drawBitmap(bmp, 50, 50, p);
                                        req.message.setThumbImage(bmp);
                                    }

                                    req.message.mediaObject = new WXWebpageObject(myJsonObject.getString("link"));
                                    api.sendReq(req);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                })

                        .show();

            }
        }
    };

    JSONObject myJsonObject;

    private IWXAPI api;

    /**
     * 从服务器获取图片
     *
     * @param path 服务器图片位置的网址
     * @return 解码后的图片，失败时为 null
     */
    public static Bitmap getBitmapFromServer(String path) {
        // Blocking network call, so it must be made off the UI thread, as the receiver does.
        HttpGet httpget = new HttpGet(path);
        HttpClient client = new DefaultHttpClient();
        Bitmap pic = null;
        InputStream is = null;
        try {
            HttpResponse response = client.execute(httpget);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            // decodeStream returns null when the body is not a decodable image, so callers get
            // null both for network errors and for bad data.
            pic = BitmapFactory.decodeStream(is);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed and the client's connections are shut down on both the success
            // and the failure path.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();
        }
        return pic;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView = null;
        // LocalBroadcastManager keeps a reference to the receiver, and through it to this
        // activity, until it is unregistered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Recycling frees the thumbnail's pixel memory; bmp must not be drawn or shared after
        // this.
        if (bmp != null)
            bmp.recycle();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's own history; only when there is none does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
