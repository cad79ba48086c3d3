/*
 * Declares Retrofit 1 endpoints for coupons, the zm order flow (list, detail, history, update,
 * cancel and pay) and picture verification codes. Every method is void with a trailing Callback,
 * so each call is asynchronous. Form POST methods send Field values in the body, while GET methods
 * put Query values in the URL. userId is declared as String in some methods and as int or Integer
 * in others, so callers must pass the matching type. An Integer passed as null is left out of the
 * request.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Coupons;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WXPay;
import com.zenlevio.common.models.entities.WeekendClinicOrder;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface WeekendClinicService {

    /**
     * Both ids are Strings here, unlike the int userId used by the coupon lists below.
     */
    @FormUrlEncoded
    @POST("/coupons/app/share/doc")
    public void doShareDoc(@Field("userId") String userId,
                           @Field("docId") String docId,
                           Callback<Entity> entityCallback);

    /**
     * Paging values start and count go in the POST body, not the query string as in the GET order
     * list.
     */
    @FormUrlEncoded
    @POST("/coupons/user/app/list")
    public void doCouponsList(@Field("userId") int userId,
                           @Field("type") String type,
                           @Field("start") long start,
                           @Field("count") long count,
                           Callback<Response<List<Coupons>>> responseCallback);

    /**
     * price is sent as a String, so its formatting is left to the caller.
     */
    @FormUrlEncoded
    @POST("/coupons/user/app/coupons/list")
    public void doCouponsUseList(@Field("userId") int userId,
                           @Field("price") String price,
                           Callback<Response<List<Coupons>>> responseCallback);

    /**
     * Takes no parameters and sends a GET with an empty query.
     */
    @GET("/wx/account/current")
    public void doTips(Callback<Response<WeekendClinicOrder>> responseCallback);
    @GET("/user/doctor/business/zm/app/order/detail")
    public void doWeekendClinicDetail(@Query("userId")int userId,@Query("orderId")String orderId,Callback<Response<WeekendClinicOrder>> jsonCallback);
    /**
     * Paged by start and count in the query and filtered by a type string, which is omitted when
     * null.
     */
    @GET("/user/doctor/business/zm/app/order/list")
    public void doWeekendClinicOrderList(@Query("userId")int userId,@Query("start")long start, @Query("count")long count, @Query("type") String type, Callback<Response<List<WeekendClinicOrder>>> jsonCallback);
    /**
     * The day and month variants differ only in the key and value of one query string. The
     * parameter name userid is irrelevant because the key comes from the annotation.
     */
    @GET("/user/doctor/business/zm/app/order/history/doc/day")
    public void doDoctorZmOrderHistoryListDetail(@Query("userId")int userid,@Query("day")String day,Callback<Response<List<WeekendClinicOrder>>> listCallback);
    @GET("/user/doctor/business/zm/app/order/history/doc/month")
    public void doDoctorZmOrderHistoryList(@Query("userId")int userid,@Query("month")String month,Callback<Response<List<WeekendClinicOrder>>> listCallback);
    @GET("/user/doctor/business/zm/app/order/fur/doc")
    public void doDoctorZmOrderFurList(@Query("userId")int userid,Callback<Response<List<WeekendClinicOrder>>> listCallback);

    /**
     * Form keys zm_id and link_id use underscores, unlike the camel-case keys elsewhere.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/zm/app/order/update")
    public void doZmBusinessUpdate(@Field("userId")Integer userId, @Field("zm_id")String zm_id,@Field("link_id") String link_id,
                                   Callback<Response<Order>> responseCallback);

    /**
     * Same update as above with couponsId and userCoupons added, and the reply is still
     * Response<Order>.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/zm/app/order/update/coupons")
    public void doZmBusinessUpdateCoupons(@Field("userId")Integer userId, @Field("zm_id")String zm_id,@Field("link_id") String link_id,
                                          @Field("couponsId") String couponsId,@Field("userCoupons")String userCoupons,
                                   Callback<Response<Order>> responseCallback);

    /**
     * Pays by orderId alone, with no userId, and parses the reply as a bare Order rather than a
     * Response.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/zm/order/pay")
    public void doZmBusinessUpdateCouponsInDetail(@Field("orderId")String orderId, @Field("couponsId") String couponsId,
                                                  @Field("userCoupons")String userCoupons,
                                                  Callback<Order> responseCallback);

    /**
     * Full cancel sends a client tag, which the pre-cancel below omits.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/zm/app/order/cancel")
    public void doCancleZm(@Field("orderId")String orderId,@Field("userId") Integer userId,@Field("client") String client,
                                 Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/business/zm/app/order/op")
    public void doZmOrderNotFinish(@Field("userId")String userId, @Field("orderId")String orderId,
                                 Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/business/zm/app/order/cancel/pre")
    public void doCancleZmPre(@Field("orderId")String orderId,@Field("userId") Integer userId,
                                 Callback<Entity> jsonCallback);

    /**
     * The coupon and plain prepay calls send the same four String fields and both parse a WXPay
     * reply, so they differ only in route.
     */
    @FormUrlEncoded
    @POST("/wx/pay/app/zm/coupons/prepay")
    public void doPrepayZmCoupons(@Field("client")String client, @Field("orderId") String orderId, @Field("money")String money,
                            @Field("isLate")String isLate,Callback<WXPay> jsonCallback);

    @FormUrlEncoded
    @POST("/wx/pay/app/zm/prepay")
    public void doPrepayZm(@Field("client")String client, @Field("orderId") String orderId, @Field("money")String money,
                           @Field("isLate")String isLate,Callback<WXPay> jsonCallback);

    /**
     * Width and height go as String query values, and the reply is parsed as an Image.
     */
    @GET("/ver/code/mes")
    public void doGetPhotoCode(@Query("w")String w,@Query("h")String h,Callback<Image> jsonCallback);
    @GET("/ver/code/v")
    public void doCheckCodeIsUse(Callback<Entity> entityCallback);
    /**
     * Posts the phone with the entered ver value to the vs route, while doCheckCodeIsUse sends no
     * values at all.
     */
    @FormUrlEncoded
    @POST("/ver/code/vs")
    public void doCheckPhotoCode(@Field("phone")String phone,
                                 @Field("ver")String ver,
                                 Callback<Entity> entityCallback);
}
