package welralio.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One calendar day, a copy of the moment it was made from.
 */
public class CalendarDay implements Serializable {
    private final long mTime;

    /**
     * Day of the month, 1 to 31.
     */
    public int day;

    public CalendarDay(long millis) {
        mTime = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Copies the calendar's moment; later changes to the calendar do not reach this day.
     */
    public CalendarDay(Calendar calendar) {
        this(calendar.getTimeInMillis());
    }

    public long getTime() {
        return mTime;
    }

    /**
     * "yyyy-MM-dd", e.g. "2017-03-05".
     */
    public String getDayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(mTime));
    }

    /**
     * "yyyy-MM", the month the schedule is asked for.
     */
    public String getMonthYear() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(mTime));
    }
}
