package com.zenlevio.common.models.entities;

/**
 * 介绍信息
 */
public class IntroductionMessage {
    /** 首个引见人用户id */
    public String firstMidId;
    /** 目标用户id */
    public String targetId;
    /** 目标用户type */
    public String recevierType;
    /** 引见请求人userId */
    public String applyId;
    /** 引见请求人名称 */
    public String applyName;
    /** 引见接收人userId */
    public String receiveId;
    /** 引见接收人名称 */
    public String receiveName;
    /** 引见人userType */
    public int userType;
    /** 引见人名称 */
    public String firstMidName;
    /** 引见信息内容 */
    public String message;
    /** 引见结果 */
    public int result;
    /** 引见ID */
    public int introId;
    /** 引见类型(1手机通讯录，2搜索医生，3搜索患者) */
    public int introType;
    /** 引见结果(0受理中，1成功，2失败) */
    public int introResult;
}
