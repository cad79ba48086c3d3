/*
 * Exercises the contact, friend-request, card, introduction and network screens with people made
 * for each test through People, then logs in as one of them and reads the screens. openMain ties
 * the steps together: it logs in by phone, waits until the local friend table holds the expected
 * count, and starts the main screen that the login launched. Lists are read through their child
 * views, so helpers such as rowTexts, row and shows see only laid-out rows. Many checks wait on
 * screen text because data arrives after a screen opens. System notices are reached through the
 * Conversations tab and the IM's sub-list, via tapNotice.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.ui.activity.AddFriendActivity;
import com.zenlevio.common.ui.activity.AddFriendDetailActivity;
import com.zenlevio.common.ui.activity.CellPhoneContactListActivity;
import com.zenlevio.common.ui.activity.CommonFriendsListActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsNewActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.DoctorUnknowAddFriendActivity;
import com.zenlevio.common.ui.activity.FollowingDoctorActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.MyDoctorGroupListActivity;
import com.zenlevio.common.ui.activity.MyIntroductionMessageActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.NewFriendPatientActivity;
import com.zenlevio.common.ui.activity.SearchActivity;
import com.zenlevio.common.ui.activity.SeeContactsActivity;
import com.zenlevio.common.ui.activity.SendIntroMessageActivity;
import com.zenlevio.common.ui.activity.SubConversationListActivity;
import com.zenlevio.common.ui.adapter.ContactsAdapter;
import com.zenlevio.common.ui.webview.PatientInfoActivity;
import com.zenlevio.common.ui.webview.SanDuDoctorActivity;
import com.zenlevio.common.ui.webview.VipServiceDetailActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.ui.activity.MainActivity;

import io.rong.app.DemoContext;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22–J36: contacts, friend requests, people's cards, introductions and the medical network. A tall
 * screen shows whole lists.
 */
@Config(qualifiers = "h1600dp")
public class ContactsJobsTest extends JobTest {

    /**
     * J22: the Contacts tab lists my friends from the local table, A–Z after the fixed rows, and
     * adds one who accepts my request meanwhile.
     */
    @Test
    public void contactsTabListsFriendsAToZ() {
        People me = People.doctor("周明", "协和医院", "内科");
        People li = People.doctor("李四", "瑞金医院", "外科");
        People an = People.patient("安琪");
        People wang = People.doctor("王五", "中山医院", "骨科");
        me.befriend(li);
        me.befriend(an);
        me.ask(wang, "你好");
        // The 2 is the friend count that openMain waits for in the local table: li and an. wang
        // only has a request from me, so he is not counted.
        MainActivity main = openMain(me, 2);

        RecyclerView list = contactsList(main);
        // The three fixed rows come first, then friends by the letter of their name, so 安琪 under A
        // comes before 李四 under L.
        assertEquals(Arrays.asList("新的朋友", "手机联系人", "添加好友", "安琪", "李四"), rowTexts(list, R.id.text_contact_name));
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        // Header ★ groups the fixed rows. Friend rows take the initial of the name as their
        // header, as rows 3 and 4 show.
        assertEquals('★', adapter.getHeaderId(0));
        assertEquals('A', adapter.getHeaderId(3));
        assertEquals('L', adapter.getHeaderId(4));
        // The doc_type mark shows on a doctor's row and is hidden on a patient's row.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.doc_type).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.doc_type).getVisibility());

        // A doctor friend opens DoctorActivity. A patient friend opens FriendDetailDocActivity.
        list.getChildAt(4).performClick();
        showsText(next(main, DoctorActivity.class), R.id.text_doctor_name, "李四");
        list.getChildAt(3).performClick();
        showsText(next(main, FriendDetailDocActivity.class), R.id.text_friend_name, "安琪");

        // 王五 accepts on his phone meanwhile: the open list adds him.
        wang.accept(me);
        // The list stays open and is not reopened. waitFor polls until the new friend is appended
        // last under W.
        waitFor(() -> rowTexts(list, R.id.text_contact_name).equals(Arrays.asList("新的朋友", "手机联系人", "添加好友", "安琪", "李四", "王五")));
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
        // zhao is my only friend, so openMain waits for one row in the local table.
        MainActivity main = openMain(me, 1);
        contactsList(main).getChildAt(0).performClick();
        NewFriendListActivity requests = next(main, NewFriendListActivity.class);
        RecyclerView list = requests.getRecyclerView();
        // Requests load after the screen opens, so both must be present before they are read.
        waitFor(() -> rowTexts(list, R.id.text_user_name).size() == 2);
        // Newest first: wu asked after sun, so wu is listed first, and the notes follow the same
        // order.
        assertEquals(Arrays.asList("吴六", "孙八"), rowTexts(list, R.id.text_user_name));
        assertEquals(Arrays.asList("我是吴六", "孙八想认识您"), rowTexts(list, R.id.text_message));
        assertEquals(Arrays.asList("接受", "接受"), rowTexts(list, android.R.id.button1));
        settle(); // each row looks its applicant up before its button can accept

        // Accepting hides this row's button and sends wu the system message checked below.
        tap(row(list, "吴六").findViewById(android.R.id.button1));
        waitFor(() -> "添加好友成功".equals(toast()));
        assertEquals(View.GONE, row(list, "吴六").findViewById(android.R.id.button1).getVisibility());
        assertEquals("您与对方已加为好友,可以开始聊天了", lastMessage(wu));

        // The patient's request, from its detail page: the note, then accept.
        row(list, "孙八").performClick();
        NewFriendPatientActivity patient = next(requests, NewFriendPatientActivity.class);
        showsText(patient, R.id.text_friend_name, "孙八");
        assertEquals("孙八想认识您", text(patient, R.id.message_text));
        // The same list object is polled, so the accept is expected to add to it in place.
        List<UserInfo> friends = DemoContext.getInstance().getFriends();
        int known = friends.size();
        click(patient, R.id.btn_add);
        waitFor(() -> friends.size() > known);
        // The new entry is appended at the end and carries sun's id as a string.
        assertEquals(String.valueOf(sun.id), friends.get(known).getUserId());
        assertEquals("添加好友成功", toast());

        // A freshly opened list reads the handled state: both rows say accepted, and the button is
        // disabled.
        RecyclerView again = start(NewFriendListActivity.class).getRecyclerView();
        waitFor(() -> rowTexts(again, android.R.id.button1).equals(Arrays.asList("已接受", "已接受")));
        assertFalse(row(again, "吴六").findViewById(android.R.id.button1).isEnabled());
    }

    /** J24: the request notice in the Conversations tab opens the sender's page: accept one request, decline another. */
    @Test
    public void requestNoticeAcceptsOrDeclines() {
        People me = People.doctor("冯远", "协和医院", "内科");
        People qian = People.doctor("钱一", "瑞金医院", "外科");
        People chu = People.doctor("褚二", "瑞金医院", "外科");
        qian.ask(me, "你好");
        // No friends yet, so openMain waits for an empty local table.
        MainActivity main = openMain(me, 0);
        // The pending request shows as a single system conversation with an unread count of 1.
        assertEquals(Arrays.asList("新好友消息 (1)"), listTexts(conversations(main), android.R.id.text1));

        // tapNotice with R.id.fragment_system opens the friend-request notice. The sub-list it
        // returns then starts the applicant's page.
        AddFriendDetailActivity detail = next(tapNotice(main, R.id.fragment_system), AddFriendDetailActivity.class);
        showsText(detail, R.id.text_contact_name, "钱一");
        assertEquals(qian.userId(), text(detail, R.id.text_user_no));
        // While the request is pending, the add-contact button is hidden and the page offers
        // accept and decline.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_add_contact).getVisibility());
        click(detail, android.R.id.button1);
        waitFor(() -> "添加好友成功".equals(toast()));
        // After accepting, the accept button reads 已添加 and is disabled, and decline is hidden.
        assertEquals("已添加", text(detail, android.R.id.button1));
        assertFalse(detail.findViewById(android.R.id.button1).isEnabled());
        assertEquals(View.GONE, detail.findViewById(android.R.id.button2).getVisibility());

        // Now a friend, the same notice offers a chat instead.
        AddFriendDetailActivity friend = next(tapNotice(main, R.id.fragment_system), AddFriendDetailActivity.class);
        // Now that they are friends, btn_add_contact reads 发送消息. It starts a chat whose data URI
        // carries the friend's id as targetId.
        showsText(friend, R.id.btn_add_contact, "发送消息");
        click(friend, R.id.btn_add_contact);
        assertEquals(qian.userId(), shadowOf(friend).getNextStartedActivity().getData().getQueryParameter("targetId"));

        chu.ask(me, "你好");
        AddFriendDetailActivity other = next(tapNotice(main, R.id.fragment_system), AddFriendDetailActivity.class);
        showsText(other, R.id.text_contact_name, "褚二");
        // Declining the second request marks decline as done and hides accept.
        click(other, android.R.id.button2);
        waitFor(() -> "拒绝成功".equals(toast()));
        assertEquals("已拒绝", text(other, android.R.id.button2));
        assertEquals(View.GONE, other.findViewById(android.R.id.button1).getVisibility());

        // The applicant has me among his contacts, and no empty row among his conversations.
        MainActivity his = openMain(qian, 1);
        assertEquals(Arrays.asList("新的朋友", "手机联系人", "添加好友", "冯远"), rowTexts(contactsList(his), R.id.text_contact_name));
        ListView chats = conversations(his);
        // Every visible conversation must have a summary. An empty text2 fails the loop.
        for (int i = 0; i < chats.getChildCount(); i++) {
            assertNotEquals("", ((TextView) chats.getChildAt(i).findViewById(android.R.id.text2)).getText().toString());
        }
    }

    /** J25: a friend request from a doctor's card, with my note or the hint; over 50 characters is refused. */
    @Test
    public void friendRequestCarriesTheNote() {
        People me = People.doctor("蒋青", "协和医院", "内科");
        People chen = People.doctor("陈三", "瑞金医院", "外科");
        People wei = People.doctor("卫四", "瑞金医院", "外科");
        MainActivity main = openMain(me, 0);

        // The last argument of startDoctorNo picks the card's variant. The
        // nonFriendDoctorCardFollowsAndUnfollows test shows that 2 hides introduction and VIP
        // booking.
        Navigator.startDoctorNo(main, chen.userId(), 2);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        showsText(card, R.id.text_doctor_name, "陈三");
        click(card, R.id.container_add_friend);
        DoctorUnknowAddFriendActivity add = next(card, DoctorUnknowAddFriendActivity.class);
        EditText note = (EditText) add.findViewById(R.id.add_friend_message);
        // The hint is built from my hospital, department and name. An empty note is sent as this
        // hint, as the receiver's list shows below.
        assertEquals("我是协和医院内科蒋青", note.getHint().toString());
        // 51 characters is one over the limit. It is refused on the device with a toast, and the
        // screen stays open.
        type(add, R.id.add_friend_message, String.join("", Collections.nCopies(51, "长")));
        click(add, R.id.btn_isOK);
        assertEquals("消息长度不能超过50字符，请重新输入", toast());
        type(add, R.id.add_friend_message, "");
        click(add, R.id.btn_isOK);
        waitFor(add::isFinishing);
        assertEquals("信息已发送", toast());

        // The variant on a user's page sends a fixed note.
        Navigator.startAddFriendDetail(main, wei.userId(), "2", false);
        AddFriendDetailActivity detail = next(main, AddFriendDetailActivity.class);
        showsText(detail, R.id.btn_add_contact, "添加到通讯录");
        click(detail, R.id.btn_add_contact);
        waitFor(detail::isFinishing);
        assertEquals("信息已发送", toast());

        // Logged in as chen, the receiver, the list shows one request whose note is my hint, so
        // the empty note was sent as the hint.
        MainActivity his = openMain(chen, 0);
        contactsList(his).getChildAt(0).performClick();
        RecyclerView list = next(his, NewFriendListActivity.class).getRecyclerView();
        waitFor(() -> rowTexts(list, R.id.text_message).equals(Collections.singletonList("我是协和医院内科蒋青")));
        assertEquals(Collections.singletonList("蒋青"), rowTexts(list, R.id.text_user_name));
    }

    /** J25: a patient outside the doctor's network is offered the VIP service instead. */
    @Test
    public void friendRequestOutsideTheNetworkOffersVipService() {
        // The patient has no friend in common with the doctor. Sending the request raises a dialog
        // instead, and confirming it opens the doctor's VIP service page.
        People me = People.patient("韩梅");
        People yang = People.doctor("杨五", "瑞金医院", "外科");
        MainActivity main = openMain(me, 0);
        Navigator.startDoctorNo(main, yang.userId(), 2);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        showsText(card, R.id.text_doctor_name, "杨五");
        click(card, R.id.container_add_friend);
        DoctorUnknowAddFriendActivity add = next(card, DoctorUnknowAddFriendActivity.class);
        type(add, R.id.add_friend_message, "请问能加您吗");
        click(add, R.id.btn_isOK);
        confirm("您与该医生暂无人脉关系，可通过VIP服务联系该医生");
        // The VIP page gets the doctor's id as its id extra.
        assertEquals(yang.userId(), Navigator.getId(next(add, VipServiceDetailActivity.class).getIntent()));
    }

    /** J26: add friend, search by phone or account number; each hit opens the matching card. */
    @Test
    public void searchFindsUsersByPhoneOrAccount() {
        People me = People.doctor("秦朗", "协和医院", "内科");
        People friend = People.doctor("许攸", "瑞金医院", "外科");
        People stranger = People.doctor("何苗", "瑞金医院", "外科");
        People patient = People.patient("曹丕");
        me.befriend(friend);
        MainActivity main = openMain(me, 1);
        // Row 2 of the contacts list is the fixed 添加好友 row.
        contactsList(main).getChildAt(2).performClick();
        AddFriendActivity add = next(main, AddFriendActivity.class);
        click(add, R.id.add_friend_search);
        SearchActivity search = next(add, SearchActivity.class);
        // The result row stays hidden until a search returns.
        assertFalse(search.findViewById(R.id.search_relative_layout).isShown());

        // The card chosen depends on the hit: a friend found by phone opens the full doctor card,
        // a stranger found by account the non-friend card, and a patient the patient page.
        search(search, friend.phone);
        showsText(search, R.id.text_user_name, "许攸");
        click(search, R.id.search_relative_layout);
        showsText(next(search, DoctorActivity.class), R.id.text_doctor_name, "许攸");

        search(search, stranger.userId());
        showsText(search, R.id.text_user_name, "何苗");
        assertEquals(stranger.userId(), text(search, R.id.text_user_no));
        click(search, R.id.search_relative_layout);
        showsText(next(search, DoctorNoActivity.class), R.id.text_doctor_name, "何苗");

        search(search, patient.phone);
        showsText(search, R.id.text_user_name, "曹丕");
        click(search, R.id.search_relative_layout);
        showsText(next(search, FriendDetailDocActivity.class), R.id.text_friend_name, "曹丕");

        // An unknown number gives a toast. Searching oneself shows the row, but tapping it only
        // toasts and starts nothing.
        search(search, "13000000000");
        waitFor(() -> "搜索好友失败,没有您要搜索的好友!".equals(toast()));

        search(search, me.phone);
        showsText(search, R.id.text_user_name, "秦朗");
        click(search, R.id.search_relative_layout);
        assertEquals("您搜索到得是您自己,请重新搜索!", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** J27: the phone's contacts who have accounts, with their request state; 添加 leads to the request screen. */
    @Test
    public void phoneContactsShowAccountsToAdd() {
        People me = People.doctor("沈括", "协和医院", "内科");
        People shen = People.doctor("沈六", "瑞金医院", "外科");
        People han = People.doctor("韩七", "瑞金医院", "外科");
        People zhu = People.patient("朱八");
        me.befriend(zhu);
        me.ask(han, "你好");
        // Of the four phone-book entries, 路人 has no account and 朱八 is already a friend, which
        // leaves the two rows asserted below.
        phoneBook("老沈", shen.phone, "韩医生", han.phone, "朱八", zhu.phone, "路人", "13700009999");
        MainActivity main = openMain(me, 1);
        contactsList(main).getChildAt(1).performClick();
        CellPhoneContactListActivity screen = next(main, CellPhoneContactListActivity.class);
        RecyclerView list = screen.getRecyclerView();
        waitFor(() -> rowTexts(list, R.id.text_user_name).size() == 2);
        assertEquals(Arrays.asList("沈六", "韩七"), rowTexts(list, R.id.text_user_name));
        // Each row names the account holder, and its message gives the name stored in the phone
        // book.
        assertEquals(Arrays.asList("手机联系人：老沈", "手机联系人：韩医生"), rowTexts(list, R.id.text_message));
        // A request already sent shows 等待验证 with a disabled button. One not yet sent shows 添加.
        assertEquals(Arrays.asList("添加", "等待验证"), rowTexts(list, android.R.id.button1));
        assertFalse(row(list, "韩七").findViewById(android.R.id.button1).isEnabled());
        assertEquals(View.VISIBLE, row(list, "沈六").findViewById(R.id.doc_type).getVisibility());

        // Adding from this list opens the request screen for that account.
        tap(row(list, "沈六").findViewById(android.R.id.button1));
        DoctorUnknowAddFriendActivity add = next(screen, DoctorUnknowAddFriendActivity.class);
        assertEquals(shen.userId(), Navigator.getId(add.getIntent()));
    }

    /** J28: a friend doctor's card shows the profile and leads to chat, common friends and his contacts. */
    @Test
    public void friendDoctorCardShowsProfileAndActions() {
        People me = People.doctor("孔融", "协和医院", "内科");
        People kong = People.doctor("孔明", "瑞金医院", "外科");
        me.befriend(kong);
        // A patient follows kong, so his card starts with one follower.
        People.patient("刘备").follow(kong);
        MainActivity main = openMain(me, 1);
        // Row 3 is the first friend after the three fixed rows.
        contactsList(main).getChildAt(3).performClick();
        DoctorActivity card = next(main, DoctorActivity.class);
        showsText(card, R.id.text_doctor_name, "孔明");
        // Fields that People was not given show the values asserted here.
        assertEquals("主治医师", text(card, R.id.text_doctor_title));
        assertEquals("瑞金医院", text(card, R.id.text_doctor_hospital));
        assertEquals("外科", text(card, R.id.text_doctor_dept));
        assertEquals("男", text(card, R.id.text_doctor_sex));
        assertEquals("无", text(card, R.id.text_doctor_good_at));
        assertEquals("5", text(card, R.id.text_doctor_score));
        assertEquals("1", text(card, R.id.text_doctor_attention));
        assertEquals("0", text(card, R.id.text_doctor_outpatien));
        assertEquals("关注", text(card, R.id.text_doctor_followers));
        // Following asks for confirmation first. The count then goes to 2 and the label switches.
        click(card, R.id.text_doctor_followers);
        confirm("确定关注该医生 ？");
        showsText(card, R.id.text_doctor_attention, "2");
        // A friend's card labels the followed state 取消关注, while the non-friend card in the next
        // test uses 已关注.
        assertEquals("取消关注", text(card, R.id.text_doctor_followers));

        // Each action carries kong's id: the chat in the URI's targetId, common friends in the id
        // extra, contacts in the target id extra.
        click(card, R.id.container_send_message);
        assertEquals(kong.userId(), shadowOf(card).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(card, R.id.container_account_commonFriends);
        assertEquals(kong.userId(), Navigator.getId(next(card, CommonFriendsListActivity.class).getIntent()));
        click(card, R.id.container_see_contacts);
        assertEquals(kong.userId(), Navigator.getTargetId(next(card, SeeContactsActivity.class).getIntent()));

        // My own card has no actions.
        Navigator.startDoctor(main, me.userId());
        DoctorActivity mine = next(main, DoctorActivity.class);
        showsText(mine, R.id.text_doctor_name, "孔融");
        // linear_button holds the actions and is hidden on one's own card.
        assertEquals(View.GONE, mine.findViewById(R.id.linear_button).getVisibility());
    }

    /** J29: a non-friend doctor's card: follow, unfollow, ask for an introduction, book the VIP service. */
    @Test
    public void nonFriendDoctorCardFollowsAndUnfollows() {
        People me = People.doctor("鲁肃", "协和医院", "内科");
        People zhou = People.doctor("周瑜", "瑞金医院", "外科");
        People.patient("小乔").follow(zhou);
        MainActivity main = openMain(me, 0);
        // Variant 0 shows introduction and VIP booking, which variant 2 hides below.
        Navigator.startDoctorNo(main, zhou.userId(), 0);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        showsText(card, R.id.text_doctor_name, "周瑜");
        assertEquals("瑞金医院", text(card, R.id.text_doctor_hospital));
        assertEquals("1", text(card, R.id.text_doctor_attention));
        assertEquals("关注", text(card, R.id.text_doctor_followers));

        // Follow and unfollow each ask for confirmation, and each moves the count by one.
        click(card, R.id.text_doctor_followers);
        confirm("确定关注该医生 ？");
        showsText(card, R.id.text_doctor_attention, "2");
        assertEquals("已关注", text(card, R.id.text_doctor_followers));
        click(card, R.id.text_doctor_followers);
        confirm("确定取消对该医生的关注 ？");
        showsText(card, R.id.text_doctor_attention, "1");
        assertEquals("关注", text(card, R.id.text_doctor_followers));

        // The introduction action opens the common-friends screen with key 2. Its rows lead to the
        // request message, whereas browsing from the common-friends row opens cards.
        click(card, R.id.container_introduction);
        Intent ask = shadowOf(card).getNextStartedActivity();
        assertEquals(CommonFriendsListActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(2, Navigator.getKey(ask));
        click(card, R.id.container_pay_booking);
        assertEquals(zhou.userId(), Navigator.getId(next(card, VipServiceDetailActivity.class).getIntent()));

        // Opened from a search, the card offers neither.
        Navigator.startDoctorNo(main, zhou.userId(), 2);
        DoctorNoActivity found = next(main, DoctorNoActivity.class);
        showsText(found, R.id.text_doctor_name, "周瑜");
        assertEquals(View.GONE, found.findViewById(R.id.container_introduction).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.container_pay_booking).getVisibility());
    }

    /** J30: a patient's card: a friend's full profile with chat, a stranger's defaults with add friend. */
    @Test
    public void patientCardShowsProfile() {
        People me = People.doctor("王允", "协和医院", "内科");
        // Pairs after the name set profile fields. The city shown below comes from the region id
        // given here.
        People diao = People.patient("貂蝉", "birthday", "1990-01-01", "profile", "喜欢跑步", "regionId", "101");
        People lv = People.patient("吕布");
        me.befriend(diao);
        MainActivity main = openMain(me, 1);
        contactsList(main).getChildAt(3).performClick();
        FriendDetailDocActivity friend = next(main, FriendDetailDocActivity.class);
        showsText(friend, R.id.text_friend_name, "貂蝉");
        // The expected age comes from Utils.changeAge, so the check does not depend on today's
        // date.
        assertEquals(Utils.changeAge("1990-01-01") + "岁", text(friend, R.id.text_friend_birthday));
        assertEquals("北京市", text(friend, R.id.text_friend_city));
        assertEquals("女", text(friend, R.id.text_friend_sex));
        assertEquals("喜欢跑步", text(friend, R.id.text_patient_profile));
        assertEquals(View.GONE, friend.findViewById(R.id.container_add_friend).getVisibility());
        click(friend, R.id.container_send_message);
        assertEquals(diao.userId(), shadowOf(friend).getNextStartedActivity().getData().getQueryParameter("targetId"));

        // lv is not a friend. His page shows defaults, hides chat and offers add friend.
        Navigator.startFriendDetailDoc(main, lv.userId(), 0);
        FriendDetailDocActivity stranger = next(main, FriendDetailDocActivity.class);
        showsText(stranger, R.id.text_friend_name, "吕布");
        assertEquals("无", text(stranger, R.id.text_friend_birthday));
        assertEquals("暂无介绍", text(stranger, R.id.text_patient_profile));
        assertEquals(View.GONE, stranger.findViewById(R.id.container_send_message).getVisibility());
        click(stranger, R.id.container_add_friend);
        assertEquals(lv.userId(), Navigator.getId(next(stranger, DoctorUnknowAddFriendActivity.class).getIntent()));
    }

    /** J31: common friends of a doctor's card; asking one of them to introduce me, with a note of at most 50 characters. */
    @Test
    public void commonFriendAskedForAnIntroduction() {
        People me = People.doctor("张飞", "协和医院", "内科");
        People ma = People.doctor("马超", "瑞金医院", "外科");
        People guan = People.doctor("关羽", "协和医院", "外科");
        People zhao = People.doctor("赵云", "协和医院", "骨科");
        // guan and zhao are each friends of both me and ma, which makes both of them common
        // friends.
        for (People mid : Arrays.asList(guan, zhao)) {
            me.befriend(mid);
            mid.befriend(ma);
        }
        MainActivity main = openMain(me, 2);
        Navigator.startDoctorNo(main, ma.userId(), 0);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        showsText(card, R.id.text_doctor_name, "马超");

        // Browsing common friends from the card opens the card of the friend tapped.
        click(card, R.id.container_account_commonFriends);
        CommonFriendsListActivity browse = next(card, CommonFriendsListActivity.class);
        waitFor(() -> rowTexts(browse.getRecyclerView(), R.id.text_user_name).equals(Arrays.asList("关羽", "赵云")));
        row(browse.getRecyclerView(), "关羽").performClick();
        showsText(next(browse, DoctorActivity.class), R.id.text_doctor_name, "关羽");

        // The introduction entry lists the same two friends, but a tap opens the message screen
        // for asking that friend.
        click(card, R.id.container_introduction);
        CommonFriendsListActivity ask = next(card, CommonFriendsListActivity.class);
        waitFor(() -> rowTexts(ask.getRecyclerView(), R.id.text_user_name).size() == 2);
        row(ask.getRecyclerView(), "赵云").performClick();
        SendIntroMessageActivity send = next(ask, SendIntroMessageActivity.class);
        // The field cuts 51 characters down to 50, and the counter shows the room left: 0.
        type(send, R.id.edit_introduction_message, String.join("", Collections.nCopies(51, "请")));
        assertEquals(50, text(send, R.id.edit_introduction_message).length());
        assertEquals("0/50", text(send, R.id.text_edit_max_length));
        type(send, R.id.edit_introduction_message, "请帮我引荐马超医生");
        // The note has 9 characters, so 50 - 9 = 41 remain.
        assertEquals("41/50", text(send, R.id.text_edit_max_length));
        click(send, android.R.id.button1);
        waitFor(send::isFinishing);
        assertEquals("介绍消息已发送", toast());

        // 赵云 now finds the request among his introductions.
        MainActivity his = openMain(zhao, 2);
        // Key 0 and null for the rest open zhao's introductions. The test expects the one pending
        // request, with its applicant, note and target doctor.
        Navigator.startMyIntroductionMessage(his, 0, null, null, null);
        ListView list = (ListView) next(his, MyIntroductionMessageActivity.class).findViewById(R.id.list_introduction);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("请帮我引荐马超医生", ((TextView) list.getChildAt(0).findViewById(R.id.text_introduction_message)).getText().toString());
        assertEquals("张飞", ((TextView) list.getChildAt(0).findViewById(R.id.text_apply_name)).getText().toString());
        assertEquals("马超", ((TextView) list.getChildAt(0).findViewById(R.id.text_doctor_name)).getText().toString());
    }

    /** J32: as middle friend I pass one request on and refuse another; the target accepts and we are friends. */
    @Test
    public void introductionsHandledByMiddleAndTarget() {
        People mid = People.doctor("诸葛亮", "协和医院", "内科");
        People liu = People.doctor("刘封", "协和医院", "外科");
        People huang = People.doctor("黄忠", "瑞金医院", "外科");
        People wei = People.doctor("魏延", "瑞金医院", "骨科");
        People pang = People.doctor("庞统", "瑞金医院", "骨科");
        for (People p : Arrays.asList(liu, huang, wei, pang)) {
            mid.befriend(p);
        }
        // askIntroduction leaves a request from the first person, asking the middle friend to
        // introduce the target.
        liu.askIntroduction(mid, huang, "想认识黄医生");
        wei.askIntroduction(mid, pang, "想认识庞医生");

        // mid has four friends, so openMain waits for four rows.
        MainActivity main = openMain(mid, 4);
        // introductions checks the header, which comes from the latest notice: wei's request, made
        // last.
        ListView list = introductions(main, "魏延：想认识庞医生");
        // Both requests are listed, newest first. To the middle friend the role line reads 请你帮忙介绍.
        assertEquals(Arrays.asList("魏延", "刘封"), listTexts(list, R.id.text_apply_name));
        assertEquals(Arrays.asList("庞统", "黄忠"), listTexts(list, R.id.text_doctor_name));
        assertEquals("请你帮忙介绍", listTexts(list, R.id.text1).get(0));
        // A second copy of the screen is opened before acting. Its buttons still show after the
        // first copy has handled a request.
        ListView stale = introductions(main, "魏延：想认识庞医生");
        // Passing a request on closes that screen with 操作成功. Refusing from the other copy closes
        // it too.
        tap(introRow(list, "刘封").findViewById(R.id.btn_isOK));
        waitFor(() -> closed(list));
        assertEquals("操作成功", toast());
        tap(introRow(stale, "魏延").findViewById(R.id.btn_cancel));
        waitFor(() -> closed(stale));
        // A fresh copy shows the passed and refused marks in place of the buttons.
        ListView handled = introductions(main, "魏延：想认识庞医生");
        assertEquals(View.VISIBLE, introRow(handled, "刘封").findViewById(R.id.ok).getVisibility());
        assertEquals(View.GONE, introRow(handled, "刘封").findViewById(R.id.btn_isOK).getVisibility());
        assertEquals(View.VISIBLE, introRow(handled, "魏延").findViewById(R.id.cancle).getVisibility());

        // The target: one request, passed on; accepting it twice is refused the second time.
        MainActivity target = openMain(huang, 1);
        // The target opens two copies of his list. Accepting the same request from the second copy
        // is refused with a toast.
        ListView mine = introductions(target, "刘封：想认识黄医生");
        ListView twice = introductions(target, "刘封：想认识黄医生");
        assertEquals(Arrays.asList("诸葛亮"), listTexts(mine, R.id.text_apply_name));
        assertEquals(Arrays.asList("刘封"), listTexts(mine, R.id.text_doctor_name));
        // To the target the role line reads 想介绍. The row names the middle friend as applicant and
        // the requester as doctor.
        assertEquals("想介绍", listTexts(mine, R.id.text1).get(0));
        tap(introRow(mine, "诸葛亮").findViewById(R.id.btn_isOK));
        waitFor(() -> closed(mine));
        assertEquals("操作成功", toast());
        // Accepting makes liu and huang friends, and liu gets the system message.
        assertEquals("您与对方已加为好友", lastMessage(liu));
        tap(introRow(twice, "诸葛亮").findViewById(R.id.btn_isOK));
        waitFor(() -> closed(twice));
        assertEquals("该条信息已经操作过了，请勿重复操作", toast());

        // huang now has two friends after the fixed rows: 刘封 under L, then 诸葛亮 under Z.
        assertEquals(Arrays.asList("新的朋友", "手机联系人", "添加好友", "刘封", "诸葛亮"), rowTexts(contactsList(openMain(huang, 2)), R.id.text_contact_name));
    }

    /** J33: my medical network: counts by degree, all doctors or one degree; a third-degree doctor is reached through the chain. */
    @Test
    public void medicalNetworkByDegree() {
        People me = People.doctor("华佗", "协和医院", "内科");
        // The hospitalId pairs give each doctor a distinct hospital for the counts below.
        People zhang = People.doctor("张仲景", "协和医院", "内科", "hospitalId", "1");
        People sun = People.doctor("孙思邈", "同仁医院", "内科", "hospitalId", "2");
        People li = People.doctor("李时珍", "瑞金医院", "外科", "hospitalId", "3");
        People bian = People.doctor("扁鹊", "中山医院", "外科", "hospitalId", "4");
        me.befriend(zhang);
        me.befriend(sun);
        // The patient friend counts toward the 3 in the local table but never appears in the
        // doctor network.
        me.befriend(People.patient("曹操"));
        zhang.befriend(li);
        li.befriend(bian);
        MainActivity main = openMain(me, 3);
        settle();
        click(main, R.id.container_main_contacts);
        ConnectionContactsNewActivity network = next(main, ConnectionContactsNewActivity.class);
        RecyclerView list = (RecyclerView) network.findViewById(R.id.recyclerView);
        // All degrees are listed: zhang and sun as friends, li through zhang, bian through li.
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Arrays.asList("张仲景", "孙思邈", "李时珍", "扁鹊")));
        // My friends zhang and sun give 2 doctors in 2 hospitals. The other counter pair reads 1
        // doctor and 1 hospital.
        showsText(network, R.id.one_hospital_number_connection, "2家医院");
        assertEquals("2位医生", text(network, R.id.one_number_connection));
        assertEquals("1位医生", text(network, R.id.get_number_connection));
        assertEquals("1家医院", text(network, R.id.get_hospital_number_connection));

        Spinner relation = (Spinner) network.findViewById(R.id.spinner_relation);
        // Spinner positions 2 and 3 each leave a single doctor: li at the second degree, bian at
        // the third.
        relation.setSelection(2);
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Collections.singletonList("李时珍")));
        relation.setSelection(3);
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Collections.singletonList("扁鹊")));
        // The click starts the card only after a lookup, hence the wait for a started activity.
        row(list, "扁鹊").performClick();
        waitFor(() -> shadowOf(network).peekNextStartedActivity() != null);
        DoctorNoActivity card = next(network, DoctorNoActivity.class);
        showsText(card, R.id.text_doctor_name, "扁鹊");
        // For a third-degree doctor, introduction opens the chain page. It carries bian's id as
        // target and zhang, the first link, as the extra string.
        click(card, R.id.container_introduction);
        SanDuDoctorActivity chain = next(card, SanDuDoctorActivity.class);
        assertEquals(bian.userId(), Navigator.getTargetId(chain.getIntent()));
        assertEquals(zhang.userId(), Navigator.getExtraString(chain.getIntent()));

        // Position 1 lists the friends, and a friend opens the full card.
        relation.setSelection(1);
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Arrays.asList("张仲景", "孙思邈")));
        row(list, "孙思邈").performClick();
        waitFor(() -> shadowOf(network).peekNextStartedActivity() != null);
        showsText(next(network, DoctorActivity.class), R.id.text_doctor_name, "孙思邈");
    }

    /** J34: a doctor's contacts from his card; a tap opens my friend's or a stranger's card. */
    @Test
    public void doctorsContactsFromHisCard() {
        People me = People.doctor("袁绍", "协和医院", "内科");
        People kong = People.doctor("孔伷", "瑞金医院", "外科");
        People tao = People.doctor("陶谦", "中山医院", "外科");
        People ma = People.doctor("马腾", "同仁医院", "骨科");
        // ma is a friend of both me and kong, while tao is only kong's friend. From kong's
        // contacts, tao opens a stranger's card and ma a friend's card.
        me.befriend(kong);
        kong.befriend(tao);
        kong.befriend(ma);
        me.befriend(ma);
        MainActivity main = openMain(me, 2);
        Navigator.startDoctor(main, kong.userId());
        DoctorActivity card = next(main, DoctorActivity.class);
        showsText(card, R.id.text_doctor_name, "孔伷");
        click(card, R.id.container_see_contacts);
        SeeContactsActivity contacts = next(card, SeeContactsActivity.class);
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recyclerView);
        // kong's contacts include me along with his other friends, in the order asserted.
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Arrays.asList("袁绍", "陶谦", "马腾")));
        row(list, "陶谦").performClick();
        waitFor(() -> shadowOf(contacts).peekNextStartedActivity() != null);
        showsText(next(contacts, DoctorNoActivity.class), R.id.text_doctor_name, "陶谦");
        row(list, "马腾").performClick();
        waitFor(() -> shadowOf(contacts).peekNextStartedActivity() != null);
        showsText(next(contacts, DoctorActivity.class), R.id.text_doctor_name, "马腾");

        // A doctor without contacts.
        Navigator.startSeeContactsActivity(main, People.doctor("张角", "中山医院", "内科").userId());
        // A new doctor with no friends gets the empty message. shows searches the whole window for
        // it.
        SeeContactsActivity none = next(main, SeeContactsActivity.class);
        waitFor(() -> shows(none.getWindow().getDecorView(), "很遗憾，暂时查询不到他的医生人脉。他可能还没有医生人脉或他设置了不对外显示他的人脉～～"));
    }

    /** J35: the doctors I follow, newest first, from the Finance tab; a tap opens a friend's or a stranger's card. */
    @Test
    public void followedDoctorsFromFinanceTab() {
        People me = People.doctor("孙权", "协和医院", "内科");
        People huang = People.doctor("黄盖", "瑞金医院", "外科");
        People gan = People.doctor("甘宁", "中山医院", "骨科");
        me.befriend(huang);
        // huang is a friend and is followed. gan is only followed.
        me.follow(huang);
        me.follow(gan);
        MainActivity main = openMain(me, 1);
        click(financeTab(main), R.id.container_finance_attention);
        FollowingDoctorActivity following = next(main, FollowingDoctorActivity.class);
        RecyclerView list = following.getRecyclerView();
        // Newest follow first: gan was followed last, and the hospitals follow the same order.
        waitFor(() -> rowTexts(list, R.id.text_doctor_name).equals(Arrays.asList("甘宁", "黄盖")));
        assertEquals(Arrays.asList("中山医院", "瑞金医院"), rowTexts(list, R.id.text_doctor_hospital));
        row(list, "甘宁").performClick();
        waitFor(() -> shadowOf(following).peekNextStartedActivity() != null);
        showsText(next(following, DoctorNoActivity.class), R.id.text_doctor_name, "甘宁");
        row(list, "黄盖").performClick();
        waitFor(() -> shadowOf(following).peekNextStartedActivity() != null);
        showsText(next(following, DoctorActivity.class), R.id.text_doctor_name, "黄盖");
    }

    /** J36: my doctor group and my patients, both from my friends, from the Finance tab. */
    @Test
    public void doctorGroupAndPatientsFromFinanceTab() {
        People me = People.doctor("周泰", "协和医院", "内科");
        // Two doctors and two patients. The doctor group lists the doctors and the patient list
        // the patients, each in the order asserted below.
        List<People> friends = Arrays.asList(People.doctor("程普", "瑞金医院", "外科"), People.patient("大乔"),
                People.doctor("太史慈", "中山医院", "骨科"), People.patient("小乔"));
        for (People friend : friends) {
            me.befriend(friend);
        }
        MainActivity main = openMain(me, 4);
        click(financeTab(main), R.id.container_finance_my_doctor_group);
        MyDoctorGroupListActivity group = next(main, MyDoctorGroupListActivity.class);
        waitFor(() -> rowTexts(group.getRecyclerView(), R.id.text_doctor_name).equals(Arrays.asList("程普", "太史慈")));
        row(group.getRecyclerView(), "太史慈").performClick();
        waitFor(() -> shadowOf(group).peekNextStartedActivity() != null);
        showsText(next(group, DoctorActivity.class), R.id.text_doctor_name, "太史慈");

        // The patient entry is clicked on the main screen, which still shows the Finance tab.
        click(main, R.id.container_account_my_patient_info);
        PatientInfoActivity patients = next(main, PatientInfoActivity.class);
        ListView list = (ListView) patients.findViewById(R.id.simple_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("大乔", "小乔"), listTexts(list, android.R.id.text1));
        // A patient row opens the patient page.
        list.performItemClick(list.getChildAt(1), 1, 1);
        showsText(next(patients, FriendDetailDocActivity.class), R.id.text_friend_name, "小乔");
    }

    /** Logs in as the person, waits for the friends to reach the local table and opens the main screen the login starts. */
    private static MainActivity openMain(People me, int friends) {
        // Waits until the current user is this person, so the checks do not run against a previous
        // account.
        login(me.phone);
        waitFor(() -> AccountManager.getCurrentUser().userId == me.id);
        // The count must match exactly, so callers pass the number of friends the person has.
        waitFor(() -> new MedicalDbAdapter(BaseApp.getAppContext()).loadFriends().size() == friends);
        // The main screen is started from the intent that the login itself launched, so whatever
        // that intent carries is kept.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return start(MainActivity.class, started);
    }

    /** Opens my introductions from the latest introduction notice, whose applicant and note head them, and waits for the list. */
    private static ListView introductions(MainActivity main, String header) {
        MyIntroductionMessageActivity screen = next(tapNotice(main, R.id.fragment_introduction), MyIntroductionMessageActivity.class);
        assertEquals(header, text(screen, R.id.text_introduction_header));
        ListView list = (ListView) screen.findViewById(R.id.list_introduction);
        // Waits until every adapter item has a child view, so row lookups see the whole list.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    /** The Conversations tab, freshly opened, and its list. */
    private static ListView conversations(MainActivity main) {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Selecting tab 0 first makes tab 1 open again, instead of staying as it was.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(1);
        settle();
        // The tab fragment's view is itself the ListView.
        return (ListView) main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView();
    }

    /**
     * Taps the system notices in the Conversations tab, which open the IM's sub-list
     * (rong://&lt;package&gt;/subconversationlist?type=system), and there the notice in the list of
     * the fragment (R.id.fragment_system friend requests, R.id.fragment_introduction introductions).
     */
    private static SubConversationListActivity tapNotice(MainActivity main, int fragmentId) {
        ListView chats = conversations(main);
        int row = 0;
        // Scans from the top for the first system conversation. If there is none, the scan reads
        // past the adapter's end and the test fails.
        while (((SubConversationListAdapter) chats.getAdapter()).getItem(row).getConversationType() != Conversation.ConversationType.SYSTEM) {
            row++;
        }
        tapRow(chats, row);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent is resolved through the package manager to check that it reaches
        // SubConversationListActivity.
        assertEquals(SubConversationListActivity.class.getName(), main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        SubConversationListActivity notices = start(SubConversationListActivity.class, open);
        // Row 0 of the chosen fragment's list is the notice that is tapped.
        tapRow((ListView) notices.getSupportFragmentManager().findFragmentById(fragmentId).getView(), 0);
        return notices;
    }

    /**
     * Like tap, this refuses a row the user could not see before clicking it.
     */
    private static void tapRow(ListView list, int position) {
        assertTrue("not shown", list.getChildAt(position).isShown());
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Presses a view in a list row, which the user can only do while it shows. */
    private static void tap(View v) {
        assertTrue("not shown", v.isShown());
        v.performClick();
    }

    /** Whether the screen of the view has closed. */
    private static boolean closed(View v) {
        // The view's context is its activity, so this tells whether that screen is finishing.
        return ((Activity) v.getContext()).isFinishing();
    }

    private static View introRow(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the applicant name view of each visible row is matched.
            if (shows(list.getChildAt(i).findViewById(R.id.text_apply_name), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no introduction from " + name);
    }

    /**
     * Reads the view with this id from each visible child. Unlike rowTexts, it expects every row
     * to have that view.
     */
    private static List<String> listTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Opens the Finance tab. */
    private static MainActivity financeTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        return main;
    }

    /** Fills the phone's contacts provider with (name, number) pairs, as the phone would hold them. */
    private static void phoneBook(String... nameNumber) {
        // The provider is registered under the contacts authority, so the app's contacts queries
        // reach it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // Each pair becomes one row: the number fills NUMBER and the name fills
                // DISPLAY_NAME, and every other requested column is null. The selection and order
                // are ignored.
                for (int i = 0; i < nameNumber.length; i += 2) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        row[c] = Phone.NUMBER.equals(projection[c]) ? nameNumber[i + 1]
                                : Phone.DISPLAY_NAME.equals(projection[c]) ? nameNumber[i] : null;
                    }
                    cursor.addRow(row);
                }
                return cursor;
            }

            // The remaining provider methods are required by ContentProvider and do nothing here.
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Opens the Contacts tab and waits for its list. */
    private static RecyclerView contactsList(MainActivity main) {
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps no indicator views: the tab is chosen as its click would.
        tabs.setCurrentTab(2);
        settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        // Three rows are the fixed entries, so this only waits for the list to appear. Friend rows
        // may still be loading.
        waitFor(() -> list.getChildCount() >= 3);
        return list;
    }

    /** Types the query into the search screen's search view and submits it. */
    private static void search(SearchActivity screen, String query) {
        settle();
        SearchView view = find(screen.getWindow().getDecorView(), SearchView.class);
        // Passing true submits the query at once, as pressing search would.
        view.setQuery(query, true);
        settle();
    }

    /** The first view of the class in the tree. */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        // Depth first. The loop runs only when v is a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the dialog with that message and answers it with its positive button. */
    private static void confirm(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The positive button is pressed, then settle runs before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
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
        // Matches the exact text of any TextView in the subtree, buttons included.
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

    /** The last message sent to the person in the private chat. */
    private static MessageContent lastSent(People to) {
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, to.userId());
        // The last message of the private conversation with the person. An empty conversation
        // makes the index -1 and throws.
        return sent.get(sent.size() - 1).getContent();
    }

    /** The text of the last message sent to the person, as the chat shows it. */
    private static String lastMessage(People to) {
        // Uses the sub-list adapter's summary, so system messages read as the list shows them.
        return SubConversationListAdapter.summary(lastSent(to)).toString();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows without this view are skipped, so fixed rows and other row types add nothing.
            if (v != null) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }
}
