/*
 * Retrofit endpoints for a user's account: reading the account, paging its promt records by start
 * and count, and submitting a promt with card, bank, amount and password. Each call is
 * asynchronous and reports its outcome through its Callback.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.Version;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AccountService {
    /**
     * For example, start 0 and count 20 for user 5 requests
     * /account/promt/list/5?start=0&count=20.
     */
    @GET("/account/promt/list/{userId}")
    void doPromtList(@Query("start") long start, @Query("count") long count,
                     @Path("userId") int userId,
                     Callback<Response<List<Account>>> cb);

    /**
     * Form-encoded, so card, money and password go in the request body rather than the URL; the
     * reply is parsed as Version.
     */
    @FormUrlEncoded
    @POST("/account/promt")
    void doPromt(@Field("token") String token,
                 @Field("userId") int userId,
                 @Field("card") String card,
                 @Field("bankName") String bankName,
                 @Field("money") String money,
                 @Field("password") String pwd,
                 Callback<Version> cb);
    @GET("/account/{userId}")
    void doAccount(@Path("userId") int userId, Callback<Response<Account>> cb);
}
