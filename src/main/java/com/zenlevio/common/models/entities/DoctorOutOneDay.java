/*
 * Groups a day's morning and afternoon DoctorOut slots with a count; setHaveSetOutTrue switches
 * haveSetOut on and nothing here turns it off.
 */
package com.zenlevio.common.models.entities;

public class DoctorOutOneDay extends Entity {
    public String outDate;
    public boolean haveSetOut;
    public int outNum;

    public DoctorOut outAM;
    public DoctorOut outPM;

    public void setHaveSetOutTrue() {
        haveSetOut = true;
    }
}
