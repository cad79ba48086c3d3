/*
 * Delivery address backed by a local table: from maps a cursor row, while AddressColumns and
 * AddressQuery name the columns and give their positions. Only six fields come from that table;
 * the rest keep their defaults after from.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

/**
 * 我的地址
 */
public class MyAddress {
    /** userId */
    public int userId;
    /** 地址Id */
    public String addressId;
    /** 收货人姓名 */
    public String userName;
    /** 收货人电话 */
    public String phone;
    /** 地址详情 */
    public String address;
    /** 地址类型 */
    public int addressType;
    /** 转换中文地址详情 */
    public String addressNumber;
    /** 门诊编号 */
    public String zone;
    /** 基区id */
    public int baseRegionId;
    /** 基区名称 */
    public String baseRegionName;

    public static MyAddress from(Cursor cursor) {
        MyAddress result = new MyAddress();
        // userId and addressType are stored as text and parsed here; a null or non-numeric value
        // throws NumberFormatException.
        result.userId = Integer.parseInt(cursor.getString(AddressQuery.USER_ID));
        result.addressId = cursor.getString(AddressQuery.ADDRESSID);
        result.userName = cursor.getString(AddressQuery.USER_NAME);
        result.phone = cursor.getString(AddressQuery.USER_PHONE);
        result.address = cursor.getString(AddressQuery.ADDRESS_DETAIL);
        result.addressType = Integer.parseInt(cursor.getString(AddressQuery.ADDRESS_TYPE));
        return result;
    }

    /**
     * Column names used in the projection; phone is read from userPhone and address from
     * addressDetail. ADDRESS_NUMBER and ADDRESS_AREA are not in AddressQuery.PROJECTION, so from
     * does not fill addressNumber or zone.
     */
    public interface AddressColumns {
        String USER_ID = "userId";
        String ADDRESSID = "addressId";
        String USER_NAME = "userName";
        String USER_PHONE = "userPhone";
        String ADDRESS_DETAIL = "addressDetail";
        String ADDRESS_TYPE = "addressType";
        String ADDRESS_NUMBER = "addressNumber";
        String ADDRESS_AREA = "addressArea";
    }

    public interface AddressQuery {
        String[] PROJECTION = {
                "_id",
                AddressColumns.USER_ID,
                AddressColumns.ADDRESSID,
                AddressColumns.USER_NAME,
                AddressColumns.USER_PHONE,
                AddressColumns.ADDRESS_DETAIL,
                AddressColumns.ADDRESS_TYPE
        };

        /**
         * Positions within PROJECTION, e.g. USER_PHONE is 4 because userPhone is the fifth entry.
         */
        int _ID = 0;
        int USER_ID = 1;
        int ADDRESSID = 2;
        int USER_NAME = 3;
        int USER_PHONE = 4;
        int ADDRESS_DETAIL = 5;
        int ADDRESS_TYPE = 6;
    }
}
