/*
 * Retrofit endpoints for a user's delivery addresses: listing them, adding or editing one,
 * deleting one and marking one as default. The four writes send the session token and userId as
 * form fields. Their callbacks use the raw Response type, so no typed payload is parsed from those
 * replies.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.MyAddress;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AddressService {
    /**
     * Read-only GET with the userId in the path and no token; the reply wraps a list of MyAddress.
     */
    @GET("/user/address/list/{userId}")
    void doAddressList(@Path("userId") int userId, Callback<Response<List<MyAddress>>> cb);


    /**
     * Posts to the same update path as addressAdd. It differs by also sending addressId and by
     * taking addressType as a String rather than an int.
     */
    @FormUrlEncoded
    @POST("/user/address/update")
    void addressModify(@Field("token") String token,
                       @Field("userId") int userId,
                       @Field("phone") String phone,
                       @Field("address") String address,
                       @Field("userName") String userName,
                       @Field("baseRegionName") String baseRegionName,
                       @Field("addressId") String addressId,
                       @Field("addressType") String addressType,
                       @Field("baseRegionId") int regionId,
                       Callback<Response> cb);

    /**
     * Same path as addressModify but with no addressId field. Form encoding turns values into
     * text, so an int 1 here and a String "1" there reach the server as the same field value.
     */
    @FormUrlEncoded
    @POST("/user/address/update")
    void addressAdd(@Field("token") String token,
                    @Field("userId") int userId,
                    @Field("phone") String phone,
                    @Field("address") String address,
                    @Field("userName") String userName,
                    @Field("baseRegionName") String baseRegionName,
                    @Field("addressType") int addressType,
                    @Field("baseRegionId") int regionId,
                    Callback<Response> cb);

    /**
     * The addressId form field is bound to the Java parameter named address, so callers pass the
     * address id in that slot.
     */
    @FormUrlEncoded
    @POST("/user/address/delete")
    void deleteAddress(@Field("token") String token,
                       @Field("userId") int userId,
                       @Field("addressId") String address,
                       Callback<Response> cb);

    /**
     * Takes the same three values, in the same order, as deleteAddress; the method chosen alone
     * decides which path is posted.
     */
    @FormUrlEncoded
    @POST("/user/address/default")
    void defaultAddress(@Field("token") String token,
                        @Field("userId") int userId,
                        @Field("addressId") String addressId,
                        Callback<Response> cb);
}
