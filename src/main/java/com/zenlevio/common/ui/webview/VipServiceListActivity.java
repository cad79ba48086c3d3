/*
 * Chooses one of two modes in onCreate from the "url" intent extra: with a URL it shows that page,
 * titled by the "title" extra; without one it requests the recommended VIP list and shows it
 * through an anonymous MyBaseAdapter whose rows are VIPRecommendationViewHolders. Tapping a row
 * opens the detail for that VIP's vipId. onKeyDown steps back through web history only in web
 * mode, since mWebView stays null in list mode.
 */
package com.zenlevio.common.ui.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.VIP;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.adapter.MyBaseAdapter;
import com.zenlevio.common.ui.viewholder.MyBaseHolder;
import com.zenlevio.common.ui.viewholder.VIPRecommendationViewHolder;
import com.zenlevio.common.ui.widget.ProgressWebView;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The recommended VIP services; a tap opens the service's order page. Opened from a home notice
 * with a "url" and "title", it shows that page instead.
 */
public class VipServiceListActivity extends BaseActivity {

    /**
     * Set only in web mode and null otherwise, which onKeyDown checks.
     */
    ProgressWebView mWebView;
    /**
     * Set only in list mode.
     */
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            setContentView(R.layout.activity_baseweb);
            setTitle(getIntent().getStringExtra("title"));
            mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
            // Returning here keeps the list setup and request from running in web mode, where the
            // list layout is never set.
            return;
        }
        setContentView(R.layout.activity_simple_list);
        mListView = (ListView) findViewById(R.id.simple_list);
        mListView.setEmptyView(findViewById(R.id.simple_list_empty));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the item from the adapter set below, which holds VIPs,
                // so this cast holds.
                VIP vip = (VIP) parent.getItemAtPosition(position);
                Navigator.startVipServiceDetailActivity(VipServiceListActivity.this, vip.vipId);
            }
        });
        ServiceUtils.getApiService().doctorService().doRecommendVips(new Callback<Response<List<VIP>>>() {
            @Override
            public void success(Response<List<VIP>> listResponse, retrofit.client.Response response) {
                if (listResponse.isSuccessed() && listResponse.mData != null) {
                    // The response is copied into an ArrayList because that is the type
                    // MyBaseAdapter's constructor takes.
                    mListView.setAdapter(new MyBaseAdapter<VIP>(new ArrayList<>(listResponse.mData)) {
                        @Override
                        public MyBaseHolder<VIP> getHolder() {
                            // A fresh holder each call; MyBaseAdapter asks for one only for rows
                            // without a recycled view.
                            return new VIPRecommendationViewHolder(VipServiceListActivity.this);
                        }
                    });
                } else {
                    // Also reached when the call succeeds but the list is missing, so the server's
                    // message shows there too.
                    UiUtilities.showMessage(mListView, listResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mListView, getString(R.string.message_network_error));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check is needed because list mode never sets mWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
