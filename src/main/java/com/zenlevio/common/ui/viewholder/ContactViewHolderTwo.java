/*
 * Shows a Friend with an avatar and name in a pick list and acts on taps. Two fixed user ids open
 * the tags or new-friend screens. Any other row hands the friend back to the hosting activity as
 * its result and closes that activity. bindData must run before a tap, because onClick reads the
 * friend it stores.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.utilities.ImageDisplayHelper;

public class ContactViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;
    @InjectView(R.id.text_contact_name)
    protected TextView mContactName;

    private Activity activity;
    private Friend mFriend;

    public ContactViewHolderTwo(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bindData(final Friend friend) {
        mFriend = friend;
        mContactName.setText(friend.getNickname());
        // A positive defaultRes shows a local drawable; otherwise ImageDisplayHelper loads the
        // portrait.
        if (friend.defaultRes > 0) {
            mAvatarView.setImageResource(friend.defaultRes);
        } else {
            ImageDisplayHelper.displayImage(mAvatarView, friend.getPortrait());
        }
    }

    @Override
    public void onClick(View v) {
        if ("★002".equals(mFriend.getUserId())) {

            Navigator.startTagsActivity(activity);
        } else if ("★001".equals(mFriend.getUserId())) {
            Navigator.startNewFriendList(activity);
        } else {
            // The result carries personName and personId from the friend. setResult comes before
            // finish so the caller receives RESULT_OK with these extras.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("personName", mFriend.getNickname());
            bundle.putString("personId", mFriend.getUserId());
            Log.v("LCB", "personNAme:" + mFriend.getNickname());
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

    }

}
