/*
 * Shows the user's invite code and lets them share an invite link built from it through WeChat
 * moments, a WeChat chat or SMS. onCreate reads the code from the intent through Navigator and
 * shows it when it is not blank. Tapping share opens an action sheet, and the chosen position
 * picks the channel. Both WeChat cases register the app id, attach a logo thumbnail and send a
 * webpage message, while the SMS case opens a messaging app with the link in the body.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.Constants;
import com.zenlevio.common.utilities.Strings;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class InviteFriendsActivity extends BaseActivity {

    @InjectView(R.id.my_invite_code)
    TextView mInviteCodeText;

    /**
     * Read in onCreate and added to the invite link as its recommend parameter.
     */
    String inviteCode;

    /**
     * Created and registered again with Constants.getAppID on each share choice.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);

        inviteCode = Navigator.getId(getIntent());
        if (!Strings.isBlank(inviteCode)) {
            mInviteCodeText.setText(inviteCode);
        }
    }

    @OnClick({R.id.share_to_friends})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_friends:
                // Positions 0, 1 and 2 follow the order of the options array; any other position
                // matches no case, so only the shared setup before the switch runs.
                new AlertView("分享", null, "取消", null, new String[]{"微信朋友圈", "微信好友", "短信"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        api = WXAPIFactory.createWXAPI(InviteFriendsActivity.this, Constants.getAppID());
                        api.registerApp(Constants.getAppID());
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Carries the current time in milliseconds, so each request gets its own
                        // transaction string.
                        req.transaction = "text" + System.currentTimeMillis();
                        String inviteUrl = "http://www.app-invite.example/recommend/views/invite-nocopy.html?recommend=" + inviteCode;
                        Bitmap bmp, newb;
                        Paint p = new Paint();
                        //创建一个drawable资源的Bitmap对象
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                        newb = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                        //创建一个空的Bitmap(内存区域)
                        Canvas canvasTemp = new Canvas(newb);
                        //创建Canvas对象
                        switch (position) {
                            case 0:
                                // Timeline posts to WeChat moments, with the same text used for
                                // title and description.
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                req.message = new WXMediaMessage();
                                req.message.title = "看病找熟人，用康邻";
                                req.message.description = "看病找熟人，用康邻";
                                canvasTemp.drawBitmap(bmp, 50, 50, p);
                                // The thumbnail is attached before bmp.recycle, because a recycled
                                // bitmap can no longer be read.
                                req.message.setThumbImage(bmp);
                                req.message.mediaObject = new WXWebpageObject(inviteUrl);
                                api.sendReq(req);
                                bmp.recycle();
                                break;
                            case 1:
                                // Session sends to a single WeChat chat, with a short title and
                                // the slogan as the description.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                req.message = new WXMediaMessage();
                                req.message.title = "康邻";
                                canvasTemp.drawBitmap(bmp, 50, 50, p);
                                req.message.setThumbImage(bmp);
                                req.message.description = "看病找熟人，用康邻";
                                req.message.mediaObject = new WXWebpageObject(inviteUrl);
                                api.sendReq(req);
                                bmp.recycle();
                                break;
                            case 2:
                                // smsto: without a number lets the user choose the recipient, and
                                // the sms_body extra fills the message with the invite text and
                                // link.
                                Uri uri = Uri.parse("smsto:");
                                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                              it.putExtra("sms_body", "我在用康邻，熟人就诊方便，推荐给你。 " + inviteUrl);
                                startActivity(it);
                                break;
                        }
                    }
                }).show();
                break;
        }

    }


}
