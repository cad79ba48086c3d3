package com.zenlevio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in on the loopback port the build reserved, started afresh
 * from its seed data for each test class, the app pointed at it through the zenlevio.api.base
 * setting, and the steps a user takes (start, type, click, wait).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    private static StubServer sServer;

    /** Each test class starts on the seed data, whatever the classes before it changed. */
    @BeforeClass
    public static synchronized void freshBackend() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
        server();
    }

    /** Answers still on their way belong to this test: let them arrive before the app is reset. */
    @After
    public void drainAnswers() {
        settle();
    }

    /** The backend stand-in of this test class. */
    protected static synchronized StubServer server() {
        if (sServer == null) {
            try {
                // The build reserves the port and sets zenlevio.api.base to it before any test runs.
                sServer = StubServer.start(Integer.getInteger("stub.port", 0));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            System.setProperty("zenlevio.api.base", sServer.baseUrl());
        }
        return sServer;
    }

    public JobTest() {
        server();
    }

    /** Runs the main looper until the condition holds (answers of the backend arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending backend answers arrive, when nothing on screen tells that they have. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen with a seeded account (password 123456). */
    protected static void login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.btn_login);
        // Also when switching users: wait until the stored account is this one.
        waitFor(() -> AccountManager.isLoggedIn() && phone.equals(AccountManager.getCurrentUser().phone));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        assertTrue("not shown: " + a.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
