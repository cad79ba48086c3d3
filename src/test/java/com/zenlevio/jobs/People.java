package com.zenlevio.jobs;

import com.google.gson.Gson;

import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/**
 * The other people of a contacts test, acting from their own phones: fresh accounts (password
 * 123456) and their friend requests, answers and follows, sent straight to the backend stand-in.
 */
final class People {

    private static final Random RANDOM = new Random();

    final int id;
    final String phone;
    private final String mToken;

    private People(int id, String phone, String token) {
        this.id = id;
        this.phone = phone;
        mToken = token;
    }

    /** A new doctor of the given name, hospital and department, with further profile fields as key-value pairs. */
    static People doctor(String name, String hospital, String dept, String... profile) {
        People p = register("/user/doctor/register");
        p.post("/user/doctor/update", join(profile, "userName", name, "hospitalName", hospital, "departmentName", dept,
                "occupationName", "主治医师", "sex", "1"));
        return p;
    }

    /** A new patient of the given name, with further profile fields as key-value pairs. */
    static People patient(String name, String... profile) {
        People p = register("/user/patient/register");
        p.post("/user/patient/update", join(profile, "userName", name, "sex", "2"));
        return p;
    }

    String userId() {
        return String.valueOf(id);
    }

    /** Sends this person's friend request with a note to the other. */
    void ask(People other, String note) {
        post("/friend/add", "targetId", other.userId(), "message", note);
    }

    /** This person's answer to the pending request of the other: 1 accepts, 2 refuses. */
    void answer(People other, int opType) {
        post("/friend/result", "applyId", other.userId(), "opType", String.valueOf(opType));
    }

    /** Accepts the applicant's request; this person's app then tells the applicant through the IM. */
    void accept(People applicant) {
        answer(applicant, 1);
        RongIMClient.getInstance().publish(Conversation.ConversationType.PRIVATE, userId(), applicant.userId(),
                new DeAgreedFriendRequestMessage(applicant.userId(), "agree"));
    }

    /** Makes the two friends: a request of this person that the other accepts. */
    void befriend(People other) {
        ask(other, "你好");
        other.answer(this, 1);
    }

    /** Asks the middle friend to introduce this person to the target. */
    void askIntroduction(People middle, People target, String note) {
        call("/intro/apply", "applyId", userId(), "token", mToken, "middleFId", middle.userId(),
                "docId", target.userId(), "middleNum", "1", "introType", "1", "message", note);
    }

    void follow(People doctor) {
        post("/follow/set", "targetId", doctor.userId());
    }

    private static String[] join(String[] more, String... first) {
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    private static People register(String path) {
        String phone = "137" + String.format("%08d", RANDOM.nextInt(100000000));
        Map<String, Object> m = call(path, "phone", phone, "password", "e10adc3949ba59abbe56e057f20f883e");
        return new People(((Number) m.get("userId")).intValue(), phone, (String) m.get("token"));
    }

    private void post(String path, String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "userId";
        all[1] = userId();
        all[2] = "token";
        all[3] = mToken;
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        call(path, all);
    }

    /** POSTs the form and checks for recode 200. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(JobTest.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                Map<String, Object> m = new Gson().fromJson(in, Map.class);
                assertEquals(path + ": " + m.get("message"), 200, ((Number) m.get("recode")).intValue());
                return m;
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
