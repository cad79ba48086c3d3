package com.zenlevio.common.models.entities;

/**
 * 用户的订单及支付的详情
 */
public class UserOrder extends Entity {
    /**
     * 医生id
     */
    public String docId;

    /**
     * 医生名称
     */
    public String docName;
    /**
     * 医院名称
     */
    public String hospitalName;
    /**
     * 科室名称
     */
    public String departmentName;
    /**
     * 职称名称
     */
    public String occupationName;
    /**
     * 申请单总金额
     */
    public String payMoney;
    /**
     * 支付方式
     */
    public String type;
    /**
     * 收款医生
     */
    public String userName;
    /**
     * 支付状态
     */
    public Integer payResult;
    /**
     * 支付状态名称
     */
    public String payResultName;
    /**
     * 申请时间
     */
    public String applyTime;
    /**
     * 支付时间
     */
    public String orderStartTime;
    /**
     * 申请单id
     */
    public String applyId;
    /**
     * 申请单结果
     */
    public Integer orderReslt;
    /**
     * 申请单结果名称
     */
    public String orderResultName;
    /**
     * 门诊待开订单
     */
    public String outOrderId;
    /**
     * 申请单
     */
    public String orderId;
    /**
     * 门诊待开状态
     */
    public Integer outResult;
    /**
     * 门诊待开时间
     */
    public String outTime;
    /**
     * 患者id
     */
    public String patientId;
    /**
     * 关系
     */
    public Integer relation;
    /**
     * 头像
     */
    public Integer photoId;
    /**
     * 支付id
     */
    public String payId;
}
