/*
 * Writes through one MedicalDbAdapter over the Robolectric application, then reads back after
 * switching the stored account with loginAs, so each read shows only that user's rows. Writes name
 * the user explicitly, while reads take the user from the account stored by AccountManager.
 */
package com.zenlevio.common.database;

import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local tables, each read as the logged-in user: bank cards, the shop cart and the friends.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalDbAdapterTest {

    private final MedicalDbAdapter mDb = new MedicalDbAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void bankCardsOfTheLoggedInUser() {
        loginAs(1);
        mDb.changeBank("1", "6222020200112233446", "工商银行");
        mDb.changeBank("1", "6228480402564890018", "农业银行");
        // Same user and card number as the first call, so the bank name is replaced in place: two
        // cards remain for user 1, and this one stays first.
        mDb.changeBank("1", "6222020200112233446", "建设银行");
        mDb.changeBank("2", "6216610100009876543", "中国银行");

        List<Bank> banks = mDb.selectBank();
        assertEquals(2, banks.size());
        assertEquals("6222020200112233446", banks.get(0).bankCartNumber);
        assertEquals("建设银行", banks.get(0).bankName);
        assertEquals("农业银行", banks.get(1).bankName);

        // Clearing while user 1 is logged in leaves user 2's card in place, as the read after
        // switching accounts shows.
        mDb.clearBank();
        assertTrue(mDb.selectBank().isEmpty());
        loginAs(2);
        assertEquals("中国银行", mDb.selectBank().get(0).bankName);
    }

    @Test
    public void cartCountsAndTotalsTheGoodsInIt() {
        loginAs(1);
        mDb.changeCart("1", "1", "体温计", "img1", "12.5", "2", "1");
        mDb.changeCart("1", "2", "口罩", "img2", "3", "5", "1");
        // Same user and goods id again, so the count of 5 becomes 1 rather than adding a second
        // row.
        mDb.changeCart("1", "2", "口罩", "img2", "3", "1", "1");
        mDb.changeCart("1", "3", "血压计", "img3", "100", "0", "0");
        mDb.changeCart("2", "4", "听诊器", "img4", "80", "1", "1");

        // User 1 has three rows, but cartNumber gives 2, leaving out the row whose flag is "0".
        assertEquals(2, mDb.cartNumber());
        List<Goods> cart = mDb.selectCart();
        assertEquals(3, cart.size());
        assertEquals("口罩", cart.get(1).goodsName);
        assertEquals("1", cart.get(1).goodsNum);
        assertEquals("0", cart.get(2).flag);
        // 12.5 x 2 + 3 x 1; the row with flag "0" counts for nothing.
        assertEquals(28, mDb.total_money());

        // Deletes by goods id. Removing goods 1 and 3 leaves only the masks, 3 x 1, as the total.
        mDb.deleteCart(Arrays.asList("1", "3"));
        assertEquals(1, mDb.selectCart().size());
        assertEquals(3, mDb.total_money());
        loginAs(2);
        assertEquals(80, mDb.total_money());
    }

    @Test
    public void friendsAreReplacedPerUser() {
        mDb.saveFriends("1", Arrays.asList(friend(11, "张明"), friend(12, "李华")));
        // A second save for the same user replaces the first list, so friends 11 and 12 are gone.
        mDb.saveFriends("1", Arrays.asList(friend(13, "王芳"), friend(14, "赵雷")));
        mDb.saveFriends("2", Arrays.asList(friend(15, "钱进")));

        loginAs(1);
        List<User> friends = mDb.loadFriends();
        assertEquals(2, friends.size());
        assertEquals(Integer.valueOf(13), friends.get(0).userId);
        assertEquals("王芳", friends.get(0).userName);
        // friend() builds each phone as "139000000" plus the id, so id 13 gives "13900000013".
        assertEquals("13900000013", friends.get(0).phone);
        assertEquals("赵雷", friends.get(1).userName);
        loginAs(2);
        assertEquals("钱进", mDb.loadFriends().get(0).userName);
    }

    private static void loginAs(int userId) {
        User user = new User();
        user.userId = userId;
        // Stores a user carrying only the id as the logged-in account.
        AccountManager.store(user);
    }

    private static User friend(int userId, String name) {
        User user = new User();
        user.userId = userId;
        user.userName = name;
        user.phone = "139000000" + userId;
        return user;
    }
}
