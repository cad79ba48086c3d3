/*
 * Contract for fetching a whole list in one asynchronous call, without paging arguments.
 */
package com.zenlevio.common.datasources;

import java.util.List;

import retrofit.Callback;

public interface DataLoaderNoPaging<T> {
    void requestData(Callback<Response<List<T>>> callback);
}
