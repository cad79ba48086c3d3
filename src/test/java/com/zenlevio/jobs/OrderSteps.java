package com.zenlevio.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlevio.common.ui.fragment.BaseListFragment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the order job tests: data that other users make through the backend stand-in
 * (as their own app would), and the reading and tapping of lists, pages and dialogs.
 */
final class OrderSteps {

    static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";
    static final String PAY_PASSWORD_MD5 = "c33367701511b4f6020ec61ded352059";

    private OrderSteps() {
    }

    /** A request to the backend stand-in: form fields for POST, query for GET; the JSON answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> api(String method, String path, String... keyValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            boolean post = "POST".equals(method);
            URL url = new URL(JobTest.server().baseUrl() + path + (post || form.length() == 0 ? "" : "?" + form));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (post) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return new Gson().fromJson(body.toString("UTF-8"), Map.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A call that must succeed; its answer. */
    static Map<String, Object> ok(String method, String path, String... keyValues) {
        Map<String, Object> answer = api(method, path, keyValues);
        assertEquals(String.valueOf(answer), 200, ((Number) answer.get("recode")).intValue());
        return answer;
    }

    /** {userId, token} of a fresh session of the seeded account. */
    @SuppressWarnings("unchecked")
    static String[] session(String phone) {
        Map<String, Object> me = (Map<String, Object>) ok("POST", "/userInfo/login", "phone", phone,
                "password", PASSWORD_MD5).get("result");
        return new String[]{String.valueOf(((Number) me.get("userId")).intValue()), (String) me.get("token")};
    }

    /** A string field of the answer's result. */
    @SuppressWarnings("unchecked")
    static String field(Map<String, Object> answer, String key) {
        Object v = ((Map<String, Object>) answer.get("result")).get(key);
        return v instanceof Number ? String.valueOf(((Number) v).intValue()) : (String) v;
    }

    /** "yyyy-MM-dd" plus a time, days from today. */
    static String day(int days, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + time;
    }

    /** The page of a FragmentPagerAdapter at the position, from the pager's fragment manager. */
    static Fragment page(FragmentActivity host, int pagerId, int position) {
        return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    static RecyclerView list(FragmentActivity host, int pagerId, int position) {
        return ((BaseListFragment<?>) page(host, pagerId, position)).getRecyclerView();
    }

    /** Lays the window of the view out on a tall screen, so that lists bind their rows. */
    static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** The texts shown in the view and its children, each followed by "|". */
    static String shown(View v) {
        layout(v);
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The row of the list showing the text; fails when none does. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in " + shown(list));
        return null;
    }

    /** Waits until the list has more than the row, then taps the row at the position. */
    static void tapAt(RecyclerView list, int position) {
        JobTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list in the view's tree. */
    static RecyclerView listIn(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = listIn(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The view with the id in the topmost window holding one (a popup over the activity). */
    static View window(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no window shows the view");
    }

    /** Waits until a row shows the text, then taps it. */
    static void tap(RecyclerView list, String text) {
        JobTest.waitFor(() -> shown(list).contains(text));
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest activity started (after a backend answer) is one of the class. */
    static void waitStarted(android.app.Activity a, Class<?> cls) {
        JobTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Checks that the activity started one of the class last, without building it (no request left running). */
    static void started(android.app.Activity a, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the latest dialog to show the message; the dialog. */
    static AlertDialog dialog(String message) {
        JobTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the positive button of the dialog showing the message. */
    static void confirm(String message) {
        press(message, DialogInterface.BUTTON_POSITIVE);
    }

    static void press(String message, int button) {
        dialog(message).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
