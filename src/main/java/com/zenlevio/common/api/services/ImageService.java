/*
 * Retrofit calls that upload an image as multipart and fetch an image record by numeric id; both
 * parse the reply into Image.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.models.entities.Image;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface ImageService {

    /**
     * Multipart body: the file goes in the part named uploadfilekey and userId goes in its own
     * part.
     */
    @Multipart
    @POST("/imageController/img/upload")
    void updatePhoto(
            @Part("uploadfilekey") TypedFile image,
            @Part("userId") int userId,
            Callback<Image> callback
    );
    @FormUrlEncoded
    @POST("/imageController/img/getById")
    void getImage(@Field("id") int id, Callback<Image> cb);
}
