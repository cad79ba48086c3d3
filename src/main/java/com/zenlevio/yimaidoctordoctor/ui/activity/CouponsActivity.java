/*
 * Shows a paged list of Tweet entities as coupon cards: the inherited list screen asks requestData
 * for each page, which is forwarded to TweetService, and each returned Tweet is drawn by
 * CouponsViewHolder as registered in bindViewHolders.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;
import com.zenlevio.common.ui.activity.BaseListActivity;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.decoration.CouponDecoration;
import com.zenlevio.yimaidoctordoctor.ui.viewholder.CouponsViewHolder;

import java.util.List;

import retrofit.Callback;

public class CouponsActivity extends BaseListActivity<Tweet> {

    TweetService mTweetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTweetService = ServiceUtils.getApiService().tweetService();
        // Separates items by the activity vertical margin, filling each gap with the window
        // background colour.
        getRecyclerView().addItemDecoration(
                new CouponDecoration(new ColorDrawable(getResources().getColor(R.color.windowBackground))
                        , getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin)));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Tweet>>> callback) {
        // Page, page size and callback pass through unchanged, so results reach whichever callback
        // the caller supplied.
        mTweetService.getTweetList(page, pageSize, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Tweet.class, CouponsViewHolder.class);
    }
}
