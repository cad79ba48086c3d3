/*
 * Response variant whose payload arrives under the JSON key docList, with its own message and
 * recode fields.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;
import com.zenlevio.common.datasources.Response;

public class DoctorList<T> extends Response<T> {
    /**
     * Gson reads docList into mData, typed by T.
     */
    @SerializedName("docList")
    public T mData;
    public String message;
    public Integer recode;
}
