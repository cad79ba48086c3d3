package com.zenlevio.common.utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The day and weekday labels of the outpatient time screens.
 */
public class DateUtilsTest {

    @Test
    public void labelsOfADay() {
        assertEquals("3月5日", DateUtils.formatDateString("2017-03-05"));
        assertEquals("待定", DateUtils.formatDateString("待定"));

        assertEquals("日", DateUtils.formatWeek("2017-03-05"));
        assertEquals("", DateUtils.formatWeek("待定"));
    }
}
