/*
 * Contract for fetching one page of list items asynchronously; Data1DataSource passes an item
 * offset as page.
 */
package com.zenlevio.common.datasources;

import java.util.List;

import retrofit.Callback;

public interface DataLoader<T> {
    void requestData(Long page, Long pageSize, Callback<Response<List<T>>> callback);
}
