/*
 * Drives the app's screens under Robolectric to check four things: inviting colleagues over WeChat
 * and SMS, the version check and update download, the licence, help, VIP and web pages, and that
 * screens no menu reaches still start through their Navigator calls. Each test logs in or starts
 * on the login screen, moves from screen to screen by clicks, and reads each started intent. It
 * waits on background answers with waitFor before asserting. WXAPIFactory.SENT is shared across
 * tests, so the invite test reads only the entries it adds. The private helpers find the tab,
 * dialog, share item, web view and list row that the tests read.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.AddFriendContactsActivity;
import com.zenlevio.common.ui.activity.BanksActivity;
import com.zenlevio.common.ui.activity.CampaignActivity;
import com.zenlevio.common.ui.activity.CityActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsActivity;
import com.zenlevio.common.ui.activity.DeptActivity;
import com.zenlevio.common.ui.activity.DeptZActivity;
import com.zenlevio.common.ui.activity.DoctorsActivity;
import com.zenlevio.common.ui.activity.HelpFeedbackActivity;
import com.zenlevio.common.ui.activity.HospitalActivity;
import com.zenlevio.common.ui.activity.HospitalZActivity;
import com.zenlevio.common.ui.activity.InputActivity;
import com.zenlevio.common.ui.activity.InviteFriendsActivity;
import com.zenlevio.common.ui.activity.LicensingAndServiceAgreementsActivty;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.PayForDoctorActivity;
import com.zenlevio.common.ui.activity.PresentRuleActivity;
import com.zenlevio.common.ui.activity.RegionActivity;
import com.zenlevio.common.ui.activity.RegisterActivity;
import com.zenlevio.common.ui.activity.SetOutpatientShowActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.UseGuideActivity;
import com.zenlevio.common.ui.webview.AdvertisementActivity;
import com.zenlevio.common.ui.webview.VipServiceListActivity;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.CouponsActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderCancleNoActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderCancleYesActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderCompleteNoActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderCompleteYesActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderNotFinishedNoActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceOrderNotFinishedYesActivity;
import com.zenlevio.yimaidoctordoctor.ui.fragment.LookingForDoctorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J79–J81: inviting colleagues, the version check and the static and web pages; and the screens
 * nothing in this version reaches, opened through their own Navigator methods.
 */
public class MiscJobsTest extends JobTest {

    @Test
    public void inviteColleaguesSharesInviteLink() {
        // The account screen is reached from the avatar row on the last tab, which finance()
        // opens.
        login("13800000001");
        MainActivity main = finance();
        click(main, R.id.container_account_avatar);
        AccountDetailActivity account = next(main, AccountDetailActivity.class);
        click(account, R.id.container_account_invitation_code);
        InviteFriendsActivity invite = next(account, InviteFriendsActivity.class);
        // This code is the one the share link must end with.
        assertEquals("100001", text(invite, R.id.my_invite_code));

        String link = "http://www.app-invite.example/recommend/views/invite-nocopy.html?recommend=100001";
        // SENT keeps growing across tests, so its size is taken first and only the two requests
        // added here are indexed. With sent = 5, the timeline request is at 5 and the chat request
        // at 6.
        int sent = WXAPIFactory.SENT.size();
        // Item 0 of the share dialog goes to the timeline and item 1 to a chat session, as the
        // scene asserts below check.
        share(invite, 0);
        share(invite, 1);
        assertEquals(sent + 2, WXAPIFactory.SENT.size());
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.SENT.get(sent);
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.SENT.get(sent + 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // Only the chat request's page address is compared; the timeline request is checked by its
        // scene alone.
        assertEquals(link, ((WXWebpageObject) chat.message.mediaObject).webpageUrl);

        // Item 2 starts an SMS intent rather than a WeChat request, so it is read from the started
        // activities.
        share(invite, 2);
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // endsWith allows any lead-in text in the body, as long as the link closes it.
        assertTrue(sms.getStringExtra("sms_body").endsWith(link));
    }

    @Test
    public void checkForNewVersion() throws IOException {
        login("13800000001");
        MainActivity main = finance();
        click(main, R.id.container_finance_setting);
        SettingsActivity settings = next(main, SettingsActivity.class);
        click(settings, R.id.settings_version);
        // The installed version equals the server's, so the check ends in a toast and starts
        // nothing.
        waitFor(() -> "当前已是最新版本".equals(toast()));

        // An older version installed: the main screen restarts and offers the server's one.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "2.1.0";
        // With the lowered version name, the same check now finds a newer version on the server.
        click(settings, R.id.settings_version);
        Intent[] restart = new Intent[1];
        // Several intents may have started by the time the check answers. The loop drains them all
        // and keeps the last one that carries a Navigator message, which is the main screen's
        // restart.
        waitFor(() -> {
            for (Intent i; (i = shadowOf(settings).getNextStartedActivity()) != null; ) {
                restart[0] = Navigator.getMessage(i) != null ? i : restart[0];
            }
            return restart[0] != null;
        });
        // The restart's message is the server's version name.
        assertEquals("2.2.1", Navigator.getMessage(restart[0]));
        // Robolectric only records started intents, so the restarted main screen is built here
        // from the recorded intent.
        MainActivity updating = start(MainActivity.class, restart[0]);
        // offer() stays null until the dialog titled 检测新版本 is shown, so this wait covers the
        // background fetch.
        waitFor(() -> offer() != null);
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run so that the download's progress dialog exists before it is
        // read.
        settle();
        // The latest dialog right after the positive click is the download progress.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在下载", shadowOf(progress).getTitle().toString());
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the install intent for the asserts below. The
        // wait ends only once the download has finished and the installer is started.
        waitFor(() -> (install[0] = shadowOf(updating).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A byte-for-byte comparison with the stub server's package shows the whole file was
        // written.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/update-2.2.1.apk")),
                Files.readAllBytes(Paths.get(install[0].getData().getPath())));
        // The package is kept in the app's own folder, where no other app can replace it.
        assertEquals(updating.getFilesDir().getPath(), new File(install[0].getData().getPath()).getParent());
        // The download has ended, so its progress closes.
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void readStaticAndWebPages() {
        // The licence that the registration form links to: the whole red title is the link.
        LoginActivity login = start(LoginActivity.class);
        // The registration form is opened from the login screen's register link.
        click(login, R.id.text_login_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        TextView link = (TextView) register.findViewById(R.id.text_order_confirm_protocol_1);
        Spanned text = (Spanned) link.getText();
        // The span must run from 《 through 》 inclusive; end adds 1 because span ends are
        // exclusive. With 《 at index 5 and 》 at index 12, start is 5 and end is 13.
        int start = text.toString().indexOf('《'), end = text.toString().indexOf('》') + 1;
        ClickableSpan[] spans = text.getSpans(start, end, ClickableSpan.class);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
        // Calling onClick directly plays a tap on the span.
        spans[0].onClick(link);
        LicensingAndServiceAgreementsActivty licence = next(register, LicensingAndServiceAgreementsActivty.class);
        // The licence text is loaded as data with a base URL, not by address, so that call is the
        // one read.
        assertTrue(shadowOf(web(licence, R.id.licensing_service)).getLastLoadDataWithBaseURL().data.contains("软件许可及服务协议"));

        // The use guide from the home menu (the help from the settings, below): the bundled help page.
        login("13800000001");
        // After login, a fresh main screen carries the home menu.
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_use_info);
        UseGuideActivity guide = next(main, UseGuideActivity.class);
        assertEquals("file:///android_asset/help_doctor.html", shadowOf(web(guide, R.id.licensing_service)).getLastLoadedUrl());
        // The recommended VIP services, from the paid-booking search's menu.
        click(main, R.id.container_main_pay_for_doctor);
        PayForDoctorActivity booking = next(main, PayForDoctorActivity.class);
        shadowOf(booking).clickMenuItem(R.id.action_vip_service);
        VipServiceListActivity vips = next(booking, VipServiceListActivity.class);
        ListView list = (ListView) vips.findViewById(R.id.simple_list);
        // The adapter is set only when the list's answer arrives.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are read through the adapter's getView, so they need not be laid out.
        assertEquals("专家陪诊", rowText(list, 0, R.id.text_vip_title));
        assertEquals("住院安排", rowText(list, 1, R.id.text_vip_title));

        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Lets the tab's fragment attach before its settings row is clicked.
        settle();
        click(main, R.id.container_finance_setting);
        SettingsActivity settings = next(main, SettingsActivity.class);
        click(settings, R.id.settings_help);
        HelpFeedbackActivity help = next(settings, HelpFeedbackActivity.class);
        assertEquals("file:///android_asset/help_doctor.html", shadowOf(web(help, R.id.licensing_service)).getLastLoadedUrl());
        try {
            // The loaded-URL check alone does not show that the file exists. Opening the asset
            // proves help_doctor.html is bundled.
            help.getAssets().open("help_doctor.html").close();
        } catch (java.io.IOException e) {
            throw new AssertionError("no help page", e);
        }

        // A web page given by its address.
        String page = server().baseUrl() + "/vip/detail/vip-21.html";
        // The address points at the test server, so the page is one it serves.
        Navigator.startAdvertisementActivity(main, page);
        AdvertisementActivity ad = next(main, AdvertisementActivity.class);
        assertEquals(page, shadowOf(web(ad, R.id.baseweb_webview)).getLastLoadedUrl());
    }

    @Test
    public void unreachedScreensOpenThroughTheirNavigatorMethods() {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        // The region is passed to the city and hospital screens, which take one.
        Region beijing = new Region();
        beijing.regionId = 101;
        beijing.localName = "北京市";
        // Each opens call starts the screen through Navigator and then builds it from the recorded
        // intent.
        opens(main, RegionActivity.class, a -> Navigator.startRegion(a, null, null, false, true));
        opens(main, CityActivity.class, a -> Navigator.startCityActivty(a, beijing));
        opens(main, HospitalActivity.class, a -> Navigator.startHospital(a, null, beijing));
        opens(main, HospitalZActivity.class, a -> Navigator.startHospitalZ(a, null, beijing));
        opens(main, DeptActivity.class, a -> Navigator.startDept(a, null, null));
        opens(main, DeptZActivity.class, a -> Navigator.startDeptZ(a, null, null));
        opens(main, InputActivity.class, a -> Navigator.startInputActivity(a, "关键字", "关键字", "请输入关键字"));
        opens(main, DoctorsActivity.class, a -> Navigator.startDoctors(a, new SearchData()));
        opens(main, ConnectionContactsActivity.class, Navigator::startConnectionContacts);
        opens(main, CampaignActivity.class, Navigator::startCampaignActivity);
        opens(main, AddFriendContactsActivity.class, Navigator::startAddFriendContacts);
        opens(main, BanksActivity.class, Navigator::startBanksActivity);
        opens(main, PresentRuleActivity.class, Navigator::startPresentRuleActivity);
        opens(main, SetOutpatientShowActivity.class, a -> Navigator.startSetOutpatientShow(a, new Doctor()));
        // These have no Navigator method at all.
        for (Class<? extends Activity> cls : new Class[]{CouponsActivity.class, ServiceOrderCancleNoActivity.class,
                ServiceOrderCancleYesActivity.class, ServiceOrderCompleteNoActivity.class,
                ServiceOrderCompleteYesActivity.class, ServiceOrderNotFinishedNoActivity.class,
                ServiceOrderNotFinishedYesActivity.class}) {
            // setup() runs create, start and resume, so a screen that rejects its state is already
            // finishing here.
            assertFalse(cls.getSimpleName(), Robolectric.buildActivity(cls).setup().get().isFinishing());
        }
        // The old first tab, in the main screen's tab place.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.realtabcontent, new LookingForDoctorFragment()).commitNow();
        // Runs the fragment's first loads so that any failure shows inside this test.
        settle();
    }

    /** Starts the screen as its Navigator method does, past the screens started before. */
    private static void opens(MainActivity main, Class<? extends Activity> cls, Consumer<Activity> navigatorStart) {
        // The Navigator call only records an intent on the main screen.
        navigatorStart.accept(main);
        Intent intent;
        // The loop skips intents started earlier, by the main screen or by earlier opens calls,
        // until it finds the one naming cls. If none does, getNextStartedActivity returns null and
        // getComponent throws.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        // Building from the intent hands the screen the extras the Navigator method put in.
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        // A screen that is not finishing has accepted what the Navigator method passed.
        assertFalse(cls.getSimpleName(), screen.isFinishing());
    }

    /** The main screen on its last tab, 我的. */
    private static MainActivity finance() {
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Lets the tab switch attach the tab's fragment before the caller clicks its rows.
        settle();
        return main;
    }

    /** The dialog that offers the new version. */
    private static AlertDialog offer() {
        // Scans every dialog shown so far. String.valueOf turns a missing title into "null", so
        // the comparison never throws.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if ("检测新版本".equals(String.valueOf(shadowOf(d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        // Null means the offer has not been shown yet; callers wait on this.
        return null;
    }

    private static void share(InviteFriendsActivity invite, int item) {
        // The share button opens a chooser, which is the latest alert dialog when the next line
        // reads it.
        click(invite, R.id.share_to_friends);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Lets the chosen item send its request or start its intent before the caller reads them.
        settle();
    }

    private static WebView web(Activity a, int id) {
        return (WebView) a.findViewById(id);
    }

    private static String rowText(ListView list, int position, int id) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row for the
        // position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
