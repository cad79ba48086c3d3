/*
 * Hospital record filled from JSON by Gson; the snake_case keys are mapped by annotation, while
 * id, regionId and hospitalName use their field names as keys.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 医院
 */
public class Hospital implements Serializable {

    public Integer id;

    @SerializedName("hos_name")
    public String hosName;

    @SerializedName("hos_type")
    public String hosType;

    @SerializedName("hos_level_name")
    public String hosLevelName;

    @SerializedName("hos_region_id")
    public Integer hosRegionId;

    /**
     * Returns the boxed value, which is null when hos_region_id was absent.
     */
    public Integer getHosRegionId() {
        return hosRegionId;
    }

    @SerializedName("hos_region_name")
    public String hosRegionName;

    /**
     * 省自治区ID
     */
    public Integer regionId;

    /**
     * 医院名称
     */
    public String hospitalName;

    /**
     * Sets hosName, not hospitalName, so getHospitalName returns null for an instance built here.
     */
    public Hospital(Integer id, String hosName, Integer hosRegionId) {
        this.hosName = hosName;
        this.id = id;
        this.hosRegionId = hosRegionId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public Integer getRegionId() {
        return regionId;
    }
}
