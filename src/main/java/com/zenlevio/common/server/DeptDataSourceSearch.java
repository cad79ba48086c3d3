/*
 * Fetches departments from the server through TweetService instead of an asset. Creating the
 * singleton sends a request for the top level (null parent); on success that request replaces the
 * primary list and puts an "any" entry (id 0) at its front. Child lists come from two paths:
 * getSecondaryDepts only returns the field, while setCallBack followed by run sends a request for
 * the stored id and passes the result to the stored callback. Both paths write the same
 * mSecondaryDepts field, and a failure leaves the fields unchanged.
 */
package com.zenlevio.common.server;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Department;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class DeptDataSourceSearch implements Runnable {

    private static final String DAPARTMENTS = "dapartments";

    /**
     * Empty until the first successful response, and then replaced as a whole rather than filled
     * in place, so a list taken earlier keeps its old contents.
     */
    private ArrayList<Department> mPrimaryDepts = new ArrayList<Department>();
    private ArrayList<Department> mSecondaryDepts = new ArrayList<Department>();

    public static synchronized DeptDataSourceSearch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final DeptDataSourceSearch INSTANCE = new DeptDataSourceSearch();
    }

    private DeptDataSourceSearch() {
        initialize();
    }

    public void initialize() {
        TweetService tweetService = ServiceUtils.getApiService().tweetService();
        tweetService.getDepartmentSearch(null, new Callback<Response<List<Department>>>() {
            @Override
            public void success(Response<List<Department>> departmentResponse, retrofit.client.Response response) {
                mPrimaryDepts = (ArrayList<Department>) departmentResponse.mData;
                mPrimaryDepts.add(0, new Department(0, "不限"));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public ArrayList<Department> getPrimaryDepts() {
        return mPrimaryDepts;
    }

    public ArrayList<Department> getSecondaryDepts(Integer department) {

        TweetService tweetService = ServiceUtils.getApiService().tweetService();
        tweetService.getDepartmentSearch(department, new Callback<Response<List<Department>>>() {
            @Override
            public void success(Response<List<Department>> departmentResponse, retrofit.client.Response response) {
                mSecondaryDepts = (ArrayList<Department>) departmentResponse.mData;
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        // The request runs asynchronously, so this returns whatever the field held before the
        // call; the response, when it arrives, replaces the field for later calls.
        return mSecondaryDepts;
    }

    /**
     * Set by setCallBack and read by run.
     */
    private Integer deptId;

    @Override
    public void run() {
        // Only exceptions raised while sending the request land here; the success handler runs
        // later, outside this try.
        try {
            handleThings(deptId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is replaced and then handed to the callback that was set when the request was
     * made, so a later setCallBack does not take over this response. On failure the callback is
     * never called.
     */
    public void handleThings(Integer department) {
        final ContactInterface callBack = this.callBack;
        TweetService tweetService = ServiceUtils.getApiService().tweetService();
        tweetService.getDepartmentSearch(department, new Callback<Response<List<Department>>>() {
            @Override
            public void success(Response<List<Department>> departmentResponse, retrofit.client.Response response) {
                mSecondaryDepts = (ArrayList<Department>) departmentResponse.mData;
                callBack.callBackByTel(mSecondaryDepts);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private ContactInterface callBack;

    /**
     * The instance is shared, so a later call replaces the callback and id for every run that has
     * not yet sent its request.
     */
    public void setCallBack(Integer regId, ContactInterface callback) {
        this.callBack = callback;
        this.deptId = regId;
    }

    public interface ContactInterface {
        public void callBackByTel(ArrayList<Department> mSecondaryDepts);
    }
}
