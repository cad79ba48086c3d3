/*
 * Retrofit declarations for the social graph: matching phone contacts, following and unfollowing,
 * friend requests and their answers, friend and follow lists, common friends, and friendship
 * checks. Lookups are GETs keyed by userId and usually targetId. Follow, friend and upload changes
 * are form POSTs that carry the session token. Data replies use the Response wrapper or the
 * entities User, while plain acknowledgements parse into Entity.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FriendService {
    /**
     * phone is a single String field, so several numbers have to be joined into one value by the
     * caller. The reply lists NewFriend matches, and no token is sent.
     */
    @FormUrlEncoded
    @POST("/friend/link/check")
    void doAddPhoneContacts(@Field("userId") int userId,
                            @Field("phone") String phones,
                            Callback<Response<List<NewFriend>>> cb);

    /**
     * Returns the friends that userId and targetId have in common, as entities Users.
     */
    @GET("/friend/midList")
    void doSearchCommonFriendList(@Query("userId") int userId,
                                  @Query("targetId") String targetId,
                                  Callback<Response<List<User>>> cb);

    /**
     * followSet and followCancel take the same arguments in the same order, so only the method
     * picked decides which path is posted.
     */
    @FormUrlEncoded
    @POST("/follow/set")
    void followSet(@Field("userId") int userId,
                   @Field("targetId") String targetId,
                   @Field("token") String token,
                   Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/follow/cancel")
    void followCancel(@Field("userId") int userId,
                      @Field("targetId") String targetId,
                      @Field("token") String token,
                      Callback<Entity> cb);

    /**
     * The follow list is parsed as Doctors rather than as Users.
     */
    @GET("/follow/v2/list/{userId}")
    void friendFlowList(@Query("start") long start, @Query("count") long count,
                        @Path("userId") int userId,
                        Callback<Response<List<Doctor>>> cb);

    /**
     * userId is a boxed Integer here, unlike the int used elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("/friend/result")
    void friendApply(@Field("userId") Integer userId,
                     @Field("applyId") String applyId,
                     @Field("token") String token,
                     @Field("opType") int opType,
                     Callback<Entity> cb);

    @FormUrlEncoded
    @POST("/friend/add")
    void friendAdd(@Field("userId") int userId,
                   @Field("targetId") String targetId,
                   @Field("token") String token,
                   @Field("message") String message,
                   Callback<Entity> cb);

    /**
     * Pages received friend requests by start and count, with userId in the path, into NewFriend
     * records.
     */
    @GET("/friend/v2/receivedHistory/{userId}")
    void historyList(@Query("start") long start, @Query("count") long count,
                     @Path("userId") int userId,
                     Callback<Response<List<NewFriend>>> cb);

    @GET("/friend/list/{userId}")
    void friendList(@Path("userId") int userId, Callback<Response<List<User>>> cb);

    /**
     * Overloaded on an int and a long userId. Both send the same query, since userId 42 becomes
     * userId=42 either way, and both parse the answer into the entities User.
     */
    @GET("/friend/isFriend")
    void isFriend(@Query("userId") int userId,@Query("targetId") String tarId, Callback<User> cb);

    @GET("/friend/isFriend")
    void isFriend(@Query("userId") long userId,@Query("targetId") String tarId, Callback<User> cb);

   /**
    * Posts the address book as one phone String together with the token. This differs from
    * doAddPhoneContacts, which sends no token and returns matches.
    */
   @FormUrlEncoded
   @POST("/friend/link/upload")
   void uploadMailList (@Field("userId") int userId, @Field("phone") String list, @Field("token") String token, Callback<Entity> cb);
   /**
    * Returns a list of Users for one targetId, on the byId path.
    */
   @GET("/friend/byId")
   void doSeeContacts (@Query("userId") int userId, @Query("targetId") String targetId,Callback<Response<List<User>>> cb);
}
