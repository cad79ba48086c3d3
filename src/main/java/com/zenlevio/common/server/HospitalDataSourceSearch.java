/*
 * Fetches the hospitals of one region from the server through TweetService and hands them to a
 * listener. setCallBack stores the region id and the listener, and run then sends the request. On
 * success the list replaces mHospitals and is passed to the callback. initialize does nothing, so
 * nothing is fetched until run or handleThings is called.
 */
package com.zenlevio.common.server;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Hospital;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class HospitalDataSourceSearch implements Runnable {
    private static final String HOSPITALS = "hospitals";

    public static HospitalDataSourceSearch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final HospitalDataSourceSearch INSTANCE = new HospitalDataSourceSearch();
    }

    private HospitalDataSourceSearch() {
        initialize();
    }

    public void initialize() {
    }

    private ArrayList<Hospital> mHospitals = new ArrayList<Hospital>();

    public void handleThings(Integer regionId) {
        TweetService tweetService = ServiceUtils.getApiService().tweetService();
        tweetService.getHospitalSearch(regionId, new Callback<Response<List<Hospital>>>() {
            @Override
            public void success(Response<List<Hospital>> hospitalResponse, retrofit.client.Response response) {
                mHospitals = (ArrayList<Hospital>) hospitalResponse.mData;
                // callBack is read when the response arrives, not when the request is sent, so a
                // setCallBack made in between delivers this result to the newer listener; on
                // failure no listener is called.
                callBack.callBackByTel(mHospitals);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    Integer regionId;
    private ContactInterface callBack;

    public void setCallBack(Integer regId, ContactInterface callback) {
        this.callBack = callback;
        this.regionId = regId;
    }

    public interface ContactInterface {
        public void callBackByTel(ArrayList<Hospital> mSecondaryDepts);
    }

    @Override
    public void run() {
        try {
            handleThings(regionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
