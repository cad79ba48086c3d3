/*
 * Loads home-screen content with asynchronous Retrofit GETs: a paged tweet list, department and
 * hospital lookups, and banner images.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.BannerPath;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Tweet;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TweetService {
    /**
     * The maxId argument is sent under the query key page, so on the wire it is a page number.
     */
    @GET("/tweet/list")
    void getTweetList(@Query("page") long maxId, @Query("page_size")long size, Callback<Response<List<Tweet>>> cb);

    @GET("/base/data/department")
    void getDepartmentSearch(@Query("parent")Integer parent,Callback<Response<List<Department>>> cb);

    /**
     * region is filled into the path segment, so each region value selects a separate URL.
     */
    @GET("/base/data/hosptial/{region}")
    void getHospitalSearch(@Path("region")Integer region,Callback<Response<List<Hospital>>> cb);

    /**
     * The banner reply is parsed straight into BannerPath, with no Response wrapper.
     */
    @GET("/home/page/image/slide") void getBanner(@Query("client") String client,Callback<BannerPath> callback);
}
