/*
 * Shows the friends the signed-in user has in common with another user, whose id comes from the
 * launching Intent, and decides what a tap on an entry does. The list is filled through
 * requestData, and each row is bound to CommonFriendsViewHolder. onItemClick reads rows back
 * through getItemData. The Intent's key value chooses between two tap modes: opening a profile, or
 * starting an introduction message. Entries with userType "99" get an invitation prompt instead,
 * and yaoqing sends that invitation over WeChat or SMS.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.CommonFriendsViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Constants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class CommonFriendsListActivity extends BaseListActivity<User> {
    /**
     * Friend API client, set in onCreate; requestData relies on it being set.
     */
    FriendService mFriendService;
    /**
     * Id of the other user in the comparison; with key 2 it is also passed on as the introduction
     * target.
     */
    public String targetId;
    /**
     * Tap mode from the launching Intent: 1 opens the tapped person's page and 2 starts an
     * introduction message; any other value makes taps do nothing.
     */
    private int key;
    /**
     * WeChat handle, created and registered again each time an invite option is chosen, not once
     * per activity.
     */
    private IWXAPI api;
    public String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFriendService = ServiceUtils.getApiService().friendService();
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
        targetId = Navigator.getId(getIntent());
        key = Navigator.getKey(getIntent());
        // Paging is off because requestData ignores page and pageSize and fetches the whole list
        // in one call.
        mDataPresentation.setAutoLoadMore(false);
    }

    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<User>>> callback) {
        // The current user's id and targetId are the two sides of the comparison; no paging values
        // are sent.
        mFriendService.doSearchCommonFriendList(AccountManager.getCurrentUser().userId, targetId, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(User.class, CommonFriendsViewHolder.class);
    }

    @Override
    public void onItemClick(final int position, View view) {

        // In key 1 the tapped User's userType decides the screen: "1" opens a friend detail page,
        // "2" opens one of two doctor pages depending on friendType, and "99" asks to invite; any
        // other type does nothing.
        if (key == 1) {
            switch (getItemData(position).userType.toString()) {
                case "1":
                    Navigator.startFriendDetailDoc(this, getItemData(position).userId + "", 0);
                    break;
                case "2":
                    if (getItemData(position).friendType.toString().equals("1")) {
                        Navigator.startDoctor(this, getItemData(position).userId + "");
                    } else {
                        Navigator.startDoctorNo(this, getItemData(position).userId + "", 0);
                    }
                    break;
                case "99":
                    // position is final so this listener can hand it to yaoqing, which needs the
                    // same row's phone number for the SMS option.
                    new AlertDialog.Builder(this).setMessage("Ta还不是依脉用户，邀请Ta加入依脉吧").setPositiveButton(
                            R.string.common_dialog_sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    yaoqing(position);

                                }
                            }).show();
                    break;

            }

        }
        // Key 2 only singles out non-members; every other entry, whatever its type, starts an
        // introduction message with the tapped user's id and targetId.
        if (key == 2) {
            if (getItemData(position).userType.toString().equals("99")) {
                new AlertDialog.Builder(this).setMessage("Ta还不是依脉用户，邀请Ta加入依脉吧").setPositiveButton(
                        R.string.common_dialog_sure, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yaoqing(position);

                            }
                        }).show();
            } else {
                Navigator.startSendIntroMessageActivity(this, getItemData(position).userId + "", targetId + "");
            }
        }

    }

    /**
     * Shows an action sheet with two invitation channels, and positionSwitch is the index in its
     * String array: 0 shares a web page to a WeChat chat, and 1 opens an SMS draft to the phone of
     * the row at position. Both carry an invite link built from the current user's recommend
     * value.
     */
    public void yaoqing(final int position) {
        new AlertView("邀请好友", null, "取消", null, new String[]{"微信好友", "短信"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int positionSwitch) {
                api = WXAPIFactory.createWXAPI(CommonFriendsListActivity.this, Constants.getAppID());
                // 将该app注册到微信
                api.registerApp(Constants.getAppID());
                SendMessageToWX.Req req = new SendMessageToWX.Req();

                // The timestamp suffix makes each request's transaction string different from the
                // one before.
                req.transaction = "text" + System.currentTimeMillis();
                final String inviteUrl = "http://www.app-host.example/recommend/views/invite-nocopy.html?recommend="
                        + AccountManager.getCurrentUser().recommend;
                Paint p = new Paint();
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                // The 300x300 ARGB bitmap starts transparent. In case 0 the logo is drawn into it
                // offset 50 pixels from the top and left, and that bitmap becomes the thumbnail.
                Bitmap newb = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888); // 空的 Bitmap
                Canvas canvasTemp = new Canvas(newb);
                // A positionSwitch outside 0 and 1 matches no case, so nothing is sent.
                switch (positionSwitch) {
                    case 0:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.message = new WXMediaMessage();
                        req.message.title = "依脉";
                        canvasTemp.drawBitmap(bmp, 50, 50, p);
                        req.message.setThumbImage(newb);
                        req.message.description = "看病找熟人，用依脉";
                        WXWebpageObject webpage = new WXWebpageObject(inviteUrl);
                        req.message.mediaObject = webpage;
                        api.sendReq(req);
                        // The logo can be recycled after sending because drawBitmap already copied
                        // its pixels into newb, the image the message holds.
                        bmp.recycle();
                        break;
                    case 1:
                        // The smsto: URI fills in the recipient, and the sms_body extra fills in
                        // the text with the invite link.
                        Uri uri = Uri.parse("smsto:" + getItemData(position).phone);
                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                        it.putExtra("sms_body", "我在用依脉，熟人就诊方便，推荐给你。 " + inviteUrl);
                        startActivity(it);
                        break;
                }
            }

        }).show();
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        // Only the empty state is changed here: a message whose quoted red phrase links to the
        // settings screen.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("还没有共同好友哦，<br>        试试<font color=\"#ff0000\">\"分享通讯录\"</font>，发现更多好友吧~~");
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(emptyMessage.toString()));
                // Offsets 13 and 18 count characters of the text Html.fromHtml produced, not the
                // raw markup. The 9 characters before <br> take 0–8, and the newline takes 9. The
                // spaces after it are dropped, the two characters before the quote take 10–11, and
                // the quote takes 12. So the span covers the 5 quoted characters 13–17, with 18
                // exclusive. Any change to the message means recounting these offsets.
                spannableMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Log.d("", "onTextClick........");
                        Navigator.startSettingsActivity(CommonFriendsListActivity.this);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Paints the span red and underlined on top of the colour the font tag
                        // already gave it.
                        ds.setColor(0xffff0000);
                        ds.setUnderlineText(true);
                    }
                }, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }
}
