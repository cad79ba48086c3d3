/*
 * Pages a list through a DataLoader, using an item offset as the page value. refresh() asks for
 * the offset mFirstPage, and each loadMore() advances the offset by mPageSize before asking. A
 * failed loadMore rolls the offset back. The asynchronous calls update mHasMore and dataObject and
 * then hand the page to the caller's callback. The synchronous refresh() and loadMore() return
 * null.
 */
package com.zenlevio.common.datasources;

import android.util.Log;

import com.ralmebex.data.presentation.interfaces.IDataSource;

import java.util.List;

import retrofit.RetrofitError;

public class Data1DataSource<E> implements IDataSource<List<E>> {

    /**
     * Performs every request. It receives (offset, mPageSize) and reports back through a Retrofit
     * callback.
     */
    private final DataLoader<E> mLoader;

    /**
     * Holds only the most recent page. Each success replaces it, so it never holds the pages
     * loaded so far together.
     */
    List<E> dataObject;

    private long mFirstPage = 0;

    /**
     * The offset of the last page requested. It starts at the initial mFirstPage of 0.
     */
    private long mPage = mFirstPage;

    private long mPageSize = 20;

    private boolean mHasMore;

    private DataLoaderNoPaging<E> mNoPagingLoader;

    public Data1DataSource(DataLoader<E> loader) {
        this.mLoader = loader;
    }

    public Data1DataSource(DataLoader<E> loader,DataLoaderNoPaging<E> noPaging) {
        this.mLoader = loader;
        this.mNoPagingLoader = noPaging;
    }

    /**
     * {@link IDataSource#refresh(Callback)}
     */
    @Override
    public void refresh(final Callback<List<E>> callback) {
        // mPage is reset only on success, so a failed refresh leaves the paging position
        // unchanged.
        mLoader.requestData(mFirstPage, mPageSize, new retrofit.Callback<Response<List<E>>>() {
            @Override
            public void success(Response<List<E>> listResponse, retrofit.client.Response response) {

                List<E> resourcePage = listResponse.mData;
                dataObject = resourcePage;

                mPage = mFirstPage;
                // After a refresh any non-null page counts as more, even an empty one, so the
                // first loadMore still fires. After that, loadMore applies the stricter non-empty
                // test.
                mHasMore = resourcePage != null;
                Log.v("LCB", "刷新！！！");
                callback.success(resourcePage);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * {@link IDataSource#loadMore(Callback)}
     */
    @Override
    public void loadMore(final Callback<List<E>> callback) {
        // the page value is an offset, advanced by one page size per load
        mLoader.requestData(mPage += mPageSize, mPageSize, new retrofit.Callback<Response<List<E>>>() {
            @Override
            public void success(Response<List<E>> listResponse, retrofit.client.Response response) {
                List<E> data = listResponse.mData;
                dataObject = data;
                // hasMore stays true only while a load returns a non-empty page.
                mHasMore = data != null && !data.isEmpty();
                Log.v("LCB", "加载！！！");
                Log.v("LCB", "loadMore~~~" + mHasMore + "data:" + data);
                callback.success(data);
            }

            @Override
            public void failure(RetrofitError error) {
                // Example with a page size of 20: loads ask for offsets 20 and then 40. If 40
                // fails, mPage drops back to 20, so the next loadMore asks for 40 again.
                mPage -= mPageSize; // a retry asks for the same page again
                callback.failure(error);
            }
        });
    }

    /**
     * Data only arrives through the callback variants; these return null.
     */
    @Override
    public List<E> refresh() {
        return null;
    }

    @Override
    public List<E> loadMore() {
        return null;
    }

    /**
     * {@link IDataSource#hasMore()}
     */
    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    public List<E> getData() {
        return dataObject;
    }

    /**
     * mPage is not moved here. The new first offset is used by the next refresh, and mPage follows
     * it only once that refresh succeeds.
     */
    public void setFirstPage(long firstPage) {
        this.mFirstPage = firstPage;
    }

    /**
     * The next loadMore adds the new size to the current offset. Changing it in the middle of a
     * list shifts the offsets that follow.
     */
    public void setPageSize(long pageSize) {
        this.mPageSize = pageSize;
    }
}
