/*
 * Checks that AccountManager holds one logged-in user from store until logout, and that
 * getCurrentUser hands back a separate copy. Edits to the object passed to store, or to an object
 * read back, take effect only once that object is passed to store again.
 */
package com.zenlevio.common.utilities;

import com.zenlevio.common.models.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login state: a stored user until logout, read back as a copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void storeKeepsTheUserUntilLogout() {
        // The test starts logged out. Before the first store call, isLoggedIn is false and no user
        // is returned.
        assertFalse(AccountManager.isLoggedIn());
        assertNull(AccountManager.getCurrentUser());

        User user = new User();
        user.userId = 7;
        user.token = "token-7";
        user.userName = "张明";
        AccountManager.store(user);
        // Renaming the caller's object after store must not reach the stored user, so the read
        // below still gives the first name.
        user.userName = "李华";
        assertTrue(AccountManager.isLoggedIn());
        User stored = AccountManager.getCurrentUser();
        assertEquals(Integer.valueOf(7), stored.userId);
        assertEquals("token-7", stored.token);
        assertEquals("张明", stored.userName);

        // A change counts only once it is stored again.
        stored.userName = "李华";
        assertEquals("张明", AccountManager.getCurrentUser().userName);
        AccountManager.store(stored);
        assertEquals("李华", AccountManager.getCurrentUser().userName);

        AccountManager.logout();
        assertFalse(AccountManager.isLoggedIn());
        assertNull(AccountManager.getCurrentUser());
    }
}
