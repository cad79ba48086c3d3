/*
 * Fetches a patient's profile by user id with one asynchronous GET; the Patient comes back wrapped
 * in Response.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Patient;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface PatientService {
    @GET("/user/patient/info/{userId}") void PatientSelf(@Path("userId") int userId, Callback<Response<Patient>> cb);
}
