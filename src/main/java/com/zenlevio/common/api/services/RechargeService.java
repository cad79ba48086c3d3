/*
 * Pays orders from the in-app wallet and reads recharge records, all as asynchronous Retrofit
 * calls. There is one wallet-payment POST per order kind: outpatient, shop, bus, VIP and nal. Each
 * carries token, user id, order id and money, and all but the outpatient one also send a password.
 * The list calls page with start and count.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.common.models.entities.RechargeFrom;
import com.zenlevio.common.models.entities.Version;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RechargeService {
    /**
     * The only wallet payment that returns Entity and sends no password; the others return
     * Version.
     */
    @FormUrlEncoded
    @POST("/yiPay/out/byWallet") void doPayWalletOutpatient(@Field("userId")int userId, @Field("token")String token,@Field("payId")String payId, @Field("orderId")String orderId, @Field("money")String money, Callback<Entity> cb);

    /**
     * The user id fills the {usrId} path segment, and start and count page the results.
     */
    @GET("/recharge/v2/list/{usrId}") void doRechargeList(@Path("usrId") int usrId, @Query("start") long start, @Query("count") long count, Callback<Response<List<Recharge>>> cb);
    @FormUrlEncoded
    @POST("/yiPay/shop/byWallet") void doPayWalletShop(@Field("userId")int userId, @Field("token")String token,@Field("payId")String payId, @Field("orderId")String orderId, @Field("money")String money,@Field("password")String pwd, Callback<Version> cb);

    @FormUrlEncoded
    @POST("/yiPay/bus/byWallet") void doPayWalletSpecial(@Field("userId")int userId,@Field("token")String token,@Field("orderId")String orderId,@Field("money")String money,@Field("password")String pwd,Callback<Version> cb);
    @FormUrlEncoded
    @POST("/yiPay/vip/byWallet") void doPayWalletVip(@Field("userId")int userId,@Field("token")String token,@Field("orderId")String orderId,@Field("money")String money,@Field("password")String pwd,Callback<Version> cb);

    /**
     * Unlike the other wallet payments, this one also sends receiveId and an int type, and its
     * arguments start with token and money.
     */
    @FormUrlEncoded
    @POST("/yiPay/nal/byWallet") void doPayNal(@Field("token")String token,@Field("money")String money,@Field("userId")int userId,@Field("receiveId")String receiveId,@Field("orderId")String orderId,@Field("type")int type,@Field("password")String password,Callback<Version> cb);

    /**
     * type is a query parameter, and a single Recharge comes back wrapped in Response.
     */
    @GET("/account/recharge/{userId}") void doInOutRecharge(@Path("userId") int userId, @Query("type") String type, Callback<Response<Recharge>> cb);

    @GET("/recharge/account/list/{usrId}") void doRechargeAccountList(@Path("usrId") int usrId, @Query("start") long start, @Query("count") long count, Callback<Response<List<Recharge>>> cb);

    /**
     * The reply is parsed straight into RechargeFrom, with no Response wrapper.
     */
    @GET("/recharge/from")
    void rechargeFrom(@Query("fromId")String fromId, @Query("userId")int userId, Callback<RechargeFrom> callback);
}
