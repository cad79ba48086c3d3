/*
 * A custom Android view that draws one month as a grid: a row of weekday labels, then each date
 * placed in its day-of-week column, with a circle on days that have on-site consultation entries
 * (filled for past dates, outlined for today and later). setFirstDay and setUser must be called
 * before setMonthPosition, which rebuilds the list of days and starts an asynchronous schedule
 * request. That request's callback builds per-day records parallel to the day list and redraws.
 * Touches highlight the pressed cell, and on release report the day to the listener when it is not
 * in the past. The row cursor set while drawing is also used for hit testing.
 */
package welralio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.common.internal.Lists;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import welralio.model.CalendarDay;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MonthViewDoc extends View {
    private static final String TAG = "MonthView";
    private static final int DAY_IN_WEEK = 7;
    private static final float DAY_IN_MONTH_PADDING_VERTICAL = 6f;
    private DoctorService mDoctorService;

    private Paint mPaintNormal;
    private Paint mPaintSecondary;
    private Paint mPaintSelect;
    private Paint mPaintOverdue;
    private Paint mPaintBG;

    private int mTextSecondaryColor;
    private int mTextSelectColor;
    private int mCircleColor;
    private int mCircleSolidColor;
    private int mBgColor;

    private int mMonthPosition;
    private CalendarDay mFirstDay;
    private ArrayList<CalendarDay> mDays;
    private CalendarDay mSelectDay;
    /**
     * Replaced in initData; once createDoctorOutDays runs it holds one entry per element of mDays,
     * in the same order.
     */
    private ArrayList<DoctorOutOneDay> mOutOneDays = Lists.newArrayList();
    private User mUser;

    /**
     * This default is overwritten in initData by the row-height dimension resource.
     */
    protected int mRowHeight = DEFAULT_HEIGHT;
    private static final int DEFAULT_HEIGHT = 96;
    protected static final int DEFAULT_NUM_ROWS = 7;
    private OnDayClickListener mOnDayClickListener;

    /**
     * The cell under the current press; its highlight is drawn only while drawBg is true.
     */
    private CalendarDay mPressDay;
    private boolean drawBg;
    /**
     * Row cursor reset by each onDraw: the label row takes row 0, and each Saturday advances it,
     * so a 30-day month starting on Sunday ends with rowNum 5.
     */
    private int rowNum;
    private int mNumRows = DEFAULT_NUM_ROWS;
    /**
     * Millisecond difference between today and a parsed date, shared by drawMonthNum and
     * onTouchEvent; a positive value means the date is before today.
     */
    long sub = 0;

    public MonthViewDoc(Context context) {
        this(context, null);
    }

    public MonthViewDoc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthViewDoc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initPaint();
    }

    private void initPaint() {
        mTextSelectColor = getResources().getColor(android.R.color.black);
        mCircleColor = getResources().getColor(R.color.colorPrimaryNew);
        mCircleSolidColor = getResources().getColor(R.color.translate_gray_bg);
        mTextSecondaryColor = getResources().getColor(R.color.colorPrimaryNew);
        mBgColor = getResources().getColor(R.color.colorPrimaryNew);

        // Paint for both the weekday labels and the day numbers.
        mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormal.setColor(mTextSelectColor);
        mPaintNormal.setTextSize(getResources().getDimension(R.dimen.text_size_small));

        mPaintSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSecondary.setColor(mTextSecondaryColor);
        mPaintSecondary.setTextSize(getResources().getDimension(R.dimen.text_size_xxsmall));

        // Outline circle for days with entries on or after today.
        mPaintSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelect.setColor(mCircleColor);

        mPaintSelect.setStyle(Paint.Style.STROKE);
        mPaintSelect.setStrokeWidth(2);

        // Filled circle for days with entries before today.
        mPaintOverdue = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintOverdue.setColor(mCircleSolidColor);
        mPaintOverdue.setStyle(Paint.Style.FILL);

        // Fill for the pressed cell's highlight rectangle.
        mPaintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBG.setColor(mBgColor);
        mPaintBG.setStyle(Paint.Style.FILL);
    }

    private void initData() {
        mDays = new ArrayList<>();
        mOutOneDays = new ArrayList<>();
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
        drawBg = false;
        mDoctorService = ServiceUtils.getApiService().doctorService();
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * Only the year and month matter, because createDays and getDayIndexFromLocation move to the
     * 1st before applying the month offset.
     */
    public void setFirstDay(CalendarDay calendarDay) {
        mFirstDay = calendarDay;
    }

    /**
     * The position is a month offset from mFirstDay's month; this rebuilds the days, requests that
     * month's schedule and redraws.
     */
    public void setMonthPosition(int position) {
        mMonthPosition = position;
        createDays();
        invalidate();
    }

    public void setSelectDay(CalendarDay calendarDay) {
        mSelectDay = calendarDay;
    }

    /**
     * Both lists are cleared so markers from an earlier month are never matched against the new
     * days.
     */
    private void createDays() {
        mDays.clear();
        mOutOneDays.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFirstDay.getTime());
        int day = calendar.get(Calendar.DATE);
        // roll changes only the date field, so for example the 17th becomes the 1st of the same
        // month.
        calendar.roll(Calendar.DATE, -(day - 1));//1号
        // Moving to the 1st before adding months keeps the day valid, so the 31st plus one month
        // cannot clamp into a shorter month.
        calendar.add(Calendar.MONTH, mMonthPosition);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based and is passed through unchanged.
        int daysNum = DayUtils.getDaysInMonth(month, year);
        for (int i = 0; i < daysNum; i++) {
            mDays.add(new CalendarDay(calendar));
            calendar.roll(Calendar.DATE, 1);
        }
        // The request must follow the loop because it reads the month of mDays.get(0).
        getDoctorOutData();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every month has at least 28 days, so a shorter list means createDays has not run yet and
        // only the default drawing happens.
        if (mDays.size() < 28) {
            super.onDraw(canvas);
        } else {
            rowNum = 0;
            drawWeekLabel(canvas);
            try {
                drawMonthNum(canvas);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void drawWeekLabel(Canvas canvas) {
        String[] mStrings = DayUtils.getWeeks();
        for (int i = 0; i < mStrings.length; i++) {
            String content = String.valueOf(mStrings[i]);
            Paint.FontMetrics fontMetrics = mPaintNormal.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            float textWidth = mPaintNormal.measureText(content);
            float width = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
            // The baseline centers the text vertically in the row. With a row height of 96, a font
            // height of 40 and a bottom metric of 8, row 0 gives 96 - 28 - 8 = 60.
            float y = mRowHeight * rowNum + mRowHeight - (mRowHeight - fontHeight) / 2f - fontMetrics.bottom;
            // x is the left margin, plus the column start, plus half a column, minus half the text
            // width, which centers the label in its column.
            float x = getResources().getDimension(R.dimen.activity_horizontal_margin) + width / DAY_IN_WEEK * i + width / DAY_IN_WEEK / 2 - textWidth / 2;
            canvas.drawText(content, x, y, mPaintNormal);
        }
        rowNum++;
    }

    /**
     * Columns come from DAY_OF_WEEK minus 1, so Sunday is column 0, and the row advances after
     * each Saturday.
     */
    private void drawMonthNum(Canvas canvas) throws ParseException {
        DoctorOutOneDay outOneDay = null;
        for (int i = 0; i < mDays.size(); i++) {
            // Markers are read only when both lists have the same length, that is after
            // createDoctorOutDays has run. Until the response arrives, outOneDay stays null and no
            // circles are drawn.
            if(mOutOneDays.size() == mDays.size()){
                outOneDay = mOutOneDays.get(i);
            }
            CalendarDay mCalendarDay = mDays.get(i);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(mCalendarDay.getTime());
            int weekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
            String content = String.valueOf(mCalendarDay.day);
            Paint.FontMetrics fontMetrics = mPaintNormal.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            float textWidth = mPaintNormal.measureText(content);
            float width = getWidth() - getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;

            float rowMargin = getResources().getDimension(R.dimen.default_month_row_height_margin);
            float contentRowHeight = mRowHeight - rowMargin;
            // Each row's content splits into an upper two-thirds band for the number and a lower
            // third.
            float numLineHeight = 2 * contentRowHeight / 3;
            float secondaryHeight = 1 * contentRowHeight / 3;

            // The number's baseline is centered within the upper band rather than the whole row.
            float numY = mRowHeight * rowNum + numLineHeight - (numLineHeight - fontHeight) / 2f - fontMetrics.bottom;
            float f = mRowHeight * rowNum + numLineHeight + secondaryHeight - (secondaryHeight - fontHeight) / 2f - fontMetrics.bottom;
            float x = getResources().getDimension(R.dimen.activity_horizontal_margin) + width / DAY_IN_WEEK * (weekDay - 1) + width / DAY_IN_WEEK / 2 - textWidth / 2;

            // The highlight fills the whole cell, from the top of this row to the top of the next,
            // while a press is active.
            if (drawBg && mPressDay.getDayString().endsWith(mCalendarDay.getDayString())) {
                canvas.drawRect(width / DAY_IN_WEEK * (weekDay - 1) + getResources().getDimension(R.dimen.activity_horizontal_margin),
                        mRowHeight * rowNum,
                        width / DAY_IN_WEEK * weekDay + getResources().getDimension(R.dimen.activity_horizontal_margin),
                            mRowHeight * (rowNum + 1), mPaintBG);
            }
            if (outOneDay != null){
                // Only days matched by at least one DoctorOut are marked with setHaveSetOutTrue,
                // so only those get a circle.
                if (outOneDay.haveSetOut == true) {
                    // Today is formatted and parsed back so that it becomes midnight, comparable
                    // with outDate parsed the same way; a marker one day in the past gives a sub
                    // of 86,400,000.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date=sdf.format(new Date());
                    Date myDate = sdf.parse(date);
                    if (outOneDay.outDate != null) {
                        Date ourDate = sdf.parse(outOneDay.outDate);
                        sub = myDate.getTime() - ourDate.getTime();
                        //设置过期的日期
                        if (sub > 0) {
                            // Centered on the column and the number band, with radius
                            // numLineHeight / 2 - 2 so the circle stays inside the band.
                            canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin)
                                            + width / DAY_IN_WEEK * (weekDay - 1) + width / DAY_IN_WEEK / 2,
                                    mRowHeight * rowNum + numLineHeight / 2, numLineHeight / 2 - 2, mPaintOverdue);
                        } else {
                            canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin)
                                            + width / DAY_IN_WEEK * (weekDay - 1) + width / DAY_IN_WEEK / 2,
                                    mRowHeight * rowNum + numLineHeight / 2, numLineHeight / 2 - 2, mPaintSelect);
                        }
                    }
                }
            }
            canvas.drawText(content, x, numY, mPaintNormal);
            if (weekDay == 7) {
                rowNum++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is seven rows plus half a row, enough for the label row and up to six week rows,
        // whatever the month.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowHeight * mNumRows + mRowHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Positions outside the day grid give null, so only the release branch below applies to
        // them.
        Integer position = getDayIndexFromLocation(event.getX(), event.getY());
        if (position != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPressDay = mDays.get(position);
                    drawBg = true;
                    invalidate();
                    break;
                // On release the highlight is cleared, and the listener fires only when sub is
                // zero or negative, that is when the tapped day is today or later. If parsing
                // fails, sub keeps its previous value. setOnDayClickListener must be called before
                // such a tap.
                case MotionEvent.ACTION_UP:
                    final CalendarDay day = mDays.get(position);
                    drawBg = false;
                    invalidate();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date=sdf.format(new Date());
                    Date myDate = null;
                    try {
                        myDate = sdf.parse(date);
                        // sub is measured from the tapped day itself, with or without a marker list.
                        Date ourDate = sdf.parse(day.getDayString());
                        Log.v("LCB","outDay~~~~~~~~~:"+date);
                        sub = myDate.getTime() - ourDate.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (day != null && (sub<0 || sub ==0)){
                        mOnDayClickListener.onDayClick(mDays.get(position));
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mPressDay = mDays.get(position);
                    drawBg = false;
                    invalidate();
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            drawBg = false;
            invalidate();
        }
        return true;
    }

    /**
     * Maps a touch point to an index in mDays. Row 0 (the labels) is excluded, and the lower bound
     * uses the rowNum left by the last draw, so hit testing depends on at least one completed
     * onDraw.
     */
    public Integer getDayIndexFromLocation(float x, float y) {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        if (x < padding || x > getWidth() - padding || y < mRowHeight || y > (rowNum + 1) * mRowHeight) {
            return null;
        }
        // yDay is the week row counted from the first row of days.
        int yDay = ((int) (y - mRowHeight)) / mRowHeight;
        // The column width is the inner width divided by 7.
        int xday = Math.min((int) ((x - padding) / ((getWidth() - padding * 2) / 7f)), DAY_IN_WEEK - 1);
        // Grid cell index, before the blank cells ahead of the 1st are removed.
        int monPos = yDay * DAY_IN_WEEK + xday;
        // This repeats createDays' month computation and must match it, or indices would point at
        // the wrong days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFirstDay.getTime());
        int day = calendar.get(Calendar.DATE);
        calendar.roll(Calendar.DATE, -(day - 1));//1号
        calendar.add(Calendar.MONTH, mMonthPosition);
        // When the 1st falls on a Wednesday (DAY_OF_WEEK 4), a tap in row 0, column 3 gives 3 - 4
        // + 1 = 0, which is the 1st. A tap in column 1 gives -2 and returns null.
        monPos = monPos - calendar.get(Calendar.DAY_OF_WEEK) + 1;//加上1号前面空余
        if (monPos < 0 || monPos > mDays.size() - 1) {
            return null;
        }
        return monPos;
    }

    public void setOnDayClickListener(OnDayClickListener mOnDayClickListener) {
        this.mOnDayClickListener = mOnDayClickListener;
    }

    public interface OnDayClickListener {
        void onDayClick(CalendarDay calendarDay);
    }

    /**
     * Requests the schedule for the month of the first listed day, keyed by AccountManager's
     * current user. mDays must be non-empty and mUser must be set, since the log line reads its
     * userId.
     */
    public void getDoctorOutData(){
        Log.v("LCB","docId："+mUser.userId);
        mDoctorService.searchByMonth(AccountManager.getCurrentUser().userId, "" + AccountManager.getCurrentUser().userId, mDays.get(0).getMonthYear(), new Callback<Response<List<DoctorOut>>>() {

            @Override
                    public void success(Response<List<DoctorOut>> listResponse, retrofit.client.Response response) {
                        // A missing response or data list only shows a long toast, leaving the
                        // month without markers.
                        if (listResponse == null || listResponse.mData == null){
                            Toast.makeText(getContext(), "当前月没有现场咨询安排，向下滑动看看~~", Toast.LENGTH_LONG).show();
                        } else {
                            // An empty list leaves the month without markers.
                            if(!listResponse.mData.isEmpty()){
                                createDoctorOutDays(listResponse.mData);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are only logged, so the month stays without markers.
                        Log.v("LCB", "error:" + error.toString());
                    }
                }
        );
    }

    /**
     * Builds one DoctorOutOneDay per element of mDays, in the same order, so drawMonthNum can
     * index both lists with i. Every entry on the same day adds its outFriNum to outNum. AM
     * entries go to outAM and all others to outPM, so a later entry for the same half-day replaces
     * the earlier one.
     */
    private void createDoctorOutDays(List<DoctorOut> DoctorOuts) {
        // Clearing first keeps the list the same length as mDays, which drawMonthNum requires
        // before it reads any marker.
        mOutOneDays.clear();
        for (CalendarDay aDay : mDays) {

            DoctorOutOneDay outOneDay = new DoctorOutOneDay();
            outOneDay.outDate = aDay.getDayString();
            for (DoctorOut doctorout : DoctorOuts) {
                if (aDay.getDayString().equals(doctorout.getDayString())) {
                    outOneDay.outNum += doctorout.outFriNum;
                    if (doctorout.isAM()) {
                        outOneDay.outAM = doctorout;
                    }else{
                        outOneDay.outPM = doctorout;
                    }
                    outOneDay.setHaveSetOutTrue();
                }

            }
            mOutOneDays.add(outOneDay);
        }
        // Redraws so that the new markers appear.
        invalidate();
    }
}
