/*
 * Doctor profile, counts and prices in one flat record, with followText turning hasFollow into a
 * display label. The int fields default to 0 when never set, while the Integer fields such as sex,
 * outPatientNumber and relation stay null, so callers must check those before unboxing. Most
 * counts and money values are strings and must be parsed before any arithmetic.
 */
package com.zenlevio.common.models.entities;

/**
 * 医生
 */
public class Doctor extends Entity {
    public String userId;

    public String userName;

    public int isFriend;

    public int giftNumber;

    public int hasFollow;

    /**
     * Returns 已关注 only when hasFollow is exactly 1; 0 or any other value gives 未关注.
     */
    public String followText() {
        return hasFollow == 1 ? "已关注" : "未关注";
    }

    public Integer outPatientNumber;

    public Integer conNumber;

    public String outPrice;

    public String getMoney;
    public String payMoney;

    public String id;

    public String appId;

    public String contacts;
    public int authentication;

    public Integer sex;

    public String birthday;

    public String baseRegionName;

    public String hospitalName;
    public String middleFriendId;
    /**
     * 科室
     */
    public String departmentName;

    public String relationId;
    /**
     * 头像地址
     */
    public String photoPath;
    /**
     * 职称
     */
    public String occupationName;

    public String docId;

    public String docName;

    public String hospitalLevel;

    public String praiseNumber;
    public String score;

    public String patientId;

    public String money;
    /**
     * 简介
     */
    public String profile;
    /**
     * 称号
     */
    public String occuName;
    /**
     * 科室
     */
    public String departmetName;
    /**
     * 关系
     */
    public String relationMes;
    /**
     * 推荐图片
     */
    public Integer photoId;
    /**
     * 症状
     */
    public String disease;

    public String consultationMax;
    /**
     * 工作经验
     */
    public String experience;

    public String targetId;

    public String consultationMin;
    /**
     * 爱心数
     */
    public String attentionNumber;
    public String doctorNumber;
    public String geHosNumber;
    public String oneHosNumber;
    public String geNumber;
    public String oneNumber;
    public String nofriendsOutNumber;
    public String freindNumber;
    public String friendsOutNumber;
    public String recvMoney;
    public Integer outPatientNum;

    public Integer noFriendOutMoney;
    public Integer outNumber;
    public Integer nofriendsOutMoney;
    public Integer relation;
    /**
     * 爱心数
     */
    public String attentionNum;
    public int priority;
}
