/*
 * Pages tweets from the tweet service, 20 per request. Each response reports its page number and
 * totals, and the response rather than the request sets currentPage and mHasMore. loadMore
 * continues from the page the server last reported. Results reach callers only through the
 * callback variants.
 */
package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;

import java.util.List;

import retrofit.RetrofitError;

public class TweetDataSource implements IDataSource<List<Tweet>> {
    /**
     * The page number last reported by the server. It is 0 before any response, so an early
     * loadMore asks for page 1.
     */
    private long currentPage = 0;
    private boolean mHasMore;
    private TweetService mTweetService;

    public TweetDataSource() {
        // The service is looked up once and reused for every request.
        mTweetService = ServiceUtils.getApiService().tweetService();
    }

    @Override
    public void refresh(final Callback<List<Tweet>> callback) {
        // Refresh always starts over from page 1.
        mTweetService.getTweetList(1L, 20L, new retrofit.Callback<Response<List<Tweet>>>() {
            @Override
            public void success(Response<List<Tweet>> result, retrofit.client.Response response) {
                currentPage = result.mPage;
                // More pages exist while the items covered so far are fewer than the total.
                // Example: page 2 with a page size of 20 and a total of 45 gives 40 < 45, so true;
                // page 3 gives 60 < 45, so false.
                mHasMore = currentPage * result.mPageSize < result.mTotalSize;
                List<Tweet> tweets = result.mData;
                callback.success(tweets);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    @Override
    public void loadMore(final Callback<List<Tweet>> callback) {
        // A failure leaves currentPage unchanged, so a retry requests the same next page.
        mTweetService.getTweetList(currentPage + 1, 20L, new retrofit.Callback<Response<List<Tweet>>>() {
            @Override
            public void success(Response<List<Tweet>> result, retrofit.client.Response response) {
                currentPage = result.mPage;
                mHasMore = currentPage * result.mPageSize < result.mTotalSize;

                List<Tweet> tweets = result.mData;
                callback.success(tweets);

            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    @Override
    public List<Tweet> refresh() {
        // Returns null; tweets come only through the callback-based refresh and loadMore.
        return null;
    }

    @Override
    public List<Tweet> loadMore() {
        return null;
    }


    @Override
    public boolean hasMore() {
        return mHasMore;
    }
}
