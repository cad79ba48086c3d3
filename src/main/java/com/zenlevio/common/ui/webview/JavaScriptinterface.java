/*
 * Exposes methods that a WebView page's JavaScript can call to read the logged-in user as JSON,
 * close the host Activity or show a toast on it, open the coupons screen, place orders and
 * broadcast a share request. Every method works through the Context given to the constructor, and
 * most cast it to Activity, so the instance must be built with an Activity. Each of the two order
 * methods sends the current user id and the page's ids to WeekendClinicService. On an accepted
 * response it passes the returned order's payId, orderId and total to the recharge screen;
 * otherwise it shows a failure toast.
 */
package com.zenlevio.common.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import retrofit.Callback;
import retrofit.RetrofitError;

public class JavaScriptinterface {

    /**
     * Host context shared by every bridge method; the casts to Activity below throw
     * ClassCastException if it is not one.
     */
    Context context;
    private IWXAPI api;

    User user;
    public JavaScriptinterface(Context c) {
        this.context = c;

    }
    @JavascriptInterface
    public String getCurrentLocation() {
        return null;
    }
    @JavascriptInterface
    public String currentUser() {
        // The user is cached in the field as well as returned; with no current user, Gson
        // serializes null as the string "null".
        user = AccountManager.getCurrentUser();
        String json = new Gson().toJson(user);
        Log.v("LCB","json:"+json);
        return json;
    }

    @JavascriptInterface
    public void pageBack() {
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void toastMessage(String s) {
        Toast.makeText((Activity) context,s,Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void openCouponsPage() {
        Navigator.startCouponsActivity((Activity)context);
    }
    @JavascriptInterface
    public void orderUpdate(String zm_id,String link_id) {
        WeekendClinicService service = ServiceUtils.getApiService().weekendClinicService();

        // Needs a logged-in user, since userId is read from getCurrentUser() without a null check.
        service.doZmBusinessUpdate(AccountManager.getCurrentUser().userId, zm_id, link_id, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                if (orderResponse.isSuccessed()) {
                    // The last argument, 5, is what separates this path from the coupon order,
                    // which passes 6.
                    Navigator.startRecharge((Activity) context,orderResponse.mData.payId,orderResponse.mData.orderId,orderResponse.mData.total,5);
                } else {
                    Toast.makeText(context,"下单失败",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(context,"下单失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    @JavascriptInterface
    public void orderUpdateCoupons(String zm_id,String link_id,String couponsId,String userCoupons) {
        Log.v("LCB","使用优惠券下单的id："+zm_id+"  "+link_id+" "+couponsId+"  "+userCoupons);
        WeekendClinicService service = ServiceUtils.getApiService().weekendClinicService();

        service.doZmBusinessUpdateCoupons(AccountManager.getCurrentUser().userId, zm_id, link_id,couponsId,userCoupons, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                // Unlike orderUpdate, a response code of 300 also counts as accepted here, so the
                // recharge screen opens even when isSuccessed() is false.
                if ((orderResponse.isSuccessed()) || (orderResponse.mCode == 300) ) {
                    Navigator.startRecharge((Activity) context,orderResponse.mData.payId,orderResponse.mData.orderId,orderResponse.mData.total,6);
                } else {
                    Toast.makeText(context,"下单失败",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(context,"下单失败",Toast.LENGTH_LONG).show();
            }
        });
    }
    @JavascriptInterface
    public void shareDoc(String str) {
        Intent intent = new Intent();
        // Only receivers registered with LocalBroadcastManager for this action in the same process
        // get the page's string, under the extra key "str".
        intent.setAction("com.share.doctor");
        intent.putExtra("str",str);
        Log.v("LCB","str:"+str);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
