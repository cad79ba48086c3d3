/*
 * Renders a Doctor as a list_item_doctor row: name, hospital, department, title, hospital level,
 * an authentication badge, a relation-degree icon and an avatar. bindView writes every text on
 * each call and resets both images it toggles or swaps. A holder that is bound again therefore
 * shows only the new doctor's data.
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
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.Utils;

public class ConnectionContactsViewHolder extends EasyViewHolder<Doctor> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.degrees)
    ImageView mDegreesImage;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    private static final String SUFFIX_COMMA = ", ";
    private static final String SUFFIX_BREAK = "\n";

    public ConnectionContactsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_doctor);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Doctor data) {
        mNameTextView.setText(data.docName);
        textDoctorHospital.setText(data.hospitalName);
        textDoctorDept.setText(data.departmetName);
        textDoctorTitle.setText(data.occuName);
        // Hidden first so that authentication values other than 1, 2 or 3 leave no badge. The
        // three checks below test exclusive values, so at most one runs: 2 shows v, 1 shows
        // weirenzheng and 3 shows renzhengshibai.
        authenticationImage.setVisibility(View.GONE);
        // The raw hospital level goes through Utils.changeHospitalLevel, and its result is shown
        // as is.
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(data.hospitalLevel));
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
        // Relations 3 and 4 share the same icon. Other values clear the image.
        if (data.relation == 1) {
            mDegreesImage.setImageResource(R.drawable.yidu);
        } else if (data.relation == 2) {
            mDegreesImage.setImageResource(R.drawable.erdu);
        } else if (data.relation == 3) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        }else if (data.relation == 4) {
            mDegreesImage.setImageResource(R.drawable.sandu);
        } else {
            mDegreesImage.setImageDrawable(null);
        }

        // The avatar URL is the fixed image host prefix followed by photoPath, with no separator
        // added between them. So photoPath /a.jpg yields the prefix plus /a.jpg.
        imageviewAvatar.setImageURI(Uri.parse("http://image.example" + data.photoPath));
    }
}
