/*
 * Adds RongIM messaging setup on top of the base startup. After the base init, it initializes
 * RongIM, the event handler and DemoContext, then adds fixed system-sender user entries to
 * DemoContext's user list. In the main app process only, it registers custom message types and
 * their templates. It then connects to Rong and loads the friend list. The order matters:
 * DemoContext must be initialized before its instance is used, and RongIM must be initialized
 * before registering types or connecting.
 */
package com.zenlevio.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import com.zenlevio.common.ui.RongProvider.BusinessCardMessage;
import com.zenlevio.common.ui.RongProvider.BusinessCardMessageProvider;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.Utilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.app.message.DeContactNotificationMessageProvider;
import io.rong.app.message.DeSendIntroductionMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongApp extends BaseApp {
    private Integer ADD_FRIEND = 4;
    /**
     * These path strings are appended to the image host to build avatar URIs for the system
     * senders added in onCreate.
     */
    private String ADD_FRIEND_PATH = "/images/photo/e55a2ab6e5554be589fafef69743f315-1111.png";
    private Integer MESSAGE_CUE = 3;
    private String MESSAGE_CUE_PATH = "/images/photo/96112283e7e74fbb984063d8262395a3.png";
    private Integer PAY_MESSAGE = 5;
    private String PAY_MESSAGE_PATH = "/images/photo/9926cacc681b49b49cea6486fdd94d1e.png";

    @Override
    public void onCreate() {
        // Runs first so Fresco and the static app context are ready before RongIM starts.
        super.onCreate();
        RongIM.init(this);
        RongCloudEvent.init(this);
        // Must come before the DemoContext.getInstance() calls that follow. Those calls each pair
        // a fixed sender id, such as 10000 or 10050, with a display name and avatar URI. Entry
        // 10006 reuses the add-friend image, and several entries use Uri.parse("test").
        DemoContext.init(this);//初始化demo.

        //好友请求消息提示交互
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10000", "新好友消息", Uri.parse("http://image.clinic.example" + ADD_FRIEND_PATH)));
        //求介绍消息提示交互
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10006", "求介绍消息", Uri.parse("http://image.clinic.example" + ADD_FRIEND_PATH)));

        //医生公告消息提示交互
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10007", "医生公告", Uri.parse("test")));

        //礼物消息
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10008", "礼物消息", Uri.parse("test")));

        //支付消息
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10009", "支付消息", Uri.parse("http://image.clinic.example" + PAY_MESSAGE_PATH)));

        //咨询消息
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10010", "咨询消息", Uri.parse("test")));

        //消息提示交互
        DemoContext.getInstance().getUserInfos().add(new UserInfo("10050", "消息提示", Uri.parse("http://image.clinic.example" + MESSAGE_CUE_PATH)));

        // Registration runs only when this process's name matches the app id, so any other process
        // the app runs in skips it; a null name from getCurProcessName also skips it.
        if ("com.zenlevio.yimaidoctordoctor".equals(getCurProcessName(getApplicationContext()))) {


            // A failure while registering is printed and does not stop startup, so the connect and
            // friend-load steps below still run.
            try {
                // 注册自定义消息类型及消息模板
                RongIM.registerMessageType(DeAgreedFriendRequestMessage.class);
                RongIM.registerMessageType(DeSendIntroductionMessage.class);
                RongIM.registerMessageTemplate(new DeContactNotificationMessageProvider());
                RongIM.registerMessageType(BusinessCardMessage.class);
                RongIM.getInstance().registerMessageTemplate(new BusinessCardMessageProvider());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Runs in every process, after any registration, on each application start.
        RongUtils.connectRong();
        //加载好友列表
        Utilities.loadFriends();
    }

    /**
     * Finds this process's name by matching its pid against the running-process list; for example,
     * pid 4321 returns the processName of the entry whose pid is 4321. Returns null when no entry
     * matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }
}
