/*
 * Holds a RecyclerView row for one contact and shows only the contact's display name. The
 * constructor binds the name view and registers the holder as the row's click listener. bindData
 * stores the contact and writes its name.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Contact;

public class AddFriendContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.text_contact_name)
    protected TextView mContactName;

    private Contact mContact;

    private Activity activity;
    public AddFriendContactViewHolder(final View itemView, final Activity activity) {
        super(itemView);
        this.activity = activity;

        // Injection must happen before bindData, which dereferences mContactName.
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);

    }

    public void bindData(final Contact contact) {
        mContact = contact;
        mContactName.setText(contact.displayName);
    }

    @Override
    public void onClick(View v) {
    }
}
