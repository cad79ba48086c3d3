/*
 * Retrofit calls for introductions: sending a request with the middle-person ids, listing a user's
 * introduction history, and answering one introduction. Sending and answering are form POSTs that
 * carry the token, while the history is a GET keyed by the userId in its path.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.IntroductionMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface IntroductionService {

    /**
     * Every id goes as an int and the token is sent as a form field. The reply parses into
     * IntroductionMessage rather than Entity.
     */
    @FormUrlEncoded
    @POST("/intro/apply")
    void sendIntroductionMessage(@Field("applyId") int applyId,@Field("middleNum") int middleNum,
                          @Field("middleFId") int firendsId,
                          @Field("middleSId") int sencoudId,
                          @Field("docId") int doctorId,
                          @Field("introType") int introType,
                          @Field("message") String message,
                          @Field("token") String userToken,
                          Callback<IntroductionMessage> cb);

    @GET("/intro/history/{userId}")
    void introList(@Path("userId")int userId,Callback<Response<List<IntroductionMessage>>> cb);

    /**
     * introId picks the introduction and result carries the answer as an int; the reply is a bare
     * Entity.
     */
    @FormUrlEncoded
    @POST("/intro/result")
    void handleIntroductionMessagae(@Field("userId") int userId, @Field("token") String token,
                                    @Field("introId") int introId, @Field("result") int handle,
                                    Callback<Entity> cb);
}
