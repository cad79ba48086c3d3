/*
 * Drives one cold start from the welcome screen through the use guide and login to the main
 * screen. Along the way it checks the login form's two phone errors, a successful sign-in as user
 * 1, and all five tabs. Screens are reached and worked through the helpers inherited from JobTest.
 * After each step, print dumps the visible text of the current window by walking its view tree
 * with collect.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.UseGuideActivity;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J01/J02 and the start chain: launcher, login, main screen with its five tabs. Prints what each
 * screen shows, so that it also serves as the README's start command.
 */
public class StartAppTest extends JobTest {

    @Test
    public void launcherLeadsToLoginThenMainWithFiveTabs() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // A first start of this version shows the use guide on top of the login.
        print("Use guide", next(welcome, UseGuideActivity.class));
        LoginActivity login = next(welcome, LoginActivity.class);
        print("Login", login);

        // With the phone field still empty, the first toast must be the empty-phone message; a
        // five-digit number then passes that check and fails the format check instead.
        click(login, R.id.btn_login);
        assertEquals("电话不能为空", toast());
        type(login, R.id.edit_login_phone, "12345");
        click(login, R.id.btn_login);
        assertEquals("电话格式不正确", toast());

        type(login, R.id.edit_login_phone, "13800000001");
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.btn_login);
        // The test waits until AccountManager reports a login rather than asserting at once, then
        // expects user id 1 for this number.
        waitFor(() -> AccountManager.isLoggedIn());
        assertEquals(Integer.valueOf(1), AccountManager.getCurrentUser().userId);

        MainActivity main = next(login, MainActivity.class);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Selects tabs 0 to 4 in turn, so the bound of 5 is what fixes the count of tabs. After
        // settle, the fragment registered under the selected tab's tag must exist and already be
        // added.
        for (int i = 0; i < 5; i++) {
            tabs.setCurrentTab(i);
            settle();
            assertEquals(i, tabs.getCurrentTab());
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
            assertNotNull(tab);
            assertTrue(tab.isAdded());
            print("Tab " + (i + 1) + " " + tab.getClass().getSimpleName(), main);
        }
    }

    /**
     * Prints one line per screen: "== title: " then every collected text, taken from the window's
     * decor view so the whole tree is covered.
     */
    private static void print(String title, Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        System.out.println("== " + title + ": " + sb);
    }

    /**
     * A depth-first walk that appends each visible TextView's non-empty text as "[text] ", which
     * also catches buttons and edit fields since they extend TextView. A view that is not VISIBLE
     * is skipped with its whole subtree. For example, a visible group holding TextViews "A" and ""
     * yields "[A] ".
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append('[').append(t).append("] ");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
