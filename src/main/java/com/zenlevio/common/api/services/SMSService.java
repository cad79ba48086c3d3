/*
 * Requests an SMS code for a phone number with one form POST; the result arrives as Entity.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.models.entities.Entity;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SMSService {
    @FormUrlEncoded
    @POST("/phone/code/g") void doGetSMS(@Field("phone") String phone, Callback<Entity> cb);

}
