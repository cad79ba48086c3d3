/*
 * Holds one User row inflated from list_item_user. The constructor injects the avatar, name and
 * number views from itemView.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.User;

public class UserViewHolder extends EasyViewHolder<User>{

    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;
    @InjectView(R.id.text_user_name)
    protected TextView mUserName;
    @InjectView(R.id.text_user_no)
    protected TextView mUserNo;

    public UserViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_user);
        // The verbose log calls under tag LCB come before and after injection. A log that shows
        // only the first message means inject threw on a missing or wrongly typed view.
        Log.v("LCB","555555");
        ButterKnife.inject(this,itemView);
        Log.v("LCB","6666666");
    }

    @Override
    public void bindView(User data) {
        Log.v("LCB","7777777");
    }
}
