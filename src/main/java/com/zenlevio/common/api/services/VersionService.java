/*
 * Declares two Retrofit GET endpoints keyed by an integer type: one asks for the newest Version,
 * and the other requests a download entry for a client tag and version string, each answering
 * asynchronously through its callback.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Version;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface VersionService {
    @GET("/version/new")
    public void checkNewVersion(@Query("type")int type,Callback<Version> versionCallback);
    @GET("/version/new/download")
    public void downloadNewVersion(@Query("type")int type,
                                   @Query("client")String client,
                                   @Query("version")String version,
                                   Callback<Entity> entityCallback);
}
