/*
 * Patient order combining application, outpatient, payment and patient fields in one flat record,
 * with nested Doctor, Order, VIP and Patient objects for detail data. Status codes sit in Integer
 * fields beside matching name strings, such as payResult with payResultName and orderReslt with
 * orderResultName, so a missing code is null rather than 0.
 */
package com.zenlevio.common.models.entities;

/**
 * 患者的订单
 */
public class Order extends Entity {
    /**
     * 申请单id
     */
    public String applyId;
    /**
     * 申请单时间
     */
    public String applyTime;

    public String docId;
    /**
     * 医生名称
     */
    public String docName;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 医院名称
     */
    public String hospitalName;
    /**
     * 时间
     */
    public String startTime;
    /**
     * 服务时间
     */
    public String serviceTime;
    /**
     * 已开始时间
     */
    public String orderStartTime;
    /**
     * 申请单类型
     */
    public String type;
    /**
     * 手术id
     */
    public String busId;
    /**
     * 患者id
     */
    public String patientId;
    /**
     * userType
     */
    public String userType;
    /**
     * 申请单状态
     */
    public String orderStatus;
    /**
     * 患者姓名
     */
    public String patientName;
    /**
     * 门诊医生
     */
    public String docOp;
    /**
     * 支付金额
     */
    public String payMoney;
    /**
     * 科室名称
     */
    public String departmentName;
    /**
     * 申请单结果
     */
    public Integer orderReslt;
    /**
     * 申请单结果Name
     */
    public String orderResultName;
    /**
     * 职称名称
     */
    public String occupationName;
    /**
     * 门诊申请单id
     */
    public String outOrderId;
    /**
     * 门诊状态
     */
    public Integer outResult;
    /**
     * 支付状态名称
     */
    public String payResultName;
    /**
     * 门诊时间
     */
    public String outTime;
    /**
     * 支付状态
     */
    public Integer payResult;

    /**
     * payStatus is a separate Integer from payResult; setting one does not change the other.
     */
    public Integer payStatus;
    /** 年龄 */
    public String age;
    /** 病症 */
    public String diease;
    /** 创建时间 */
    public String createTime;

    /**
     * hasLike, sex and isFriend are int, so they read 0 when unset, unlike the boxed status
     * fields.
     */
    public int hasLike;
    /** 结束时间 */
    public String finishTime;
    /**
     * 出诊标题
     */
    public String title;
    /**
     * 出诊总价格
     */
    public String total;
    /**
     * 出诊单价
     */
    public String price;
    /**
     * 患者出生日期
     */
    public String birthday;
    /**
     * 患者性别
     */
    public int sex;
    /**
     * 患者头像id
     */

    public Integer photoId;
    /**
     * 患者头像地址
     */
    public String photoPath;

    /**
     * 图片地址
     */
    public String imagePath;

    /**
     * 关系
     */

    public Integer relation;
    /**
     * 就诊地址
     */
    public String address;
    /**
     * 医生
     */
    public Doctor doctor;

    public int isFriend;

    /**
     * Refers to another Order, so orders can nest; code walking this chain must stop at null.
     */
    public Order order;

    public VIP vip;

    public Patient patient;

}
