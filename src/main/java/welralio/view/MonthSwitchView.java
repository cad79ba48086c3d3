package welralio.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevio.common.models.entities.Doctor;

import java.util.Calendar;

import welralio.model.CalendarDay;

/**
 * Pages through the months from a start day to an end day, one MonthView each.
 */
public class MonthSwitchView extends ViewPager {
    private CalendarDay mStartDay;
    private int mMonthCount;
    private Doctor mDoctor;
    private CalendarDay mSelectDay;
    private MonthView.OnDayClickListener mOnDayClickListener;

    public MonthSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both months count: 15 March to 15 April gives two pages.
     */
    public void setData(CalendarDay start, CalendarDay end, Doctor doctor) {
        mStartDay = start;
        mDoctor = doctor;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start.getTime());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(end.getTime());
        mMonthCount = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
                + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH) + 1;
        setAdapter(new MonthAdapter());
    }

    /**
     * Pages are made when laid out, so this and setSelectDay may follow setData.
     */
    public void setOnDayClickListener(MonthView.OnDayClickListener onDayClickListener) {
        mOnDayClickListener = onDayClickListener;
    }

    public void setSelectDay(CalendarDay selectDay) {
        mSelectDay = selectDay;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMonthCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = new MonthView(getContext());
            // Doctor and first day must be set before the month position, which loads the month.
            monthView.setDoctor(mDoctor);
            monthView.setFirstDay(mStartDay);
            monthView.setMonthPosition(position);
            monthView.setSelectDay(mSelectDay);
            monthView.setOnDayClickListener(mOnDayClickListener);
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
