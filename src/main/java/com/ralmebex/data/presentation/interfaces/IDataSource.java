package com.ralmebex.data.presentation.interfaces;

/**
 * Where a presentation gets its pages: asynchronously through a Callback, or synchronously
 * (called off the main thread by SyncDataPresentation).
 */
public interface IDataSource<DATA> {
    void refresh(Callback<DATA> callback);

    void loadMore(Callback<DATA> callback);

    DATA refresh();

    DATA loadMore();

    boolean hasMore();

    interface Callback<DATA> {
        void success(DATA data);

        void failure(Exception exception);
    }
}
