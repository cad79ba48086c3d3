/*
 * Shows one Doctor as a contacts list row. The constructor inflates the row layout and injects
 * seven views. bindView fills the four text rows, then sets two status images from numeric codes.
 * authentication picks the badge, and relation picks the degree image. The avatar is loaded from a
 * fixed image host with the photo path appended.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Doctor;

public class SeeContactsViewHolder extends EasyViewHolder<Doctor> {
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    
    @InjectView(R.id.text_user_name)
    TextView mUserNameText;
    
    @InjectView(R.id.text_doctor_title)
    TextView mUserTitleText;
    
    @InjectView(R.id.text_doctor_hospital)
    TextView mUserHospitalText;
    
    @InjectView(R.id.text_doctor_dept)
    TextView mUserDeptText;
    
    @InjectView(R.id.degrees)
    ImageView mDegreesImage;
    
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    

    public SeeContactsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_see_contacts);
        // Has to follow super, which provides itemView. Until this runs, every field used in
        // bindView is null.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Doctor data) {
        Log.v("LCB", "data:" + data);
        mUserNameText.setText(data.docName);
        mUserTitleText.setText(data.occuName);
        mUserHospitalText.setText(data.hospitalName);
        mUserDeptText.setText(data.departmetName);
        // The badge is hidden first, so a holder bound again does not keep an earlier item's
        // badge. Each of the three checks below tests a different value, so at most one of them
        // fires. Only authentication values 1, 2 and 3 show a badge, each with its own drawable.
        // Any other value, for example 0, leaves it GONE.
        authenticationImage.setVisibility(View.GONE);
        if (data.authentication == 2) {
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.v);
        }
        if (data.authentication == 1) {
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.weirenzheng);               
        }
        if (data.authentication == 3) {
            authenticationImage.setVisibility(View.VISIBLE);
            authenticationImage.setImageResource(R.drawable.renzhengshibai);                
        }
        // relation must be non-null, since intValue is called on it. The values 3 and 4 share the
        // sandu drawable; other values clear the image.
        if (data.relation.intValue() == 1) {
            mDegreesImage.setImageResource(R.drawable.yidu);
        } else if(data.relation.intValue() == 2) {
            mDegreesImage.setImageResource(R.drawable.erdu);
        } else if(data.relation.intValue() == 3) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else if(data.relation.intValue() == 4) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else {
            mDegreesImage.setImageDrawable(null);
        }
        // A null photoPath is concatenated as the text "null", so a URI is still built and passed
        // to the view.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-app.example" + data.photoPath));      
        
    }

}
