/*
 * Retrofit declarations for doctor-side calls: searching and recommending doctors and their
 * specials, listing, publishing and withdrawing specials, outpatient scheduling by day and month,
 * fee and quota settings, profile edits, and a user search. GET methods put their filters in the
 * query or the path, and POST methods send form fields, mostly userId plus token. Several Java
 * methods share one server path and differ only in the fields or types they send. Picking an
 * overload therefore decides exactly what the server receives.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.Type;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.VIP;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DoctorService {

    /**
     * The filters are Strings, so a caller can pass null to drop one; Retrofit leaves null query
     * values out of the URL.
     */
    @GET("/user/doctor/v3/search")
    void doSearchDoctor(
            @Query("start") long start,
            @Query("count") long count,
            @Query("userId") int userId,
            @Query("hospitalId") String hospitalId,
            @Query("baseRegionId") String baseRegionId,
            @Query("departmentId") String departmentId,
            @Query("key") String key,
            Callback<Response<List<Doctor>>> cb);

    /**
     * Fetches one Doctor by path id. doGetBusiness below also returns a Doctor, but from the base
     * detail path.
     */
    @GET("/user/doctor/show/{userId}")
    void doctorSelf(@Path("userId") int userId, Callback<Response<Doctor>> cb);

    /**
     * baseRegion and department are boxed Integers for the same reason: null leaves that filter
     * out, while a primitive int would always be sent.
     */
    @GET("/user/doctor/business/v2/search")
    void doSearchBusiness(
            @Query("start") long start,
            @Query("count") long count,
            @Query("key") String key,
            @Query("baseRegion") Integer baseRegion,
            @Query("department") Integer department,
            @Query("order") String order,
            @Query("userId") int userId,
            Callback<Response<List<Special>>> cb);

    /**
     * doBusinessDown, doBusinessOrder and doBusinessUp take the same three values in the same
     * order. Down and Up parse into a bare Entity, while Order wraps it in Response.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/down")
    void doBusinessDown(@Field("userId") int userId, @Field("token") String token,
                        @Field("busId") String busId, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/business/order/update")
    void doBusinessOrder(@Field("userId") int userId, @Field("token") String token,
                         @Field("busId") String busId, Callback<Response<Entity>> cb);

    @FormUrlEncoded
    @POST("/user/doctor/business/up")
    void doBusinessUp(@Field("userId") int userId, @Field("token") String token,
                      @Field("busId") String busId, Callback<Entity> cb);

    /**
     * Sends userId alone, with no token field.
     */
    @FormUrlEncoded
    @POST("/user/doctor/consu")
    void doConsu(@Field("userId") int userId, Callback<Entity> cb);

    @GET("/user/doctor/recommend/list/{userId}")
    void doRecommendDoctors(
            @Query("start") long start,
            @Query("count") long count,
            @Path("userId") int userId,
            Callback<Response<List<Doctor>>> cb);

    @GET("/user/vip/service/recommend/list")
    void doRecommendVips(Callback<Response<List<VIP>>> cb);

    @GET("/user/doctor/base/detail/{userId}")
    void doGetBusiness(@Path("userId") int userId, Callback<Response<Doctor>> cb);

    /**
     * doShowBusiness and doSeeBusinessDetail both fetch one Special by String id, but from
     * different paths, show and detail.
     */
    @GET("/user/doctor/business/show/{id}")
    void doShowBusiness(@Path("id") String id, Callback<Response<Special>> cb);

    /**
     * Targets the v2 list path with userType and currentId filters; the overload below uses the
     * older path without them. Both bind the path segment under the name useId, so the annotation
     * and the placeholder must change together.
     */
    @GET("/user/doctor/business/v2/list/{useId}")
    void doSeeDoctorBusinessList(@Query("start") long start, @Query("count") long count,
                                 @Path("useId") String userId, @Query("userType") String type,
                                 @Query("currentId") int currentId,
                                 Callback<Response<List<Special>>> cb);

    /**
     * Same server path as doBusinessList below, which takes boxed Long and Integer arguments
     * instead.
     */
    @GET("/user/doctor/business/list/{useId}")
    void doSeeDoctorBusinessList(@Query("start") long start, @Query("count") long count,
                                 @Path("useId") String userId,
                                 Callback<Response<List<Special>>> cb);

    /**
     * The doctor's own specials, whatever their status, on the older list path.
     */
    @GET("/user/doctor/business/list/{userId}")
    void doBusinessList(@Query("start") Long start, @Query("count") Long count,
                        @Path("userId") Integer userId,
                        Callback<Response<List<Special>>> cb);

    /**
     * Sends userId as a query value rather than as a path segment, unlike doRecommendBusiness.
     */
    @GET("/user/doctor/business/search/recommend/hand")
    void doRecommendBusinesses(@Query("start") long start, @Query("count") long count,
                               @Query("userId") int userId,
                               @Query("userType") String userType,
                               Callback<Response<List<Special>>> cb);

    @GET("/user/doctor/business/detail/{id}")
    void doSeeBusinessDetail(@Path("id") String id, Callback<Response<Special>> cb);

    /**
     * In this overload start and count are Strings that go into the query as written. So "0" here
     * and 0L in the long overload produce the same URL, while a null String drops the parameter.
     */
    @GET("/user/doctor/business/recommend/{userId}")
    void doRecommendBusiness(@Query("start") String start, @Query("count") String count,
                             @Path("userId") int userId,
                             @Query("userType") String userType,
                             Callback<Response<List<Special>>> cb);

    @GET("/user/doctor/business/recommend/{userId}")
    void doRecommendBusiness(@Query("start") long start, @Query("count") long count,
                             @Path("userId") int userId,
                             @Query("userType") String userType,
                             Callback<Response<List<Special>>> cb);

    /**
     * With busId, the form carries it next to data; the overload below posts data alone to the
     * same path.
     */
    @FormUrlEncoded
    @POST("/user/doctor/business/update")
    void doUpdateBusiness(@Field("data") String data, @Field("busId") String busId, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/business/update")
    void doUpdateBusiness(@Field("data") String data, Callback<Entity> cb);

    @GET("/user/doctor/group/{userId}")
    void doMyDoctorGroup(@Path("userId") int userId, Callback<Response<List<Doctor>>> cb);

    /**
     * The reply wraps an Order rather than a bare Entity.
     */
    @FormUrlEncoded
    @POST("/patient/out/apply")
    void patientOutapply(@Field("token") String token, @Field("userId") int userId,
                         @Field("docId") String docId, @Field("outTime") String outTime,
                         Callback<Response<Order>> cb);

    /**
     * The docId query value is bound to the parameter named useType. month is sent exactly as the
     * caller formats it.
     */
    @GET("/doctor/out/searchByMonth")
    void searchByMonth(@Query("userId") int userId, @Query("docId") String useType, @Query("month") String month, Callback<Response<List<DoctorOut>>> cb);

    @GET("/doctor/out/register/history/{userId}")
    void registerOutpatientTimeHistory(@Path("userId") int userId, Callback<Response<List<Type>>> cb);


    @FormUrlEncoded
    @POST("/doctor/out/register")
    void registerOuttimeFist(@Field("userId") int userId, @Field("token") String token, @Field("outTime") String outTime, Callback<Entity> cb);

    /**
     * registerTariff, register and registerNumber all post to the same base update path. Each
     * sends only its own subset of fields, so any field a call leaves out is absent from that
     * form.
     */
    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void registerTariff(@Field("userId") int userId, @Field("token") String token, @Field("consultationMin") int consultationMin, @Field("consultationMax") int consultationMax, @Field("nofriendsOutMoney") String nofriendsOutMoney, Callback<Entity> cb);

    /**
     * Sends every setting as a String, while registerTariff sends consultationMin and
     * consultationMax as ints. Both encode to the same text, for example 50 and "50".
     */
    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void register(@Field("userId") int userId, @Field("token") String token, @Field("friendsOutNumber") String friendsOutNumber, @Field("nofriendsOutNum") String nofriendsOutNum, @Field("nofriendsOutMoney") String nofriendsOutMoney, @Field("consultationMin") String consultationMin, @Field("consultationMax") String consultationMax, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/user/doctor/base/update")
    void registerNumber(@Field("userId") int userId, @Field("token") String token, @Field("friendsOutNumber") String friendsOutNumber, @Field("nofriendsOutNum") String nofriendsOutNum, Callback<Entity> cb);

    /**
     * userId is a String in this path, while most userId paths in this interface take an int.
     */
    @GET("/user/doctor/occupation/{userId}")
    void occupationShow(@Path("userId") String userId, Callback<Response<Doctor>> cb);

    /**
     * disease, profile and experience travel in the form body, so long text is kept out of the
     * URL.
     */
    @FormUrlEncoded
    @POST("/user/doctor/occupation/update")
    void occupationUpdate(@Field("userId") int userId, @Field("token") String token,
                          @Field("disease") String disease,
                          @Field("profile") String profile,
                          @Field("experience") String experience,
                          Callback<Entity> cb);

    /**
     * cancelByDay and addByDay take identical arguments, so the method chosen is the only thing
     * that picks the path posted.
     */
    @FormUrlEncoded
    @POST("/doctor/out/cancelByDay")
    void doctorCancelByDay(@Field("userId") int userId, @Field("token") String token, @Field("outDate") String outDate, Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/doctor/out/addByDay")
    void doctorAddByDay(@Field("userId") int userId, @Field("token") String token, @Field("outDate") String outDate, Callback<Entity> cb);

    /**
     * The key goes into the query string, where Retrofit URL-encodes it; matches come back as
     * entities Users.
     */
    @GET("/userInfo/search")
    void doSearchUser(@Query("userId") int userId, @Query("key") String key, Callback<Response<List<User>>> cb);
}
