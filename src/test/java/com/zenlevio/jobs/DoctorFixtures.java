package com.zenlevio.jobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.SignUtils;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Data of a test's own, made through the app's own services so that no seeded row another job reads
 * is changed: doctors registered afresh (password 123456), their specials, quotas, fees, outpatient
 * sessions and friendships. Also reads what a screen shows and taps a calendar day.
 */
final class DoctorFixtures {

    private static final SecureRandom RANDOM = new SecureRandom();

    private DoctorFixtures() {
    }

    private static DoctorService doctors() {
        return ServiceUtils.getApiService().doctorService();
    }

    /** A new doctor in the city, hospital and department given (ids as in the bundled lists). */
    static User create(String name, int cityId, int hospitalId, String hospital, int deptId, String dept) {
        String phone = "137" + (10000000 + RANDOM.nextInt(90000000));
        User u = call(cb -> ServiceUtils.getApiService().userService().setRegister(
                SignUtils.md5Encode("123456"), phone, null, cb));
        ok(DoctorFixtures.<Entity>call(cb -> ServiceUtils.getApiService().userService().register(u.userId, u.token, 1,
                null, null, name, null, null, cityId, hospital, hospitalId, dept, deptId, "主治医师", 3, null, null, null,
                null, cb)));
        u.phone = phone;
        u.userName = name;
        return u;
    }

    /** Publishes a special of the doctor (30 minutes, face to face); returns its id. */
    static String publish(User doctor, String title, String price) {
        Special s = new Special();
        s.setUserId(doctor.userId);
        s.setTitle(title);
        s.setPrice(price);
        s.setDescription(title + "。");
        s.setTimespan("30");
        s.setShowType("1");
        s.setServiceType("1");
        s.setStatus("2");
        ok(DoctorFixtures.<Entity>call(cb -> doctors().doUpdateBusiness(new Gson().toJson(s), cb)));
        List<Special> mine = DoctorFixtures.<Response<List<Special>>>call(
                cb -> doctors().doBusinessList(0L, 50L, doctor.userId, cb)).mData;
        for (Special each : mine) {
            if (title.equals(each.title)) {
                return each.id;
            }
        }
        throw new AssertionError("special not stored: " + title);
    }

    /** Outpatient places per session for friends and others, and the fee others pay. */
    static void outpatient(User doctor, int friends, int others, String fee) {
        ok(DoctorFixtures.<Entity>call(cb -> doctors().registerNumber(doctor.userId, doctor.token,
                String.valueOf(friends), String.valueOf(others), cb)));
        ok(DoctorFixtures.<Entity>call(cb -> doctors().registerTariff(doctor.userId, doctor.token, 10, 100, fee, cb)));
    }

    /** Opens a session of the doctor on the day ("yyyy-MM-dd") at the time ("09:00:00" or "15:00:00"). */
    static void session(User doctor, String day, String time) {
        ok(DoctorFixtures.<Entity>call(cb -> doctors().doctorAddByDay(doctor.userId, doctor.token, day + " " + time, cb)));
    }

    /** a asks b to be friends and b agrees. */
    static void befriend(User a, User b) {
        ok(DoctorFixtures.<Entity>call(cb -> ServiceUtils.getApiService().friendService().friendAdd(a.userId,
                String.valueOf(b.userId), a.token, "你好", cb)));
        ok(DoctorFixtures.<Entity>call(cb -> ServiceUtils.getApiService().friendService().friendApply(b.userId,
                String.valueOf(a.userId), b.token, 1, cb)));
    }

    private static void ok(Entity e) {
        if (!e.isSuccess()) {
            throw new AssertionError(e.message);
        }
    }

    interface Request<T> {
        void send(Callback<T> cb);
    }

    /** Sends a request and waits for its answer. */
    static <T> T call(Request<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        request.send(new Callback<T>() {
            @Override
            public void success(T t, retrofit.client.Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        JobTest.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The day so many days from today, as a Calendar. */
    static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    /** Months from this month to the day's (0 or 1 for the next weeks). */
    static int monthsAhead(Calendar day) {
        Calendar now = Calendar.getInstance();
        return (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    /**
     * Taps the day in a month calendar (Sunday first, a row of week labels on top, rows as tall as
     * default_month_row_height, 16dp side margins), after a frame has been drawn as the screen would.
     */
    static void tapDay(View month, Calendar day) {
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DATE, 1);
        int cell = day.get(Calendar.DATE) - 1 + first.get(Calendar.DAY_OF_WEEK) - 1;
        int rowHeight = month.getResources().getDimensionPixelSize(com.zenlevio.common.R.dimen.default_month_row_height);
        int margin = month.getResources().getDimensionPixelSize(com.zenlevio.common.R.dimen.activity_horizontal_margin);
        float x = margin + (cell % 7 + 0.5f) * ((month.getWidth() - 2 * margin) / 7);
        float y = rowHeight * (cell / 7 + 1) + rowHeight / 2f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** All visible text under the view, each piece in brackets. */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
