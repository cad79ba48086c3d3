/*
 * Displays a Friend in a RecyclerView contact list and routes taps on the row. The constructor
 * injects the views and registers the holder as the row's click listener. bindData stores the
 * friend that onClick later reads, so bindData must run before the first tap. Three fixed user ids
 * open the add-friend, new-friend and phone-contacts screens; other rows open a detail screen
 * chosen by user type.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;
    @InjectView(R.id.text_contact_name)
    protected TextView mContactName;
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    @InjectView(R.id.doc_type)
    ImageView imageViewDocType;

    /**
     * Passed to every Navigator call as the context that starts the next screen.
     */
    private Activity activity;
    private Friend mFriend;

    public ContactViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bindData(final Friend friend) {
        mFriend = friend;
        mContactName.setText(friend.getNickname());
        // Both badges start hidden. Only a userType of 2 can show them, and the authentication
        // badge also needs authentication 1, 2 or 3.
        authenticationImage.setVisibility(View.GONE);
        imageViewDocType.setVisibility(View.GONE);
        if (friend.userType != null && friend.userType.toString().equals("2")) {
            imageViewDocType.setVisibility(View.VISIBLE);
            imageViewDocType.setImageResource(R.drawable.doc_type);
            if (friend.authentication == 2) {
                authenticationImage.setVisibility(View.VISIBLE);
                authenticationImage.setImageResource(R.drawable.v);
            }
            if (friend.authentication == 1) {
                authenticationImage.setVisibility(View.VISIBLE);
                authenticationImage.setImageResource(R.drawable.weirenzheng);
            }
            if (friend.authentication == 3) {
                authenticationImage.setVisibility(View.VISIBLE);
                authenticationImage.setImageResource(R.drawable.renzhengshibai);
            }
        }
        // A positive defaultRes wins over the portrait, so fixed entries can show a local
        // drawable. With 0 or less, the portrait is loaded through ImageDisplayHelper.
        if (friend.defaultRes > 0) {
            mAvatarView.setImageResource(friend.defaultRes);
        } else {
            ImageDisplayHelper.displayImage(mAvatarView, friend.getPortrait());
        }
    }

    @Override
    public void onClick(View v) {
        if ("★002".equals(mFriend.getUserId())) {
            Navigator.startAddFriend(activity);

        } else if ("★001".equals(mFriend.getUserId())) {
            Navigator.startNewFriendList(activity);
        } else if ("★003".equals(mFriend.getUserId())) {
            Navigator.startCellPhoneContactsListActivity(activity);
        } else {
            // userType must be non-null here. Type 1 opens the friend detail with 0 as the third
            // argument, type 2 opens the doctor screen, and any other type only logs.
            if ("1".equals(mFriend.userType.toString())) {
                Navigator.startFriendDetailDoc(activity, mFriend.getUserId(), 0);
            } else if ("2".equals(mFriend.userType.toString())) {
                Navigator.startDoctor(activity, mFriend.getUserId());
            }

            Log.v("LCB", "mFriend.userType:" + mFriend.userType);
        }
    }

    /**
     * Callback shape taking a position and the clicked view; this holder itself handles clicks
     * through onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);

    }

}
