/*
 * Lists tweets from TweetService in the shared list screen, drawing each with BankViewHolder and
 * putting a divider between rows. requestData forwards the page and page size unchanged to
 * getTweetList along with the caller's callback. It relies on mTweetService, which is set only
 * after super.onCreate returns, so it must not be called from inside the base onCreate.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;
import com.zenlevio.common.ui.decoration.DividerItemDecoration;
import com.zenlevio.common.ui.viewholder.BankViewHolder;

import java.util.List;

public class BanksActivity extends BaseListActivity<Tweet> {

    TweetService mTweetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTweetService = ServiceUtils.getApiService().tweetService();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(BanksActivity.this));
    }

    @Override
    public void requestData(Long page, Long pagesize, retrofit.Callback<Response<List<Tweet>>> callback) {
        mTweetService.getTweetList(page, pagesize, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Tweet.class, BankViewHolder.class);
    }

}
