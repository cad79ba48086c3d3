/*
 * One outpatient slot of a doctor, with helpers that split outdate into its day and half-day.
 */
package com.zenlevio.common.models.entities;

public class DoctorOut extends Entity {
    public int outId;
    public String outdate;
    public int docId;
    public int outFriNum;
    public int outNoFriNum;

    /**
     * Returns the first ten characters as the day; a shorter outdate throws
     * StringIndexOutOfBoundsException.
     */
    public String getDayString(){
        return outdate.substring(0, 10);
    }

    /**
     * Parses the two characters at positions 11 and 12 as the hour: 09 gives true, 12 or later
     * gives false; a non-numeric hour throws NumberFormatException.
     */
    public boolean isAM(){
        return Integer.valueOf(outdate.substring(11, 13)) < 12;
    }

}
