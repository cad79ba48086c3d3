/*
 * Shows one User as a row with an avatar, a name and two badge icons. EasyViewHolder inflates
 * list_item_common_friend, and ButterKnife wires its views in the constructor. bindView first
 * hides all three images. It then picks what to show from the user type and, separately, from the
 * friend type, so each bind starts from the same state.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.Strings;

public class CommonFriendsViewHolder extends EasyViewHolder<User> {
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_user_name)
    TextView mUserNameText;
    @InjectView(R.id.doc_type)
    ImageView mDocTypeImage;
    @InjectView(R.id.friend_type)
    ImageView mFriendTypeImage;
    private static final String SUFFIX_COMMA = ", ";
    private static final String SUFFIX_BREAK = "\n";

    public CommonFriendsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_common_friend);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(User data) {
        // Hiding everything first means a user type or friend type that matches no branch below
        // leaves its images hidden, rather than still showing those of an earlier bind.
        imageviewAvatar.setVisibility(View.GONE);
        mDocTypeImage.setVisibility(View.GONE);
        mFriendTypeImage.setVisibility(View.GONE);
        mUserNameText.setText(data.userName);
        // userType and friendType are compared through toString, so both must be non-null. Type 2
        // shows the photo, loaded from the fixed image host prefix plus photoPath, and the
        // doc_type badge. Type 99 shows the contacts_friend drawable. Type 1 shows the photo with
        // no badge.
        if (data.userType.toString().equals("2")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            mDocTypeImage.setVisibility(View.VISIBLE);
            mUserNameText.setText(data.userName);
            imageviewAvatar.setImageURI(Uri.parse("http://image.example" + data.photoPath));
            mDocTypeImage.setImageResource(R.drawable.doc_type);
        } else if (data.userType.toString().equals("99")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            imageviewAvatar.setImageResource(R.drawable.contacts_friend);
            mDocTypeImage.setVisibility(View.GONE);
            // For a blank name the text is the fixed prefix followed by the phone. Otherwise it is
            // the name, a space and the phone, so name A with phone 123 shows "A 123".
            if (Strings.isBlank(data.userName)) {
                mUserNameText.setText("手机好友" + data.phone);
            } else {
                mUserNameText.setText(data.userName + " " + data.phone);
            }
        } else if (data.userType.toString().equals("1")) {
            imageviewAvatar.setVisibility(View.VISIBLE);
            imageviewAvatar.setImageURI(Uri.parse("http://image.example" + data.photoPath));
            mUserNameText.setText(data.userName);
            mDocTypeImage.setVisibility(View.GONE);
        }
        // Friend types 2 and 99 share the shouji icon, while type 1 uses yimai.
        if (data.friendType.toString().equals("1")) {
            mFriendTypeImage.setVisibility(View.VISIBLE);
            mFriendTypeImage.setImageResource(R.drawable.yimai);
        } else if (data.friendType.toString().equals("2")) {
            mFriendTypeImage.setVisibility(View.VISIBLE);
            mFriendTypeImage.setImageResource(R.drawable.shouji);
        } else if (data.friendType.toString().equals("99")) {
            mFriendTypeImage.setVisibility(View.VISIBLE);
            mFriendTypeImage.setImageResource(R.drawable.shouji);
        }
    }
}
