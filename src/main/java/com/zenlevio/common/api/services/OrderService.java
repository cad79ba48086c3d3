/*
 * Declares the Retrofit 1 endpoints for orders: outpatient orders seen by doctor and by patient,
 * shop (mall) orders, expert business orders and VIP service orders, plus the WeChat, Alipay and
 * refund calls that pay for them. Each method is asynchronous: Retrofit builds the request from
 * the annotations and hands the outcome to the trailing Callback instead of returning it. Orders
 * are named by String ids and the acting user by an int userId, and many state-changing calls also
 * send a token.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WXPay;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Instances come from a Retrofit RestAdapter's create call. The interface holds no state, so one
 * instance can serve every caller.
 */
public interface OrderService {
    /**
     * userId and type are filled into the path, while start and count become query parameters. For
     * example, start 0, count 20 and userId 7 with type "a" request
     * /doctor/out/list/7/a?start=0&count=20, and the list arrives wrapped in Response.
     */
    @GET("/doctor/out/list/{userId}/{type}") void doctorOrders(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Path("type") String type, Callback<Response<List<Order>>> cb);
    /**
     * The order id goes into the path, and the single Order comes back wrapped in Response.
     */
    @GET("/doctor/out/show/{orderId}") void doctorOrdersDetail(@Path("orderId") String orderId, Callback<Response<Order>> cb);
    @FormUrlEncoded
    @POST("/doctor/out/endById") void doctorFinishedOrder(@Field("userId") int userId, @Field("token") String token, @Field("outId") String outId, Callback<Entity> cb);  //出院
    /**
     * Unlike its neighbours, this call sends the id under the key orderId rather than outId.
     */
    @FormUrlEncoded
    @POST("/doctor/out/cancelPatient") void doctorCancelOrder(@Field("userId") int userId, @Field("token") String token, @Field("orderId") String orderId, Callback<Entity> cb);
    /**
     * Sends the same three fields as doctorFinishedOrder; only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("/doctor/out/nocome") void doctorNoComeOrder(@Field("userId") int userId, @Field("token") String token, @Field("outId") String outId, Callback<Entity> cb);  //未就诊

    /**
     * Patient mirror of doctorOrders, with the same path and paging scheme.
     */
    @GET("/patient/out/list/{userId}/{type}") void patientOrders(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Path("type") String type, Callback<Response<List<Order>>> cb);
    @GET("/patient/out/show/{orderId}") void patientOrdersDetail(@Path("orderId") String orderId, Callback<Response<Order>> cb);
    /**
     * The arguments run outId, token, userId, unlike the doctor calls. outId and token are both
     * Strings, so swapping them still compiles and sends wrong values.
     */
    @FormUrlEncoded
    @POST("/patient/out/cancel") void patientCancelOrder(@Field("outId") String outId, @Field("token") String token, @Field("userId") int userId, Callback<Entity> cb);

    /**
     * money is a String and is posted as given, with no formatting here.
     */
    @FormUrlEncoded
    @POST("/pay/alipay/g/acc") void doZhifubao(@Field("userId") int userId, @Field("token") String token, @Field("targetId") String targetId, @Field("money") String money, Callback<Entity> cb);
    /**
     * Unlike the other cancel calls, the reply is parsed as WXPay rather than Entity.
     */
    @FormUrlEncoded
    @POST("/yiPay/shop/refund") void doRefundWX(@Field("userId") int userId, @Field("token") String token, @Field("payId") String payId, @Field("orderId") String orderId, @Field("client") String client, Callback<WXPay> cb);
    /**
     * Sends only targetId, with no user id or token.
     */
    @FormUrlEncoded
    @POST("/user/doctor/praise") void doPraise(@Field("targetId") String targetId, Callback<Entity> cb);
    @FormUrlEncoded
    @POST("/account/payId") void doGetOrderId(@Field("userId")int userId,@Field("token")String token,@Field("receiveId")String receiveId,Callback<Entity> cb);
    /**
     * A generic order cancel on /order/cancel, separate from the outpatient and business cancel
     * endpoints.
     */
    @FormUrlEncoded
    @POST("/order/cancel") void cancelOrder(@Field("userId") int userId, @Field("token") String token, @Field("orderId") String orderId, Callback<Entity> cb);

    /**
     * Two submitOrderMall overloads and submitOrderMallSend all post to /order/submit. Java picks
     * an overload by argument count: this one takes seven values before the callback and sends no
     * orderId field.
     */
    @FormUrlEncoded
    @POST("/order/submit") void submitOrderMall(@Field("userId") int userId, @Field("token") String token, @Field("receiveId") String receiveId,@Field("addressId") String addressId,
                                                @Field("totalPrice") String totalPrice,@Field("distributionTime") String distributionTime, @Field("orderInfoList") String orderInfoList, Callback<Entity> cb);

    /**
     * This overload adds orderId between token and receiveId. Its neighbours are all Strings, so
     * passing them in the wrong slot still compiles.
     */
    @FormUrlEncoded
    @POST("/order/submit") void submitOrderMall(@Field("userId") int userId, @Field("token") String token,@Field("orderId") String orderId,@Field("receiveId") String receiveId,@Field("addressId") String addressId,
                                                @Field("totalPrice") String totalPrice,@Field("distributionTime") String distributionTime, @Field("orderInfoList") String orderInfoList, Callback<Entity> cb);

    /**
     * Leaves out addressId and distributionTime. orderInfoList must already be a single string,
     * because the form sends it as one field.
     */
    @FormUrlEncoded
    @POST("/order/submit") void submitOrderMallSend(@Field("userId")int userId, @Field("token") String token,@Field("receiveId")String receiveId,
                                                @Field("totalPrice") String totalPrice, @Field("orderInfoList") String orderInfoList,Callback<Entity> cb);

    /**
     * WeChat prepay for shop orders; the prepay data comes back as WXPay.
     */
    @FormUrlEncoded
    @POST("/pay/weixin/shop/prepay") void doPrepay(@Field("orderId") String orderId, @Field("total") String total, @Field("client") String client, Callback<WXPay> cb);

    /**
     * client comes first here but last in doPrepay and doPrepayVIP. All three are Strings, so
     * mixing up the order compiles silently.
     */
    @FormUrlEncoded
    @POST("/pay/weixin/bus/prepay") void doPrepaySpecial(@Field("client") String client, @Field("orderId") String orderId, @Field("total") String total, Callback<WXPay> cb);
    @FormUrlEncoded
    @POST("/pay/weixin/vip/prepay") void doPrepayVIP(@Field("orderId") String orderId, @Field("total") String total, @Field("client") String client, Callback<WXPay> cb);
    /**
     * money is an Integer here, while the other payment calls use a String. Retrofit sends its
     * toString value, and a null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("/pay/weixin/acc/prepay") void doPrepayAccount(@Field("userId") int userId,@Field("token")String token,@Field("targetId")String targetId,@Field("client") String client, @Field("money") Integer money, Callback<WXPay> cb);

    /**
     * 取消专家
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/doc/cancel")
    void doDoctorCancelBusinessOrder(@Field("token")String token, @Field("userId")int userId, @Field("orderId")String orderId,Callback<Entity> callback);
    /**
     * 专家的业务订单列表
     * @param start
     * @param count
     * @param userId
     * @param type
     * @param callback
     */
    @GET("/user/doctor/business/order/doc/list/{userId}")
    void doDoctorBusinessOrderList(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Query("type") String type, Callback<Response<List<Order>>> callback);
    /**
     * 详情
     * @param orderId
     * @param callback
     */
    @GET("/user/doctor/business/order/doc/detail/{orderId}")
    void doDoctorBusinessOrderDetail(@Path("orderId") String orderId, Callback<Order> callback);
    /**
     * 未到诊
     * @param userId
     * @param token
     * @param orderId
     * @param cb
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/uncome")
    void doUnComeBusinessOrder(@Field("token") String token, @Field("userId")int userId, @Field("orderId") String orderId, Callback<Entity> cb);
    /**
     * 问诊-结束-专家按钮
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/doctor/end")
    void doSpecialDoctorEnd(@Field("userId")int userId, @Field("token")String token, @Field("orderId")String orderId, Callback<Entity> callback);
    /**
     * 问诊-结束-患者按钮
     * @param userId
     * @param token
     * @param orderId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/patient/end")
    void doSpecialPatientEnd(@Field("userId")int userId, @Field("token")String token, @Field("orderId")String orderId, Callback<Entity> callback);

    /**
     * 投诉专家
     * @param userId
     * @param orderId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/complain")
    void doBusinessComplain(@Field("userId")int userId, @Field("busId")String orderId, Callback<Entity> callback);
    /**
     * 获取vip订单
     */
    @GET("/user/vip/service/order/detail/{orderId}") void doVipOrderDetail(@Path("orderId") String orderId, @Query("userId") int userId, Callback<Response<Order>> cb);
    /**
     * 更新VIp服务信息
     */
    @FormUrlEncoded
    @POST("/user/vip/service/order/update") void doUpdateVipService(@Field("vipId") String vipId, @Field("userId") Integer userId, @Field("token")String token, @Field("docId")String docId, Callback<Response<Order>> cb);
    /**
     * 取消vip服务 前的判断
     */
    @GET("/user/vip/service/order/cancel/pre") void doVipServiceCancelPre(@Query("orderId") String orderId, Callback<Entity> cb);
    /**
     * 取消vip
     */
    @FormUrlEncoded
    @POST("/user/vip/service/order/cancel") void doVipServiceCancel(@Field("orderId") String orderId,@Field("userId")int userId,@Field("token") String token, Callback<Entity> cb);
    /**
     * 接口2
     */
    @GET("/order/v2/list/{userId}/{status}") void doMallOrderList(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Path("status") String status, Callback<Response<List<GoodsOrder>>> cb);

    /**
     * 获取特定支付ID
     * @param orderId
     * @param callback
     */
    @GET("/user/doctor/business/order/pay/payId/{orderId}") void doGetSpecialPayId(@Path("orderId") String orderId, Callback<Entity> callback);

    /**
     * Like and unlike both identify the business order under the key busId, paired with userId and
     * no token.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/like/update")
    void doBusinessLike(@Field("userId")int userId, @Field("busId") String busId, Callback<Entity> callback);
    @FormUrlEncoded
    @POST("/user/doctor/business/like/cancel")
    void doBusinessNotLike(@Field("userId")int userId, @Field("busId") String busId, Callback<Entity> callback);
    /**
     * The patient-side business cancel, next to the doc/cancel endpoint. The token comes first in
     * the argument list.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/cancel")
    void doCancelBusinessOrder(@Field("token")String token, @Field("userId")int userId, @Field("orderId")String orderId,Callback<Entity> callback);
    /**
     * score is an int, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/score")
    void doSpecialOrderScore(@Field("userId")int userId, @Field("score")int score, @Field("orderId")String orderId, Callback<Entity> callback);
    /**
     * userId goes into the path but type goes into the query, unlike the outpatient lists where
     * type is part of the path.
     */
    @GET("/user/vip/service/order/list/{userId}") void doMyVipOrderList(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Query("type") String type, Callback<Response<List<Order>>> cb);
    @GET("/user/vip/service/order/doc/list/{userId}") void doVipServiceList(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Query("type") String type, Callback<Response<List<Order>>> cb);
    /**
     * The doctor-side VIP detail. userId travels as a query parameter next to the order id in the
     * path.
     */
    @GET("/user/vip/service/order/detail/doc/{orderId}") void doVipServiceDetail(@Path("orderId") String orderId, @Query("userId") int userId, Callback<Response<Order>> cb);

    /**
     * Mall detail is parsed as GoodsOrder rather than Order.
     */
    @GET("/order/detail/{orderId}")void doMallOrderDetail(@Path("orderId") String orderId, Callback<Response<GoodsOrder>> cb);

    @GET("/user/doctor/business/order/list/{userId}") void doPatientBusinessOrderList(@Query("start") long start, @Query("count") long count, @Path("userId") int userId, @Query("type") String type, Callback<Response<List<Order>>> cb);
    /**
     * Wrapped in Response, whereas doDoctorBusinessOrderDetail receives a bare Order.
     */
    @GET("/user/doctor/business/order/detail/{orderId}") void doPatientBusinessOrderDetail(@Path("orderId") String orderId, Callback<Response<Order>> cb);
    /**
     * Posts only the order id, to the /pre path under the business cancel endpoint.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/order/cancel/pre") void doCancelBusinessOrderPre(@Field("orderId") String orderId, Callback<Entity> cb);
}
