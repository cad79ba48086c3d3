/*
 * Checks, sets and changes a wallet payment password over Retrofit. The check is a GET by user id
 * whose answer is parsed as a Version object. The two POSTs send token, user id and phone as form
 * fields along with the password values.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Version;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PayPasswordService {
    @GET("/account/has/pass/{userId}") void isSetPayPassword(@Path("userId")int userId, Callback<Version> cb);
    @FormUrlEncoded
    @POST("/account/pass/add") void setPayPassword(@Field("token") String token, @Field("userId") int userId, @Field("password") String password, @Field("phone")String phone, Callback<Entity> cb);
    /**
     * Old and new passwords travel as separate fields. Both are Strings, so passing them in the
     * wrong order still compiles.
     */
    @FormUrlEncoded
    @POST("/account/pass/update") void changePayPassword(@Field("token") String token,@Field("userId")int userId, @Field("oldPass") String oldPass, @Field("newPass")String newPass, @Field("phone")String phone, Callback<Entity> cb);

}
