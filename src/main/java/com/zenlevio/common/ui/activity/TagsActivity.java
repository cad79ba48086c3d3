package com.zenlevio.common.ui.activity;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;
import com.zenlevio.common.ui.viewholder.TagViewHolder;

import java.util.List;

import retrofit.Callback;

/**
 * Paged list of tags, one row of text each.
 */
public class TagsActivity extends BaseListActivity<Tweet> {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Tweet>>> callback) {
        ServiceUtils.getApiService().tweetService().getTweetList(page, pageSize, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Tweet.class, TagViewHolder.class);
    }
}
