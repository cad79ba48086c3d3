/*
 * Lists the current user's records as Account items page by page, leaving paging and adapter
 * updates to the base list activity, which calls requestData and binds the results. onCreate adds
 * a horizontal divider and a vertical linear layout to the base class's recycler view and creates
 * the account service that requestData uses, so requestData can only work once onCreate has run.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.ui.viewholder.PresentRecordViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.Callback;

public class PresentRecordActivity extends BasePresentRecordListActivity<Account> {

    AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Each Account item in the list is drawn with PresentRecordViewHolder.
        adapter.bindViewHolder(Account.class, PresentRecordViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Account>>> callback) {
        // Page and page size are passed through unchanged together with the current user's id; the
        // base class's callback receives the returned list.
        mAccountService.doPromtList(page, pageSize, AccountManager.getCurrentUser().userId, callback);
    }
}
