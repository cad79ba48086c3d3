/*
 * Shows one Special as a list row in the specials layout. The constructor injects the view fields
 * once. bindView then fills in the doctor details, the avatar loaded from a fixed image host plus
 * the photo path, and the hospital level text returned by Utils.changeHospitalLevel. Last, it
 * shows or hides the sold count.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.utilities.Utils;

public class PayForDoctorViewHolder extends EasyViewHolder<Special> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    
    @InjectView(R.id.text_special_soldNumber)
    TextView textDoctorSoldNumber;
    
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    
    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;

    public PayForDoctorViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_specials);
        // Must follow super, which inflates the layout into itemView. Until then the annotated
        // fields stay null.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Special data) {
        mNameTextView.setText(data.docName);
        textDoctorTitle.setText(data.occupationName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmentName);
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-app.example" + data.photoPath));
        textViewTitle.setText(data.title);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(data.hospitalLevel));
        // soldNumber is tested by its string form, so both null and a value printing as 0 hide the
        // count with GONE, which also frees its space in the row. Any other value, for example 12,
        // is shown after the label as 12. Visibility is set in both branches, so a holder bound
        // again keeps no state from an earlier item.
        if (data.soldNumber == null || data.soldNumber.toString().equals("0")) {
            textDoctorSoldNumber.setVisibility(View.GONE);
        } else {
            textDoctorSoldNumber.setVisibility(View.VISIBLE);
            textDoctorSoldNumber.setText("预约数：" + data.soldNumber);
        }
        
    }

}
