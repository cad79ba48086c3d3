/*
 * Declares the Retrofit 1 account endpoints: phone and social-login checks, doctor and patient
 * registration, profile updates, login, token refresh, password changes, contact lists and SMS
 * codes. Retrofit builds the implementation at runtime. Every method is void and takes a Callback
 * last, so each call is sent asynchronously and its parsed body or error reaches that callback.
 * Form methods send their Field values as a POST body, while GET methods put Query values in the
 * URL and Path values into the braced segment of the route. Many update methods post a small
 * subset of fields, always with a userId and token pair, to a shared doctor or patient update
 * route.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.api.dto.Result;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.Version;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserService {
    /**
     * Only the phone goes in the form. The reply is mapped straight onto User rather than a Result
     * or Response wrapper.
     */
    @FormUrlEncoded
    @POST("/userInfo/phoecode/usertype")
    public void doCheckPhoneWx(@Field("phone") String phone, Callback<User> userCallback);

    /**
     * Password comes before phone, and both are Strings, so a swapped call still compiles and
     * sends the values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("/user/patient/register")
    public void setRegisterPatient(@Field("password") String password,@Field("phone") String phone, Callback<User> userCallback);

    /**
     * Retrofit leaves a null Field out of the form, so passing null for recommend omits that key
     * entirely.
     */
    @FormUrlEncoded
    @POST("/user/doctor/register")
    public void setRegister(@Field("password") String password,@Field("phone") String phone,@Field("recommend")String recommend, Callback<User> userCallback);

    /**
     * Full doctor profile write. Boxed Integer parameters may be null, and Retrofit then drops
     * that field from the body, while the primitive userId is always sent. This overloads the
     * patient register below, and Java picks between them by the length of the argument list.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void register(@Field("userId")int userId,
                        @Field("token")String token,
                        @Field("sex")Integer sex,
                        @Field("photoId")Integer photoId,
                        @Field("photoPath")String photoPath,
                        @Field("userName")String userName,
                        @Field("birthday")String birthday,
                        @Field("appId")String appId,
                        @Field("baseRegionId")Integer baseRegionId,
                        @Field("hospitalName")String hospitalName,
                        @Field("hospitalId")Integer hospitalId,
                        @Field("departmentName")String departmentName,
                        @Field("departmentId")Integer departmentId,
                        @Field("occupationName")String occupationName,
                        @Field("occupationId")Integer occupationId,
                        @Field("comLink")String comLink,
                        @Field("idCard")String idCard,
                        @Field("qualification")Integer qualification,
                        @Field("qualificationPath")String qualificationPath,
                        Callback<Entity> jsonCallback);

    /**
     * Patient counterpart of the overload above: eight values plus the callback, posted to the
     * patient route, which uses regionId where the doctor form uses baseRegionId.
     */
    @FormUrlEncoded
    @POST("/user/patient/update")
    public void register(@Field("userId")int userId,
                        @Field("token")String token,
                        @Field("sex")Integer sex,
                        @Field("photoId")Integer photoId,
                        @Field("photoPath")String photoPath,
                        @Field("userName")String userName,
                        @Field("birthday")String birthday,
                        @Field("regionId") Integer regionId,
                        Callback<Entity> jsonCallback);

    /**
     * Posts to the same doctor update route as the full register, but the form carries only
     * userId, token and idCard instead of the whole profile.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateIdCard(@Field("userId")int userId,
                           @Field("token")String token,
                           @Field("idCard")String idCard,
                           Callback<Entity> jsonCallback);

    /**
     * If qualification is null, the form holds only the credentials and qualificationPath.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateQualificationInfo(@Field("userId")int userId,
                                    @Field("token")String token,
                                    @Field("qualification")Integer qualification,
                                    @Field("qualificationPath")String qualificationPath,
                                    Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateComLink(@Field("userId")int userId,
                                @Field("token")String token,
                                @Field("comLink")String comLink,
                                Callback<Entity> jsonCallback);

    /**
     * occupationId is a primitive int here, unlike the Integer in the full register, so it is
     * always sent and cannot be omitted with null.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateOccupationInfo(@Field("userId")int userId,
                                       @Field("token")String token,
                                       @Field("occupationName")String occupationName,
                                       @Field("occupationId")int occupationId,
                                       Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateAppIdInfo(@Field("userId")int userId,
                                  @Field("token")String token,
                                  @Field("appId")String appId,
                                  Callback<Entity> jsonCallback);

    /**
     * Same shape as the occupation update: the name and its int id always travel together.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateDepartmentInfo(@Field("userId")int userId,
                                    @Field("token")String token,
                                    @Field("departmentName")String departmentName,
                                    @Field("departmentId")int departmentId,
                                    Callback<Entity> jsonCallback);

    /**
     * Hospital name, hospitalId and baseRegionId go in one form, and all three ids are primitives
     * that are always sent. baseRegionId can also be sent on its own through the next method.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateHospitalNameInfo(@Field("userId")int userId,
                                      @Field("token")String token,
                                      @Field("hospitalName")String hospitalName,
                                      @Field("hospitalId")int hospitalId,
                                      @Field("baseRegionId")int baseRegionId,
                                      Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateBaseRegionIdInfo(@Field("userId")int userId,
                                      @Field("token")String token,
                                      @Field("baseRegionId")int baseRegionId,
                                      Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateBirthdayInfo(@Field("userId")int userId,
                                        @Field("token")String token,
                                        @Field("birthday")String birthday,
                                        Callback<Entity> jsonCallback);

    /**
     * sex is a nullable Integer, so passing null posts only userId and token.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateSexInfo(@Field("userId")int userId,
                                        @Field("token")String token,
                                        @Field("sex")Integer sex,
                                        Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdateUserNameInfo(@Field("userId")int userId,
                                        @Field("token")String token,
                                        @Field("userName")String userName,
                                        Callback<Entity> jsonCallback);

    /**
     * photoId is a primitive int that is always sent, whereas the patient photo update below takes
     * an Integer that can be dropped.
     */
    @FormUrlEncoded
    @POST("/user/doctor/update")
    public void doUpdatePhotoInfo(@Field("userId")int userId,
                                    @Field("token")String token,
                                    @Field("photoId")int photoId,
                                    @Field("photoPath")String photoPath,
                                    Callback<Entity> jsonCallback);

    /**
     * Patient updates mirror the doctor ones but post to the patient update route.
     */
    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientSex(@Field("userId")int userId,
                                   @Field("token")String token,
                                   @Field("sex")Integer sex,
                                   Callback<Entity> jsonCallback);

    /**
     * profile is sent only through this method, since neither register overload has a profile
     * field.
     */
    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientProfile(@Field("userId")int userId,
                                   @Field("token")String token,
                                   @Field("profile")String profile,
                                   Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientPhoto(@Field("userId")int userId,
                                     @Field("token")String token,
                                     @Field("photoId")Integer photoId,
                                     @Field("photoPath")String photoPath,
                                     Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientName(@Field("userId")int userId,
                                    @Field("token")String token,
                                    @Field("userName")String userName,
                                    Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientBirthday(@Field("userId")int userId,
                                    @Field("token")String token,
                                    @Field("birthday")String birthday,
                                    Callback<Entity> jsonCallback);

    @FormUrlEncoded
    @POST("/user/patient/update")
    public void doUpdatePatientRegion(@Field("userId")int userId,
                                        @Field("token")String token,
                                        @Field("regionId")Integer regionId,
                                        Callback<Entity> jsonCallback);
    /**
     * The form keys are the annotation values, such as openid, unionid and headimgurl, not the
     * Java parameter names, so renaming openId does not change the request. The reply arrives
     * wrapped in Result.
     */
    @FormUrlEncoded
    @POST("/userInfo/wx/register")
    public void doWxPhoneRegister(@Field("openid")String openId,@Field("unionid") String unionid, @Field("nickname")String nickname,
                        @Field("sex")Integer sex, @Field("city")String city,
                        @Field("province")String province, @Field("country")String country,
                        @Field("headimgurl")String headimgurl,@Field("phone")String phone,
                                  Callback<Result<User>> userCallback);

    /**
     * doctorDetail and docDetail hit the same v2 route with the same query. They differ only in
     * whether the body is parsed as Response<Doctor> or Response<User>.
     */
    @GET("/userInfo/v2/show")
    public void doctorDetail(@Query("userId") int userId, @Query("targetId") String targetId, Callback<Response<Doctor>> callback);
    @GET("/userInfo/v2/show")
    public void docDetail(@Query("userId") int userId, @Query("targetId") String targetId, Callback<Response<User>> callback);

    /**
     * Uses the unversioned show route with the same query keys as the v2 pair above.
     */
    @GET("/userInfo/show")
    public void userDetail(@Query("userId") int userId, @Query("targetId") String targetId, Callback<Response<User>> callback);

    /**
     * Paged list. Retrofit places each parameter by its annotation, not by position. For example,
     * start 0, count 20 and userId 7 request /userInfo/v3/connection/7 with start=0 and count=20
     * in the query string, plus level and clientTag under the key client.
     */
    @GET("/userInfo/v3/connection/{userId}")
    public void connectionContacts(
            @Query("start") long start,
            @Query("count") long count,
            @Path("userId") int userId,
            @Query("level") int level,
            @Query("client") String clientTag,
            Callback<Response<List<Doctor>>> callback);
    /**
     * Same start and count paging as above, filtered by a relation string. A null relation is left
     * out of the query, while a null path value would make Retrofit reject the call.
     */
    @GET("/userInfo/connection/byRelation/{userId}")
    public void connectionContactsByRelation(
            @Query("start") long start,
            @Query("count") long count,
            @Query("relation") String relation,
            @Path("userId") int userId,
            Callback<Response<List<Doctor>>> callback);
    /**
     * Sends only the path userId and parses the body as a single Doctor inside Response, not a
     * list.
     */
    @GET("/userInfo/connection/number/{userId}")
    public void connectionNumbers(
            @Path("userId") int userId,
            Callback<Response<Doctor>> callback);
    /**
     * Posts a client tag and an access token supplied by the caller. The reply is wrapped in
     * Result<User>, as with the phone login below.
     */
    @FormUrlEncoded
    @POST("/userInfo/tianyi/login")
    public void loginTianYi(@Field("client") String client,
                           @Field("accessToken") String accessToken,
                           Callback<Result<User>> callback);

    /**
     * Phone and password travel in the form body rather than the URL because the method is a form
     * POST.
     */
    @FormUrlEncoded
    @POST("/userInfo/login")
    public void login(@Field("phone") String phone,
                               @Field("password") String password,
                               Callback<Result<User>> callback);

    /**
     * Posts only userId, with no token, and parses the reply as Version rather than User.
     */
    @FormUrlEncoded
    @POST("/userInfo/token/refresh")
    public void refresh(@Field("userId")int userId,Callback<Version> callback);

    /**
     * The reply comes in a Response wrapper, unlike the Result used by login and loginTianYi, so
     * callers read the two shapes differently.
     */
    @FormUrlEncoded
    @POST("/userInfo/wx/login")
    public void loginByWx(@Field("openid") String openid,
                          @Field("unionid") String unionid,
                          Callback<Response<User>> callback);

    /**
     * Form keys are old and new. The Callback takes a raw Response, so the compiler does not check
     * the payload type.
     */
    @FormUrlEncoded
    @POST("/userInfo/password/update")
    public void updataPassword(@Field("old") String oldPassword,
                               @Field("new") String newPassword,
                               @Field("userId") int userId,
                               @Field("token") String token,
                               Callback<Response> callback);
    /**
     * Posts phone and the new password with no userId or token, unlike updataPassword above.
     */
    @FormUrlEncoded
    @POST("/userInfo/password")
    public void retrievePassword(@Field("phone") String phone,
                                 @Field("password") String password,
                                 Callback<Response> callback);

    @GET("/userInfo/search")
    public void search(@Query("userId") int userId, @Query("key") String key, Callback<Response<User>> callback);

    /**
     * GET request that sends the phone as a query value and parses a bare User, like
     * doCheckPhoneWx but on a separate route.
     */
    @GET("/userInfo/phone/userType")
    public void doGetUserType(@Query("phone") String phone, Callback<User> userCallback);
    @GET("/userInfo/phone/validate")
    public void checkPhone(@Query("phone") String phone, Callback<Entity> jsonCallback);
    /**
     * Posts the phone in a form body. checkCode then sends the phone and code pair as query values
     * to the matching v route.
     */
    @FormUrlEncoded
    @POST("/phone/code/g")
    public void doGetSMS(@Field("phone") String phone, Callback<Entity> entityCallback);
    @GET("/phone/code/v")
    public void checkCode(@Query("phone") String phone,
                                       @Query("code") String code,
                                       Callback<Entity> entityCallback);
}
