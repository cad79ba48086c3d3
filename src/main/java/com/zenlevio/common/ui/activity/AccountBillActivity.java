/*
 * Shows the current user's recharge bills as a paged list, with a header line giving total
 * spending and income. The integer extra read from the launching intent picks the scope. Type 1
 * uses the "all" totals and doRechargeList; any other value uses the "account" totals and
 * doRechargeAccountList. onCreate sets up the list, stores the service, user and type, and
 * requests the totals. requestData reads those same fields for every page, so it depends on
 * onCreate having assigned them first.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.AccountBillViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AccountBillActivity extends BaseAccountBillListActivity<Recharge> {
    List<Recharge> rechargeList;
    RechargeService mRechargeService;
    User mUser;
    float totalIn, totalOut;
    Recharge mRecharge;
    /**
     * Set once in onCreate from the intent extra, then read again by requestData on every page
     * request, so the totals and the list always share one scope.
     */
    int type;
    List<Recharge> rechargeListWallet = new ArrayList<Recharge>();
    List<Recharge> rechargeListAccount = new ArrayList<Recharge>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The service, user and type assigned here are shared state that requestData needs, so
        // they must be set before any page is requested.
        mRechargeService = ServiceUtils.getApiService().rechargeService();
        mUser = AccountManager.getCurrentUser();
        type = Navigator.getExtraType(getIntent());
        // type 1 shows the totals of all bills, any other type only those of the account
        if (type == 1) {
            // The totals load asynchronously and fill mTotalMoney when the reply arrives. The
            // failure callback is empty, so on an error the header keeps whatever text it already
            // had.
            mRechargeService.doInOutRecharge(mUser.userId, "all", new Callback<Response<Recharge>>() {
                @Override
                public void success(final Response<Recharge> accountResponse, retrofit.client.Response response) {
                    // A null or unsuccessful reply also leaves the header untouched.
                    if (accountResponse != null && accountResponse.isSuccessed()) {
                        // For example, allOut 12.5 and allIn 30 give "总计支出：12.5 元,总计收入：30 元",
                        // which reads as total spent 12.5 yuan and total received 30 yuan.
                        mTotalMoney.setText("总计支出：" + accountResponse.mData.allOut + " 元,总计收入：" + accountResponse.mData.allIn + " 元");
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else {
            // Same request with the "account" scope; the reply is read from accountOut and
            // accountIn instead of allOut and allIn.
            mRechargeService.doInOutRecharge(mUser.userId, "account", new Callback<Response<Recharge>>() {
                @Override
                public void success(final Response<Recharge> accountResponse, retrofit.client.Response response) {
                    if (accountResponse != null && accountResponse.isSuccessed()) {
                        mTotalMoney.setText("总计支出：" + accountResponse.mData.accountOut + " 元,总计收入：" + accountResponse.mData.accountIn + " 元");
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }

    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Every Recharge item in the list is drawn by AccountBillViewHolder.
        adapter.bindViewHolder(Recharge.class, AccountBillViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Recharge>>> callback) {
        // The page and pageSize values are passed through unchanged. The caller's callback gets
        // the reply directly, so the error handling for list pages lives with whoever supplied
        // that callback.
        if (type == 1) {
            mRechargeService.doRechargeList(mUser.userId, page, pageSize, callback);
        } else {
            mRechargeService.doRechargeAccountList(mUser.userId, page, pageSize, callback);
        }
    }

}
