/*
 * Like DataLoader, but the paged response body carries a single T rather than a list.
 */
package com.zenlevio.common.datasources;

import retrofit.Callback;

public interface DataLoaderNotList<T> {
    void requestData(Long page, Long pageSize, Callback<Response<T>> callback);
}
