package com.zenlevio.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.SignUtils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Data of a test's own: doctors registered afresh (password 123456) and their specials, made through
 * the app's own services, so that no seeded row another job reads is changed. Also reads what a
 * screen shows.
 */
final class NewDoctors {

    private static final SecureRandom RANDOM = new SecureRandom();

    private NewDoctors() {
    }

    /** A new doctor in the hospital and department given (ids as in the bundled lists). */
    static User create(String name, int cityId, int hospitalId, String hospital, int deptId, String dept) {
        String phone = "137" + (10000000 + RANDOM.nextInt(90000000));
        User u = call(cb -> ServiceUtils.getApiService().userService().setRegister(
                SignUtils.md5Encode("123456"), phone, null, cb));
        Entity e = call(cb -> ServiceUtils.getApiService().userService().register(u.userId, u.token, 1, null, null,
                name, null, null, cityId, hospital, hospitalId, dept, deptId, "主治医师", 3, null, null, null, null, cb));
        if (!e.isSuccess()) {
            throw new AssertionError(e.message);
        }
        u.phone = phone;
        u.userName = name;
        return u;
    }

    /** A published special of the doctor. */
    static void publish(User doctor, String title, String price) {
        Special s = new Special();
        s.setUserId(doctor.userId);
        s.setTitle(title);
        s.setPrice(price);
        s.setDescription(title);
        s.setTimespan("30");
        s.setShowType("1");
        s.setServiceType("1");
        s.setStatus("2");
        NewDoctors.<Entity>call(cb -> ServiceUtils.getApiService().doctorService().doUpdateBusiness(new Gson().toJson(s), cb));
    }

    interface Request<T> {
        void send(Callback<T> cb);
    }

    /** Sends a request and waits for its answer. */
    static <T> T call(Request<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        request.send(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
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
