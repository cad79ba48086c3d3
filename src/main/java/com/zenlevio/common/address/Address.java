/*
 * Serializable region record filled by Gson; the fields marked with SerializedName read the
 * f_-prefixed JSON keys. Its level is derived from the digits of addressNo, so a null addressNo
 * throws NullPointerException on unboxing in these checks.
 */
package com.zenlevio.common.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    public Address() {
    }

    public Address(Integer addressNo, String name, Integer zipCode) {
        this.addressNo = addressNo;
        this.name = name;
        this.zipCode = zipCode;
    }

    /**
     * 地区编号
     */
    @SerializedName("f_regionid")
    public Integer regionId;

    /**
     * 地址编号
     */
    public Integer addressNo;

    /**
     * 父地址编码
     */
    @SerializedName("f_pregionid")
    public Integer parentRegionId;

    /**
     * 当前地址名称
     */
    public String name;
    @SerializedName("f_regiongrade")
    public Integer regionGrade;

    @SerializedName("f_localname")
    public String localName;

    @SerializedName("f_regionpath")
    public String regionPath;

    /**
     * 邮编
     */
    public Integer zipCode;


    /**
     * 是否省
     */
    public boolean isProvince() {
        // Example: 110000 % 10000 is 0, so 110000 is a province.
        return addressNo % 10000 == 0;
    }


    /**
     * 是否市
     *
     * @return
     */
    public boolean isCity() {
        // A province number such as 110000 also passes this test, so isCity is true for provinces
        // too; 110100 is a city only.
        return addressNo % 100 == 0;
    }

    /**
     * 是否区县
     *
     * @return
     */
    public boolean isArea() {
        // Example: 110101 fails both tests, so it counts as an area.
        return !isProvince() && !isCity();
    }

    @Override
    public String toString() {
        return "Address{" +
                "addressNo=" + addressNo +
                ", name='" + name + '\'' +
                ", zipCode=" + zipCode +
                '}';
    }
}
