package com.zenlevio.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.NewFriendPatientActivity;
import com.zenlevio.common.ui.adapter.ContactsAdapter;
import com.zenlevio.ui.activity.MainActivity;

import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J22–J36: contacts, friend requests, people's cards, introductions and the medical network.
 */
public class ContactsJobsTest extends JobTest {

    /** J22: the Contacts tab lists my friends from the local table, A–Z after the fixed rows. */
    @Test
    public void contactsTabListsFriendsAToZ() {
        People me = People.doctor("周明", "协和医院", "内科");
        People li = People.doctor("李四", "瑞金医院", "外科");
        People an = People.patient("安琪");
        me.befriend(li);
        me.befriend(an);
        MainActivity main = openMain(me, 2);

        RecyclerView list = contactsList(main);
        assertEquals(Arrays.asList("新的朋友", "手机联系人", "添加好友", "安琪", "李四"), rowTexts(list, R.id.text_contact_name));
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        assertEquals('★', adapter.getHeaderId(0));
        assertEquals('A', adapter.getHeaderId(3));
        assertEquals('L', adapter.getHeaderId(4));
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.doc_type).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.doc_type).getVisibility());

        list.getChildAt(4).performClick();
        showsText(next(main, DoctorActivity.class), R.id.text_doctor_name, "李四");
        list.getChildAt(3).performClick();
        showsText(next(main, FriendDetailDocActivity.class), R.id.text_friend_name, "安琪");
    }

    /** J23: new friends lists the requests to me, newest first; accepting one makes us friends. */
    @Test
    public void newFriendsListsRequestsAndAccepts() {
        People me = People.doctor("郑和", "协和医院", "内科");
        People wu = People.doctor("吴六", "瑞金医院", "外科");
        People sun = People.patient("孙八");
        // A patient may ask only a doctor of his network: he is a friend of my friend.
        People zhao = People.doctor("赵九", "协和医院", "内科");
        me.befriend(zhao);
        zhao.befriend(sun);
        sun.ask(me, "孙八想认识您");
        wu.ask(me, "我是吴六");
        MainActivity main = openMain(me, 1);
        contactsList(main).getChildAt(0).performClick();
        NewFriendListActivity requests = next(main, NewFriendListActivity.class);
        RecyclerView list = requests.getRecyclerView();
        waitFor(() -> rowTexts(list, R.id.text_user_name).size() == 2);
        assertEquals(Arrays.asList("吴六", "孙八"), rowTexts(list, R.id.text_user_name));
        assertEquals(Arrays.asList("我是吴六", "孙八想认识您"), rowTexts(list, R.id.text_message));
        assertEquals(Arrays.asList("接受", "接受"), rowTexts(list, android.R.id.button1));

        row(list, "吴六").findViewById(android.R.id.button1).performClick();
        waitFor(() -> "添加好友成功".equals(toast()));
        assertEquals(View.GONE, row(list, "吴六").findViewById(android.R.id.button1).getVisibility());
        assertEquals("您与对方已加为好友,可以开始聊天了", lastMessage(wu));

        // The patient's request, from its detail page: the note, then accept.
        row(list, "孙八").performClick();
        NewFriendPatientActivity patient = next(requests, NewFriendPatientActivity.class);
        showsText(patient, R.id.text_friend_name, "孙八");
        assertEquals("孙八想认识您", text(patient, R.id.message_text));
        click(patient, R.id.btn_add);
        waitFor(() -> "添加好友成功".equals(toast()));

        RecyclerView again = start(NewFriendListActivity.class).getRecyclerView();
        waitFor(() -> rowTexts(again, android.R.id.button1).equals(Arrays.asList("已接受", "已接受")));
        assertFalse(row(again, "吴六").findViewById(android.R.id.button1).isEnabled());
    }

    /** Logs in as the person, waits for the friends to reach the local table and opens the main screen. */
    private static MainActivity openMain(People me, int friends) {
        login(me.phone);
        waitFor(() -> new MedicalDbAdapter(BaseApp.getAppContext()).loadFriends().size() == friends);
        return start(MainActivity.class);
    }

    /** Opens the Contacts tab and waits for its list. */
    private static RecyclerView contactsList(MainActivity main) {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps no indicator views: the tab is chosen as its click would.
        tabs.setCurrentTab(2);
        settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 3);
        return list;
    }

    /** Waits until the view shows the text. */
    private static void showsText(Activity a, int id, String expected) {
        waitFor(() -> expected.equals(text(a, id)));
    }

    /** The row that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the last message sent to the person in the private chat. */
    private static String lastMessage(People to) {
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, to.userId());
        return SubConversationListAdapter.summary(sent.get(sent.size() - 1).getContent()).toString();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }
}
