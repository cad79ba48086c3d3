/*
 * Department record read from JSON through Gson names; isSecondary tests the grade, and the two
 * constructors fill different id fields.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 科室
 */
public class Department implements Serializable {

    public Integer id;


    /**
     * 父科室ID 一级科室为0
     */
    public Integer parent;

    /**
     * Mapped from the same f_regionid, f_pregionid and f_regiongrade keys that Region uses.
     */
    @SerializedName("f_regionid")
    public Integer deptId;

    /**
     * 科室等级
     */
    public Integer departmentLevel;

    /**
     * 父科室ID
     */
    @SerializedName("f_pregionid")
    public Integer parentDeptId;


    /**
     * 科室等级
     */
    @SerializedName("f_regiongrade")
    public Integer deptGrade;

    /**
     * True only when deptGrade is 2; deptGrade must be set, since unboxing a null Integer throws
     * NullPointerException.
     */
    public boolean isSecondary() {
        return deptGrade == 2;
    }

    /**
     * 科室名称
     */
    public String departmentName;


    /**
     * Sets deptId and parentDeptId but leaves id null.
     */
    public Department(Integer deptId, String departmentName, Integer parentDeptId) {
        this.deptId = deptId;
        this.departmentName = departmentName;
        this.parentDeptId = parentDeptId;
    }

    /**
     * Sets id only, leaving deptId and parentDeptId null.
     */
    public Department(Integer id, String departmentName) {
        this.id = id;
        this.departmentName = departmentName;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
