package welralio.model;

import com.zenlevio.common.models.entities.DoctorOut;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A month view's day: a copy of its calendar, matched to the doctor's outpatient times by the
 * "yyyy-MM-dd" day and asked for by "yyyy-MM" month.
 */
public class CalendarDayTest {

    @Test
    public void dayMatchesOutpatientTimesOfThatDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2017, Calendar.MARCH, 5, 10, 0);
        CalendarDay day = new CalendarDay(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(5, day.day);
        assertEquals("2017-03", day.getMonthYear());

        DoctorOut morning = new DoctorOut();
        morning.outdate = "2017-03-05 08:30:00";
        DoctorOut afternoon = new DoctorOut();
        afternoon.outdate = "2017-03-05 12:00:00";
        assertEquals(day.getDayString(), morning.getDayString());
        assertTrue(morning.isAM());
        assertFalse(afternoon.isAM());
    }
}
