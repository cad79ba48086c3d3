/*
 * Retrofit declarations for gifts: paging a user's gifts or the gifts from one sender, an undo
 * query parsed into Version, listing by status, and posting management actions. Three Java methods
 * post to the same manager path. managetGift and managerDiscountGift send the same six fields in a
 * different parameter order, while managerCancelGift leaves out distributionTime and addressId.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.models.entities.Version;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GiftService {

    /**
     * userId comes first here, while doGiftsFrom takes start and count first, so positional calls
     * differ between the two.
     */
    @GET("/gift/v2/list/{userId}")
    void doMyGifts(@Path("userId") int userId, @Query("start") long start,
                   @Query("count") long count,
                   Callback<Response<List<Gift>>> cb);

    @GET("/gift/v2/from")
    void doGiftsFrom(@Query("start") long start, @Query("count") long count,
                     @Query("userId") int userId,
                     @Query("fromId") String fromId,
                     Callback<Response<List<Gift>>> cb);

    /**
     * The reply is parsed as Version, not as a gift list.
     */
    @GET("/gift/undo/{userId}")
    void doMyGiftUndo(@Path("userId") int userId, Callback<Version> cb);

    /**
     * Both values are path segments; for example, userId 7 and status 1 request /gift/list/7/1.
     */
    @GET("/gift/list/{userId}/{status}")
    void doMyGiftsNotManager(@Path("userId") int userId, @Path("status") int status,
                             Callback<Response<List<Gift>>> cb);

    /**
     * Argument order is userId, orderId, dateTime, token, type, addressId, whereas
     * managerDiscountGift takes token second. Since orderId, dateTime and token are all Strings, a
     * call with them swapped still compiles.
     */
    @FormUrlEncoded
    @POST("/gift/manager")
    void managetGift(@Field("userId") int userId, @Field("orderId") String orderId,
                     @Field("distributionTime") String dateTime,
                     @Field("token") String token,
                     @Field("type") int status,
                     @Field("addressId") String addressId,
                     Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/gift/manager")
    void managerDiscountGift(@Field("userId") int userId,
                             @Field("token") String token,
                             @Field("orderId") String orderId,
                             @Field("distributionTime") String dateTime,
                             @Field("type") int status,
                             @Field("addressId") String addressId,
                             Callback<Entity> cb);

    /**
     * Sends only userId, orderId, token and type, with no time or address fields.
     */
    @FormUrlEncoded
    @POST("/gift/manager")
    void managerCancelGift(@Field("userId") int userId,
                           @Field("orderId") String orderId,
                           @Field("token") String token,
                           @Field("type") int status,
                           Callback<Entity> cb);
}
