/*
 * Holds one weekend clinic order as public string fields with no logic, together with a nested ZM,
 * a single Order and a list of orders, on top of what Entity provides.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

public class WeekendClinicOrder extends Entity {

    public String departmentName;

    public String docId;

    public String hospitalLevel;

    public String hospitalName;

    public String number;

    public String occupationName;

    public String orderStatus;

    public String outDate;

    public String userName;

    public String photoPath;

    public String timeType;

    public String tips;

    public String outHospitalName;

    public String serviceTime;

    public String serviceTimeType;

    public ZM zm;

    public Order order;

    public List<Order> orders;
}
