/*
 * Drives the app's IM screens. Tests log in as fixed doctor accounts by phone and open a
 * ConversationActivity from a doctor card or a patient's detail page. They type and send messages,
 * or tap plugin buttons, then read the message list through its adapter. Helpers find rows by
 * their text in recycler and list views, pick up activities started from the application context,
 * and hand results back between activities. Results are checked as row texts, toasts and started
 * intents.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37–J41: the conversations tab, a private chat and its plugins 名片, 咨询结束 and 付费. Doctor 1
 * chats with his patient 4 (赵敏); only J37 writes to doctor 2, so its unread counts are its own.
 */
public class ChatJobsTest extends JobTest {

    @Test
    public void conversationsTabListsChatsWithUnreadCounts() {
        // Two senders write to doctor 2 before he logs in: two messages from the first and one
        // from the second. His list therefore holds two conversations with unread counts.
        login("13800000003");
        send(chatWithDoctor(start(MainActivity.class), "2"), "王医生您好", "请看一下这个病例");
        login("13800000001");
        send(chatWithDoctor(start(MainActivity.class), "2"), "明天开会");

        login("13800000002");
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        settle();
        // firstList walks the tab content depth first and takes the first ListView it meets as the
        // conversation list.
        ListView list = firstList((ViewGroup) main.findViewById(R.id.realtabcontent));
        // The most recent first, each with the sender's name and its unread count.
        assertEquals("张明 (1)", row(list, 0, android.R.id.text1));
        assertEquals("明天开会", row(list, 0, android.R.id.text2));
        assertEquals("王强 (2)", row(list, 1, android.R.id.text1));
        assertEquals("请看一下这个病例", row(list, 1, android.R.id.text2));

        // Opening the chat shows both messages and clears the unread count. The same row then
        // reads the name alone.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ConversationActivity chat = next(main, ConversationActivity.class);
        assertEquals(2, chatRows(chat).getAdapter().getCount());
        assertEquals("王强", row(list, 1, android.R.id.text1));
    }

    @Test
    public void chatPrivatelyWithContact() {
        ConversationActivity chat = chatWithPatient();
        assertEquals("赵敏", chat.getTitle().toString());
        ListView rows = chatRows(chat);
        // Counts are measured from before, so messages already in this chat do not matter.
        int before = rows.getAdapter().getCount();
        send(chat, "您好", "明天来复诊");
        assertEquals(before + 2, rows.getAdapter().getCount());
        assertEquals("您好", row(rows, before, android.R.id.text1));
        assertEquals("明天来复诊", row(rows, before + 1, android.R.id.text1));
    }

    @Test
    public void sendBusinessCardsInChat() {
        ConversationActivity chat = chatWithPatient();
        ListView rows = chatRows(chat);
        int before = rows.getAdapter().getCount();
        // Each card adds one row, and sendCard itself waits for that row to appear.
        sendCard(chat, "李华");
        sendCard(chat, "赵敏");
        assertEquals(before + 2, rows.getAdapter().getCount());
        assertEquals("名片", row(rows, before, android.R.id.text1));

        // The receiver taps a card: a friend doctor's opens his card, a patient's her details.
        rows.performItemClick(rows.getChildAt(before), before, before);
        settle();
        // The doctor's card fills in the name after loading, hence the wait on its text.
        DoctorActivity doctor = next(chat, DoctorActivity.class);
        waitFor(() -> "李华".equals(text(doctor, R.id.text_doctor_name)));
        rows.performItemClick(rows.getChildAt(before + 1), before + 1, before + 1);
        settle();
        next(chat, FriendDetailDocActivity.class);
    }

    @Test
    public void endConsultationFromChat() {
        ConversationActivity chat = chatWithPatient();
        ListView rows = chatRows(chat);
        int before = rows.getAdapter().getCount();
        clickPlugin(chat, "咨询结束");
        // Ending the consultation adds one notice row to the chat, with a success toast.
        waitFor(() -> rows.getAdapter().getCount() == before + 1);
        assertEquals("操作已经成功", toast());
        assertEquals("咨询服务已结束，好友很辛苦哦，去答谢TA吧～", row(rows, before, android.R.id.text1));
    }

    @Test
    public void payDoctorFriendFreeAmount() {
        // A patient is not paid through the chat.
        ConversationActivity chat = chatWithPatient();
        // With a patient, the pay plugin only answers with a toast.
        clickPlugin(chat, "付费");
        waitFor(() -> "此功能暂未开放".equals(toast()));

        chat = chatWithDoctor(start(MainActivity.class), "2");
        clickPlugin(chat, "付费");
        // The payment screen is not started from the chat activity. Its intent is taken from the
        // application's started list, and it carries the doctor's id as target.
        Intent intent = waitForStarted(RechargeRandomActivity.class);
        assertEquals("2", Navigator.getTargetId(intent));
        // The screen is started by hand from that intent.
        RechargeRandomActivity pay = start(RechargeRandomActivity.class, intent);
        settle();
        // An empty amount is refused at once. Once an amount is typed, the pay button opens a
        // password popup, found as the application's latest popup window.
        click(pay, R.id.btn_recharge_pay);
        assertEquals("请输入正确的金额", toast());
        type(pay, R.id.edit_recharge_money, "30");
        click(pay, R.id.btn_recharge_pay);
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) window.findViewById(R.id.password_text)).setText("654321");
        // Confirming the password finishes the payment screen and opens the completion screen,
        // which shows the amount.
        window.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> pay.isFinishing());
        assertEquals("支付金额：30元", text(next(pay, CompletionPaymentActivity.class), R.id.payment_money));
    }

    /** Logs doctor 1 in and opens the chat with his patient 赵敏 from the contacts tab. */
    private static ConversationActivity chatWithPatient() {
        login("13800000001");
        // The contacts tab reads the friends that the login stores on the device.
        waitFor(() -> !new MedicalDbAdapter(BaseApp.getAppContext()).loadFriends().isEmpty());
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The contacts list fills in later, so the row is looked up until it appears, then looked
        // up again for the click.
        waitFor(() -> contactRow((RecyclerView) main.findViewById(R.id.recyclerview), "赵敏") != null);
        contactRow((RecyclerView) main.findViewById(R.id.recyclerview), "赵敏").performClick();
        FriendDetailDocActivity patient = next(main, FriendDetailDocActivity.class);
        // The detail page must show her name before its send-message row is used.
        waitFor(() -> "赵敏".equals(text(patient, R.id.text_friend_name)));
        click(patient, R.id.container_send_message);
        return next(patient, ConversationActivity.class);
    }

    private static ConversationActivity chatWithDoctor(MainActivity main, String doctorId) {
        Navigator.startDoctor(main, doctorId);
        DoctorActivity doctor = next(main, DoctorActivity.class);
        waitFor(() -> text(doctor, R.id.text_doctor_name).length() > 0);
        click(doctor, R.id.container_send_message);
        return next(doctor, ConversationActivity.class);
    }

    private static void send(Activity chat, String... texts) {
        // One message per text: typed into the input, then sent with the send button.
        for (String t : texts) {
            type(chat, android.R.id.edit, t);
            click(chat, android.R.id.button1);
        }
    }

    /** 名片: picks the friend in the contact picker and hands the choice back to the chat. */
    private static void sendCard(ConversationActivity chat, String name) {
        clickPlugin(chat, "名片");
        // The plugin starts the contact picker for a result. That same intent starts the picker by
        // hand here.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        ContactsActivity picker = start(ContactsActivity.class, pick.intent);
        RecyclerView friends = (RecyclerView) picker.findViewById(R.id.recyclerview);
        waitFor(() -> contactRow(friends, name) != null);
        contactRow(friends, name).performClick();
        assertTrue(picker.isFinishing());
        // The count is taken before the result is handed back, so the wait below sees exactly the
        // one new card row.
        int count = chatRows(chat).getAdapter().getCount();
        // The picker's result code and intent are handed to the chat through its shadow, as the
        // system would do on return.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> chatRows(chat).getAdapter().getCount() == count + 1);
    }

    private static View contactRow(RecyclerView list, String name) {
        // Measuring and laying out in a fixed 480 by 2000 box makes the recycler create child
        // views to search. Rows beyond that height are not found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.text_contact_name);
            if (t != null && name.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The plugins start their screens from the IM's context, outside any activity. */
    private static Intent waitForStarted(Class<?> cls) {
        // A one-element array lets the lambda keep the match.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains every started intent and keeps the last one of the class. The others are
            // consumed, so later calls can no longer read them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static ListView chatRows(Activity chat) {
        return (ListView) chat.findViewById(android.R.id.list);
    }

    private static ListView firstList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Returns the first ListView in depth-first order. A nested group that holds one is
            // searched twice: once to test it and once to return it.
            if (v instanceof ListView) {
                return (ListView) v;
            } else if (v instanceof ViewGroup && firstList((ViewGroup) v) != null) {
                return firstList((ViewGroup) v);
            }
        }
        return null;
    }

    private static String row(ListView list, int position, int textId) {
        // Each row view is built afresh from the adapter instead of being read from the list's
        // children, so positions off screen can be read too.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /** Taps the chat's plugin button with this title. */
    private static void clickPlugin(Activity chat, String title) {
        // The root is the first child of the content view, and the plugin buttons are the children
        // of its last child. Every child there must be a TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup plugins = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            TextView b = (TextView) plugins.getChildAt(i);
            if (title.equals(b.getText().toString())) {
                b.performClick();
                settle();
                return;
            }
        }
        // No button carries the title, so the test fails.
        throw new AssertionError("no plugin " + title);
    }
}
