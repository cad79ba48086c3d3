/*
 * User record with profile, identity, doctor and friend fields on top of the Entity status. Server
 * data fills it by field name or Gson, while from rebuilds a friend entry from a local table
 * through FriendQuery. UserType maps the type codes 2 and 1 to DOCTOR and PATIENT, and fromValue
 * looks them up through a map built once in the enum's static block.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class User extends Entity {
    public Integer userId;

    public String userName;

    public String userType;

    /**
     * 是否好友
     */
    public String friendType;
    /**
     * isFriend is an int read through isFriend(), while friendType is a separate string.
     */
    public int isFriend;
    /**
     * 是否已认证
     */
    public Integer authentication;

    public String accessToken;

    /**
     * 头像Id
     */
    public Integer photoId; //图片ID

    /**
     * 手机号码
     */
    public String phone;

    /**
     * 推荐码
     */
    public String recommend;

    /**
     * 生日
     */
    public String birthday;

    public String id;

    public String password;

    /**
     * 简介
     */
    public String profile;

    public String comLink;

    /**
     * 身份证号
     */
    public String idCard;

    /**
     * 生日可见性
     */
    public Integer birthdayFlag;
    public Integer sexFlag;

    public Integer sex;

    public Integer qualification;

    public String qualificationPath;

    /**
     * 基区Id
     */
    public Integer baseRegionId;

    /**
     * 基区名称
     */
    public String baseRegionName;
    /**
     * 医院名称
     */
    public String hospitalName;
    /**
     * 地址
     */
    public String address;
    /**
     * token
     */
    public String token;

    public String appId;
    /**
     * 电话
     */
    public String telephone;
    /**
     * 头像地址
     */
    public String photoPath;
    /**
     * 个人头像
     */
    public String personalPhotoId;
    /**
     * 头像地址
     */
    public String photoUrl;
    /**
     * 医院id
     */
    public Integer hospitalId;
    /**
     * 科室id
     */
    public Integer departmentId;
    /**
     * 出诊科室名称
     */
    public String departmentName;
    /**
     * 职称Id
     */
    public Integer occupationId;
    /**
     * 职称名称
     */
    public String occupationName;
    /**
     * 擅长
     */
    public String goodatDis;

    public Integer result;

    /**
     * True only when isFriend is exactly 1; 0 or any other value gives false.
     */
    public boolean isFriend() {
        return isFriend == 1;
    }

    /**
     * Builds a friend entry from a cursor row queried with FriendQuery.PROJECTION: userId comes
     * from the friendId column, not _id, and only eight fields are filled. photoId and
     * authentication are boxed from getInt, so they are not null here, unlike the string fields,
     * which may be.
     */
    public static User from(Cursor cursor) {
        User result = new User();
        result.userId = cursor.getInt(FriendQuery.FRIEND_ID);
        result.userType = cursor.getString(FriendQuery.USER_TYPE);
        result.userName = cursor.getString(FriendQuery.USER_NAME);
        result.photoId = cursor.getInt(FriendQuery.PHOTO_ID);
        result.photoPath = cursor.getString(FriendQuery.PHOTO_PATH);
        result.phone = cursor.getString(FriendQuery.PHONE);
        result.appId = cursor.getString(FriendQuery.APP_ID);
        result.authentication = cursor.getInt(FriendQuery.AUTHENTICATION);
        return result;
    }

    /**
     * Positions within PROJECTION, e.g. APP_ID is 7 because appId is the eighth entry; change both
     * together.
     */
    public interface FriendQuery{
        String[] PROJECTION = {
                "_id",
                "friendId",
                "userType",
                "userName",
                "photoId",
                "photoPath",
                "phone",
                "appId",
                "authentication"
        };
        int _ID = 0;
        int FRIEND_ID = 1;
        int USER_TYPE = 2;
        int USER_NAME = 3;
        int PHOTO_ID = 4;
        int PHOTO_PATH = 5;
        int PHONE = 6;
        int APP_ID = 7;
        int AUTHENTICATION = 8;
    }

    public enum UserType {
        /**
         * Gson uses these annotation values, and toString() and fromValue use mValue; both are
         * the same code.
         */
        @SerializedName("2")
        DOCTOR("2"), // 医生
        @SerializedName("1")
        PATIENT("1");   // 患者

        private final String mValue;

        /**
         * Keyed by mValue upper-cased, since toString returns mValue; for the digit codes,
         * upper-casing changes nothing.
         */
        private static final Map<String, UserType> STRING_MAPPING = new HashMap<>();

        static {
            // Runs once when the enum class loads, after both constants exist, so the map holds
            // exactly DOCTOR under 2 and PATIENT under 1.
            for (UserType commentType : UserType.values()) {
                STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
            }
        }

        private UserType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * fromValue("1") returns PATIENT; an unknown code gives null, and a null argument throws
         * NullPointerException from toUpperCase.
         */
        public static UserType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }

    }
}
