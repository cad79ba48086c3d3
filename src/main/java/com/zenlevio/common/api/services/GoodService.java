/*
 * Retrofit GETs for the shop: paging goods by start and count, fetching one item by the id in its
 * path, and loading the mall banner list.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.BannerPath;
import com.zenlevio.common.models.entities.Goods;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GoodService {

    @GET("/goods/list")
    void doGoodList(@Query("start") long start,@Query("count") long count,
                           Callback<Response<List<Goods>>> cb);

    /**
     * goodsId is placed into the path, so "15" requests /goods/byId/15.
     */
    @GET("/goods/byId/{goodsId}")
    void getGoodsDetail(@Path("goodsId")String goodsId, Callback<Response<Goods>> cb);

    @GET("/goods/mall/banner")
    void getMallBanner(Callback<Response<List<BannerPath>>> cb);
}
