/*
 * Public string fields with no logic for hospital, department, doctor, fee and date-tip details;
 * fees and amounts are kept as strings, so nothing here parses or adds them.
 */
package com.zenlevio.common.models.entities;

public class ZM extends Entity {

    public String outHospitalName;

    public String outHospitalAddress;

    public String diease;

    public String photoPath;

    public String departmentName;

    public String hospitalLevel;

    public String occupationName;

    public String docName;

     public String descriptionFee;

    public String registrationFee;

    public String hospitalName;

    public String serviceMoney;

    public String outDateTips;
}
