package com.zenlevio.common.utilities;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar grid helpers.
 */
public class DayUtils {

    /**
     * Number of days in the month; month is 0-based like Calendar.MONTH.
     */
    public static int getDaysInMonth(int month, int year) {
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column labels of the week, Sunday first.
     */
    public static String[] getWeeks() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }
}
