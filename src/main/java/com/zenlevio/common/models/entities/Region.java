/*
 * Region node in a tree of provinces, cities and districts read through Gson; parentRegionId links
 * a node to its parent and regionGrade gives its level. Identity rests on regionId alone, so
 * regions can serve as set or map keys whatever their name or path.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 地区
 */
public class Region implements Serializable {

    /**
     * 自治区id
     */
    @SerializedName("f_regionid")
    public Integer regionId;

    /**
     * 地区等级，目前分1：省级，2：市级，3：区县级
     */
    @SerializedName("f_regiongrade")
    public Integer regionGrade;

    /**
     * 父地区ID，最高级别地区为0
     */
    @SerializedName("f_pregionid")
    public Integer parentRegionId;

    /**
     * 地区名称
     */
    @SerializedName("f_localname")
    public String localName;

    /**
     * 地区所在路径
     */
    @SerializedName("f_regionpath")
    public String regionPath;


    /**
     * Compares only regionId, so two regions with the same id and different names are equal; a
     * null regionId on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Region region = (Region) o;

        return regionId.equals(region.regionId);

    }

    /**
     * Uses the same field as equals, so equal regions hash alike; it also needs a non-null
     * regionId.
     */
    @Override
    public int hashCode() {
        return regionId.hashCode();
    }

    /**
     * These grade checks unbox regionGrade, so it must be set; a grade outside 1 to 3 makes all
     * three return false.
     */
    public boolean isProvince() {
        return regionGrade == 1;
    }

    public boolean isCity() {
        return regionGrade == 2;
    }

    public boolean isArea() {
        return regionGrade == 3;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getParentRegionId() {
        return parentRegionId;
    }

}
