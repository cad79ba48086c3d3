/*
 * Retrofit declaration of one asynchronous form POST that sends a user's id, name and portrait URI
 * and parses the reply into this package's User.
 */
package com.zenlevio.common.api.rong;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RongService {

    @FormUrlEncoded
    @POST("/user/getToken.json")
    void getToken(
            @Field("userId") String userId,
            @Field("name") String name,
            @Field("portraitUri") String portUri,
            Callback<User> cb);
}
