/*
 * Draws BusinessCardMessage items in a chat and handles taps on them. newView inflates the card
 * layout and caches its child views in a ViewHolder stored as the view's tag. bindView reads that
 * tag back and fills it from the message, choosing the bubble side by message direction and
 * falling back to a default avatar when the card has no image path. onItemClick asks the friend
 * service whether the current user and the card's user are friends, and only then opens a doctor
 * page or a friend detail page. The ProviderTag registers this provider for BusinessCardMessage
 * with portrait and progress shown.
 */
package com.zenlevio.common.ui.RongProvider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 功能：   名片功能
 */

@ProviderTag(messageContent = BusinessCardMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class BusinessCardMessageProvider extends IContainerItemProvider.MessageProvider<BusinessCardMessage> {
    /**
     * Rewritten on each bindView with a sentence that depends on message direction. Because the
     * field is shared by all rows, it holds the text for the last row bound.
     */
    private String spannableString;
    /**
     * Set from the server's answer in onItemClick and shared across taps; it decides which doctor
     * screen opens.
     */
    private boolean isFriend;

    /**
     * Caches the card's name, hospital, title and avatar views plus the bubble container, so
     * bindView avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView name;
        TextView hospital;
        TextView title;
        ImageView imageAvatar;
        View view;

    }

    /**
     * Shared loader instance, used by bindView to fetch avatar images.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.de_customize_message_red_packet, null);
        ViewHolder ht = new ViewHolder();
        ht.name = (TextView) view.findViewById(R.id.textView1);
        ht.hospital = (TextView) view.findViewById(R.id.textView2);
        ht.title = (TextView) view.findViewById(R.id.textView3);
        ht.imageAvatar = (ImageView) view.findViewById(R.id.imageView1);
        ht.view = view.findViewById(R.id.rc_layout);
        // Initialises the loader with the default configuration before any displayImage call in
        // bindView runs.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        // The tag is how bindView gets this holder back, so bindView only works on views made
        // here.
        view.setTag(ht);
        return view;
    }

    @Override
    public void bindView(View v, int position, final BusinessCardMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Sent cards get the right-hand bubble and received cards the left-hand one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {   //消息方向，自己发送的
            holder.view.setBackgroundResource(R.drawable.de_ic_bubble_right);
            spannableString = "你推荐了" + content.getName() + "给好友";
        } else {
            holder.view.setBackgroundResource(R.drawable.de_ic_bubble_left);
            spannableString = "你的好友推荐了" + content.getName() + "给你";
        }
        // A blank name shows the placeholder "无" instead of an empty label.
        if (Strings.isBlank(content.getName())) {
            holder.name.setText("无");
        } else {
            holder.name.setText(content.getName());
        }
        // A blank path gets a fixed default avatar. Otherwise the image host is prefixed directly
        // to the path, so a path must start with a slash: "/images/photo/a.png" yields host +
        // "/images/photo/a.png".
        if (Strings.isBlank(content.getImagePath())) {//后台传过来的imagPath有可能为空
            imageLoader.displayImage(String.valueOf(Uri.parse(
                    "http://image.medical.example/images/photo/9303b53ad27246c1b2718f8b877c81f5.png")), holder.imageAvatar);

        } else {
            imageLoader.displayImage(String.valueOf(Uri.parse(
                    "http://image.medical.example" + content.getImagePath())), holder.imageAvatar);

        }
        // Hospital and title are shown as received, with no blank fallback as the name has.
        holder.hospital.setText(content.getHospital());
        holder.title.setText(content.getTitle());
    }

    @Override
    public Spannable getContentSummary(BusinessCardMessage data) {
        // Text shown for this message in conversation-list previews, whatever the card holds.
        return new SpannableString("名片");
    }

    @Override
    public void onItemClick(final View view, int i, final BusinessCardMessage content, UIMessage message) {
        // Navigation waits for the isFriend lookup, keyed by the current user id and the card's
        // user id.
        FriendService mFriendService = ServiceUtils.getApiService().friendService();
        mFriendService.isFriend(
                AccountManager.getCurrentUser().userId,
                content.getUserId(),
                new Callback<com.zenlevio.common.models.entities.User>() {
                    @Override
                    public void success(com.zenlevio.common.models.entities.User entity, Response response) {
                        isFriend = entity.isFriend();//true:互为好友  false：不是好友
                        // A card with no userType shows "此名片失效" and opens nothing.
                        if (content == null || Strings.isBlank(content.getUserType())) {
                            UiUtilities.showMessage(view, "此名片失效");
                        } else {
                            // userType "2" opens a doctor page, startDoctor for friends or
                            // startDoctorNo for non-friends; any other non-blank type opens the
                            // friend detail page.
                            if (content.getUserType().equals("2")) {
                                if (isFriend) {
                                    Navigator.startDoctor(view.getContext(), content.getUserId());
                                } else {
                                    Navigator.startDoctorNo(view.getContext(), content.getUserId(), 1);
                                }
                            } else {
                                Navigator.startFriendDetailDoc(view.getContext(), content.getUserId(), 1);
                            }
                        }

                    }

                    // On a network failure the tap has no visible effect.
                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                }
        );


    }

    /**
     * Long presses on a card do nothing.
     */
    @Override
    public void onItemLongClick(View view, int i, BusinessCardMessage data, UIMessage message) {

    }
}
