/*
 * Draws one month of a doctor's appointment calendar as a custom view: a row of weekday labels,
 * then the month's days in Sunday-first columns, with remaining-slot text and circles under days
 * the doctor has sessions. setDoctor and setFirstDay must be called before setMonthPosition, which
 * builds the day list and starts two asynchronous requests, a friend check and a monthly schedule
 * lookup. The schedule callback fills a list of per-day entries aligned by index with the days and
 * triggers a redraw. onDraw records how many rows it drew, and touch handling uses that count to
 * map a tap back to a day and, on release, to notify the listener for a bookable day that is not
 * in the past.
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
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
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

public class MonthView extends View {
    private static final String TAG = "MonthView";
    private static final int DEFAULT_HEIGHT = 96;//默认高度

    protected static final int DEFAULT_NUM_ROWS = 7;
    private static final float DAY_IN_MONTH_PADDING_VERTICAL = 6;//上下间距
    private static final int DAY_IN_WEEK = 7;//一周的天数

    /**
     * Days of the displayed month in calendar order, one per day; rebuilt by createDays and read
     * by drawing and touch mapping.
     */
    private ArrayList<CalendarDay> mDays;

    private int mBgColor;
    private int mTextSelectColor;
    private int mCircleColor;
    private int mCircleSolidColor;
    private int mCircleSolidColorFull;
    private int mTextSecondaryColor;


    private Paint mPaintNormal;
    private Paint mPaintSecondary;
    private Paint mPaintBG;
    private Paint mPaintSelect;

    private Paint mPaintOverdue;
    private Paint mPaintFull;
    private Paint mPaintRest;

    /**
     * Whole-month offset added to the month of mFirstDay; 0 shows that month, 1 the next.
     */
    private int mMonthPosition;

    private CalendarDay mFirstDay;
    private CalendarDay mSelectDay;
    private CalendarDay mPressDay;//点击日期

    private boolean drawBg;

    private OnDayClickListener mOnDayClickListener;

    private DoctorOut mDoctorOut;
    /**
     * Once the schedule response arrives, holds one entry per element of mDays at the same index;
     * drawing only reads it when both lists have the same size.
     */
    private ArrayList<DoctorOutOneDay> mOutOneDays = Lists.newArrayList();
    private ArrayList<DoctorOutOneDay> mOutOneDayNotOverdue = Lists.newArrayList();


    protected int mRowHeight = DEFAULT_HEIGHT;
    private int mNumRows = DEFAULT_NUM_ROWS;
    String contentSecondary;
    private Doctor mDoctor;
    boolean flag = false;
    /**
     * Milliseconds between today's midnight and a day's date, shared by drawing and touch
     * handling, so a tap whose date can't be read reuses the last value computed.
     */
    long sub = 0;

    private DoctorService mDoctorService;
    FriendService mFriendService;
    /**
     * Row cursor reset at each draw, advanced after the label row and after each Saturday;
     * getDayIndexFromLocation uses its last value to bound taps from below.
     */
    private int rowNum;
    private int outNumber;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initPaint();
    }

    private void initPaint() {
        mTextSelectColor = getResources().getColor(android.R.color.black);//文字
        mCircleColor = getResources().getColor(R.color.colorPrimaryNew);//选中
        mCircleSolidColor = getResources().getColor(R.color.translate_gray_bg);//过期
        mCircleSolidColorFull = getResources().getColor(R.color.colorPrimaryNew);//已满
        mTextSecondaryColor = getResources().getColor(R.color.colorPrimaryNew); //文字
        mBgColor = getResources().getColor(R.color.colorPrimaryDark);//背景
        mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNormal.setColor(mTextSelectColor);
        mPaintNormal.setTextSize(getResources().getDimension(R.dimen.text_size_small));

        mPaintSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSecondary.setColor(mTextSecondaryColor);
        mPaintSecondary.setTextSize(getResources().getDimension(R.dimen.text_size_xxsmall));

        mPaintSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelect.setColor(mCircleColor);
        mPaintSelect.setStyle(Paint.Style.STROKE);
        mPaintSelect.setStrokeWidth(2);

        mPaintOverdue = new Paint(Paint.ANTI_ALIAS_FLAG);//过期
        mPaintOverdue.setColor(mCircleSolidColor);
        mPaintOverdue.setStyle(Paint.Style.FILL);

        mPaintFull = new Paint(Paint.ANTI_ALIAS_FLAG);//已满
        mPaintFull.setColor(mCircleSolidColorFull);
        mPaintFull.setStyle(Paint.Style.FILL);

        mPaintBG = new Paint(Paint.ANTI_ALIAS_FLAG);//已选择背景色
        mPaintBG.setColor(mBgColor);
        mPaintBG.setStyle(Paint.Style.FILL);

    }

    private void initData() {
        mDays = new ArrayList<>();
        mOutOneDays = new ArrayList<>();
        // Row height comes from a dimension resource in place of DEFAULT_HEIGHT, and every row,
        // the weekday label row included, uses it.
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
        drawBg = false;
        mDoctorService = ServiceUtils.getApiService().doctorService();
    }

    /**
     * The doctor id is read by both requests that createDays starts, so this must be set before
     * setMonthPosition.
     */
    public void setDoctor(Doctor mDoctor) {
        this.mDoctor = mDoctor;
    }

    // need to set
    public void setFirstDay(CalendarDay calendarDay) {
        mFirstDay = calendarDay;
    }

    /**
     * Each call rebuilds the days, restarts both requests and redraws; mFirstDay must already be
     * set.
     */
    public void setMonthPosition(int monthPosition) {
        mMonthPosition = monthPosition;
        createDays();
        invalidate();//刷新
    }

    public void setSelectDay(CalendarDay calendarDay) {
        mSelectDay = calendarDay;
    }

    private void createDays() {
        mDays.clear();
        mOutOneDays.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFirstDay.getTime());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Rolling DAY_OF_MONTH by -(day - 1) moves to the 1st without changing month or year; for
        // the 17th it rolls back 16 days.
        int rollback = -(day - 1);
        calendar.roll(Calendar.DAY_OF_MONTH, rollback);
        // The month offset is applied from the 1st, so a short target month can't push the date
        // into the month after it.
        calendar.add(Calendar.MONTH, mMonthPosition);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int daysInMonth = DayUtils.getDaysInMonth(month, year);
        // Roll keeps the month fixed and would wrap from the last day to the 1st, so stopping at
        // the month's length keeps each day unique.
        for (int count = 0; count < daysInMonth; count++) {
            final CalendarDay currentDay = new CalendarDay(calendar);
            mDays.add(currentDay);
            calendar.roll(Calendar.DAY_OF_MONTH, 1);
        }
        // Both requests are asynchronous; the schedule arrives later and redraws through
        // createDoctorOutDays.
        isFriends();
        getDoctorOutData();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // No month has fewer than 28 days, so this only holds before setMonthPosition has filled
        // mDays, and the view then draws nothing of its own.
        if (mDays.size() < 28) {
            super.onDraw(canvas);
        } else {
            // Reset because both drawing steps advance rowNum; without it every redraw would push
            // rows further down.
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
        String[] weeks = DayUtils.getWeeks();
        for (int i = 0; i < weeks.length; i++) {
            String content = String.valueOf(weeks[i]);
            Paint.FontMetrics fontMetrics = mPaintNormal.getFontMetrics();//获得字体高宽
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            float width = mPaintNormal.measureText(content);//文本宽
            float fullWidth = getWidth() - 2 * getResources().getDimension(R.dimen.activity_horizontal_margin);
            // Baseline that centers text vertically in the row: row bottom minus half the spare
            // height minus the descent; a row of 96 and font height 40 give 96 - 28 - bottom.
            float textY = mRowHeight * rowNum + mRowHeight - (mRowHeight - fontHeight) / 2 - fontMetrics.bottom;
            // Each column is a seventh of the width inside the side margins, and the label's
            // measured width is centered in column i.
            float rectX = getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * i + fullWidth / 7 / 2 - width / 2;// 居中
            canvas.drawText(content, rectX, textY, mPaintNormal);
        }
        rowNum++;
    }

    private void drawMonthNum(Canvas canvas) throws ParseException {//写数字
        // Stays null until the schedule list matches mDays in size, so before the response days
        // are drawn without slot data.
        DoctorOutOneDay outone = null;
        for (int i = 0; i < mDays.size(); i++) {
            //首先校验跟数据是否对应
            if (mOutOneDays.size() == mDays.size()) {
                outone = mOutOneDays.get(i);
            }
            CalendarDay day = mDays.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day.getTime());
            // Calendar.SUNDAY is 1 and SATURDAY is 7, so weekIndex - 1 is the column, with Sunday
            // leftmost.
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK);

            String content = String.valueOf(day.day);
            Paint.FontMetrics fontMetrics = mPaintNormal.getFontMetrics();//获得字体高宽
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            float width = mPaintNormal.measureText(content);//文本宽
            float fullWidth = getWidth() - 2 * getResources().getDimension(R.dimen.activity_horizontal_margin);
            float rowHeightReal = getResources().getDimension(R.dimen.default_month_row_height_margin);
            // The row minus the margin dimension is split two thirds for the day number and one
            // third for the slot text; a row of 96 and margin 6 give 60 and 30.
            float rowHeightRealP2 = 2 * (mRowHeight - rowHeightReal) / 3;
            float rowHeightRealP3 = (1 * (mRowHeight - rowHeightReal) / 3);


            // Same centering as the weekday labels, but within the top two-thirds band of the row.
            float textY = mRowHeight * rowNum + rowHeightRealP2 - (rowHeightRealP2 - fontHeight) / 2 - fontMetrics.bottom;//数字跟总行数，每列的高度等等，文字的中心
            float secondTextY = mRowHeight * rowNum + rowHeightRealP2 + rowHeightRealP3 - (rowHeightRealP3 - fontHeight) / 2 - fontMetrics.bottom;//文字的中心
            float rectX = getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2 - width / 2;// 居中

            //画选择背景
            if (drawBg) {
                // Fills the whole cell of the pressed day; drawBg is only true between ACTION_DOWN
                // and UP or CANCEL, after mPressDay has been set.
                if (mPressDay.getDayString().endsWith(day.getDayString())) {

                    canvas.drawRect(fullWidth / 7 * (weekIndex - 1) + getResources().getDimension(R.dimen.activity_horizontal_margin), mRowHeight * rowNum,
                            fullWidth / 7 * weekIndex + getResources().getDimension(R.dimen.activity_horizontal_margin), mRowHeight * (rowNum + 1),
                            mPaintBG);
                }
            }
            canvas.drawText(content, rectX, textY, mPaintNormal);
            //画剩余人数
            //判断两个日期是否小于等于同一天
            //转换格式
            if (outone != null && outone.haveSetOut) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date systemDates = null;
                Date setOutDates = null;
                // Formatting and reparsing today's date drops the time of day, so the subtraction
                // compares midnights and today itself gives 0.
                String systemDate = sdf.format(new Date());
                systemDates = sdf.parse(systemDate);
                setOutDates = sdf.parse(outone.outDate);
                sub = systemDates.getTime() - setOutDates.getTime();
                // Positive means the session date is before today, so only a gray filled circle is
                // drawn, without slot text.
                if (sub > 0) {
                    canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2
                            , mRowHeight * rowNum + rowHeightRealP2 / 2
                            , rowHeightRealP2 / 2 - 2
                            , mPaintOverdue);
                } else {
                    //画挂号人数的逻辑
                    if (outone.outNum == 0) {
                        contentSecondary = "已满";
                    } else {
                        contentSecondary = "余" + outone.outNum;
                    }
                    float secondWidth = mPaintSecondary.measureText(contentSecondary);//文本宽
                    float secondRectX = getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2 - secondWidth / 2;// 居中
                    canvas.drawText(contentSecondary, secondRectX, secondTextY, mPaintSecondary);

                    // Any nonzero count gets an outline ring in the primary color, while a zero
                    // count gets a filled circle of the same color.
                    if (outone.outNum != 0 && outone.outNum == outNumber) {
                        //圆圈部分
                        canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2
                                , mRowHeight * rowNum + rowHeightRealP2 / 2
                                , rowHeightRealP2 / 2 - 2
                                , mPaintSelect);
                    }else if(outone.outNum == 0){
                        canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2
                                , mRowHeight * rowNum + rowHeightRealP2 / 2
                                , rowHeightRealP2 / 2 - 2
                                , mPaintFull);
                    }else {
                        //圆圈部分
                        canvas.drawCircle(getResources().getDimension(R.dimen.activity_horizontal_margin) + fullWidth / 7 * (weekIndex - 1) + fullWidth / 7 / 2
                                , mRowHeight * rowNum + rowHeightRealP2 / 2
                                , rowHeightRealP2 / 2 - 2
                                , mPaintSelect);
                    }


                }

            }

            // A Saturday closes the week, so the next day starts a new row.
            if (weekIndex == DAY_IN_WEEK) {
                rowNum++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits mNumRows rows plus half a row, so 7 rows of 96 px give 720 px; width is
        // whatever the parent's spec gives.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                mRowHeight * mNumRows + mRowHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Null for touches outside the day grid; then only a release does anything, clearing the
        // highlight.
        Integer day = this.getDayIndexFromLocation(event.getX(), event.getY());
        if (day != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Sets the pressed cell that drawMonthNum fills with the background color.
                    mPressDay = mDays.get(day);
                    drawBg = true;
                    invalidate(); //刷新

                    break;
                case MotionEvent.ACTION_UP:
                    CalendarDay cal = mDays.get(day);
                    drawBg = false;
                    invalidate(); //刷新
                    //获取当前日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Same midnight comparison as drawing, for the released day; if the list is
                    // empty or parsing fails, sub keeps its previous value.
                    String systemDate = sdf.format(new Date());
                    try {
                        Date systemDates = sdf.parse(systemDate);
                        if (mOutOneDays.size() != 0) {
                            Date setOutDates = sdf.parse(mOutOneDays.get(day).outDate);
                            sub = systemDates.getTime() - setOutDates.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The listener fires only for a day with an AM or PM session, a date of today
                    // or later (sub <= 0) and slots left; it must have been set before the first
                    // tap.
                    if (cal != null && (mOutOneDays.size() > 0) && (mOutOneDays.get(day) != null)) {

                        if ((mOutOneDays.get(day).outAM != null || mOutOneDays.get(day).outPM != null)
                                && (sub < 0 || sub == 0) && mOutOneDays.get(day).outNum != 0) {
                            mOnDayClickListener.onDayClick(cal, mOutOneDays.get(day));
                            Log.v("LCB", "门诊预约测试：" + mOutOneDays.get(day));
                        }
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    mPressDay = mDays.get(day);
                    drawBg = false;
                    invalidate(); //刷新
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            drawBg = false;
            invalidate(); //刷新
        }

        // Returning true claims the whole gesture, so the view keeps getting the UP or CANCEL that
        // follows its DOWN.
        return true;
    }
    //首先确定x,y的对应位置情况，获取与这个位置对应的坐标，然后根据这个坐标去寻找是否有对应的对象

    public Integer getDayIndexFromLocation(float x, float y) {
        // Maps a point to an index into mDays, or null when it falls in a side margin, on the
        // weekday label row, below the rows counted at the last draw, or on an empty cell before
        // the 1st or after the last day.
        Integer dayPosition = null;
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        if ((x < padding) || (x > getWidth() - padding)) {
            return dayPosition;
        }
        if (y < mRowHeight || y > (rowNum + 1) * mRowHeight)
            return dayPosition;
        // Subtracting one row skips the weekday labels; y = 250 with rows of 96 gives day row 1.
        int yDay = (int) (y - mRowHeight) / mRowHeight;
        // Clamped to 6 so a tap exactly on the right inner edge stays in the last column.
        int xday = Math.min((int) ((x - padding) / ((getWidth() - padding * 2) / 7f)), DAY_IN_WEEK - 1);
        int positon = yDay * DAY_IN_WEEK + xday;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFirstDay.getTime());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int rollback = -(day - 1);
        calendar.roll(Calendar.DAY_OF_MONTH, rollback);
        calendar.add(Calendar.MONTH, mMonthPosition);
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK);
        // Shifts by the weekday of the 1st; for a month starting on Wednesday (weekIndex 4), row 0
        // column 3 maps to index 0, and column 0 to -3, which is rejected.
        positon = positon - weekIndex + 1;
        if (positon >= 0 && positon <= (mDays.size() - 1)) {
            dayPosition = positon;
        }
        return dayPosition;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        mOnDayClickListener = onDayClickListener;
    }

    public interface OnDayClickListener {
        void onDayClick(CalendarDay cal, DoctorOutOneDay doctorOut);
    }

    //获取医生当前月份的排班数据
    public void getDoctorOutData() {
        Log.v("LCB", "docId：" + mDoctor.id);
        // Asks for the current user's schedule with this doctor for the month of the first day, so
        // mDays must be non-empty and mDoctor set.
        mDoctorService.searchByMonth(AccountManager.getCurrentUser().userId, mDoctor.id, mDays.get(0).getMonthYear(), new Callback<Response<List<DoctorOut>>>() {
            @Override
            public void success(Response<List<DoctorOut>> listResponse, retrofit.client.Response response) {
                // A null body shows a hint; an empty list changes nothing, and createDays has
                // already cleared the previous month's schedule entries.
                if (listResponse == null || listResponse.mData == null) {
                    Toast.makeText(getContext(), "该医生当前月没有现场咨询安排，向下滑动看看~~", Toast.LENGTH_LONG).show();
                } else if (!listResponse.mData.isEmpty()) {
                    createDoctorOutDays(listResponse.mData);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "error:" + error.toString());
            }
        });
    }

    private void createDoctorOutDays(List<DoctorOut> mData) {
        // Cleared so each response builds exactly one entry per day in mDays, in the same order,
        // which drawing and touch handling index by position.
        mOutOneDays.clear();


        for (CalendarDay calendarDay : mDays) {
            DoctorOutOneDay needDoctorOut = new DoctorOutOneDay();//实例化对象
            needDoctorOut.outDate = calendarDay.getDayString();



            // Sessions are matched to days by day string; a day with no matching session is left
            // unmarked here.
            for (DoctorOut doctorout : mData) {
                if (calendarDay.getDayString().equals(doctorout.getDayString())) {
                    // Counts from all sessions on a day add up, so an AM session with 3 and a PM
                    // one with 2 give 5.
                    needDoctorOut.outNum += (doctorout.outFriNum);//预约人数

                    // A later session in the same half of the day replaces the earlier one in its
                    // slot, though its count is still added.
                    if (doctorout.isAM()) {
                        needDoctorOut.outAM = doctorout;
                    } else {
                        needDoctorOut.outPM = doctorout;
                    }
                    needDoctorOut.setHaveSetOutTrue();
                }
            }


            mOutOneDays.add(needDoctorOut);
        }
        // One redraw after the loop shows the whole month's schedule at once.
        invalidate();
    }

    //判断医生是否为好友
    public void isFriends() {
        // The result lands in isFriend asynchronously; a null user leaves the previous value and a
        // failure is ignored.
        mFriendService = ServiceUtils.getApiService().friendService();
        mFriendService.isFriend(AccountManager.getCurrentUser().userId, mDoctor.id, new Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                if (user != null) {
                    if (user.isFriend()) {
                        isFriend = true;
                    } else {
                        isFriend = false;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Written only by the isFriends callback.
     */
    private boolean isFriend;
}
