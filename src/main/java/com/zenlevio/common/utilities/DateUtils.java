package com.zenlevio.common.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Labels for a day given as "yyyy-MM-dd".
 */
public class DateUtils {
    private static final String WEEK_DAYS = "日一二三四五六";

    /**
     * Month and day, e.g. "2017-03-05" gives "3月5日". Text that is no such day comes back as it
     * is.
     */
    public static String formatDateString(String day) {
        Date date = parse(day);
        return date == null ? day : new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /**
     * The weekday character that follows "星期", e.g. "2017-03-05" (a Sunday) gives "日"; empty
     * for text that is no such day.
     */
    public static String formatWeek(String day) {
        Date date = parse(day);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(WEEK_DAYS.charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1));
    }

    private static Date parse(String day) {
        if (day == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
