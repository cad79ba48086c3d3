package com.zenlevio.common.utilities;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The month grid: months count from 0 as Calendar.MONTH does, columns start on Sunday as the
 * month views place Calendar.SUNDAY in column 0.
 */
public class DayUtilsTest {

    @Test
    public void monthLengthsAndWeekColumns() {
        assertEquals(31, DayUtils.getDaysInMonth(Calendar.JANUARY, 2017));
        assertEquals(29, DayUtils.getDaysInMonth(Calendar.FEBRUARY, 2016));

        assertArrayEquals(new String[]{"日", "一", "二", "三", "四", "五", "六"}, DayUtils.getWeeks());
    }
}
