/*
 * Draws one Order as a service row. It shows the order number, the patient's name, sex and age,
 * the appointment time and an avatar, and it always hides the relationship icon. Utils turns the
 * raw sex, birthday and time values into display text.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.R;

public class ServiceViewHolder extends EasyViewHolder<Order> {

    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;

    @InjectView(R.id.text_service_username)
    TextView mPaitentNameTextView;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarImage;

    @InjectView(R.id.image_doctor_relationship)
    ImageView mRelationshipImage;

    @InjectView(R.id.text_service_sex)
    TextView mPatientSex;

    @InjectView(R.id.text_service_age)
    TextView mPatientAge;

    @InjectView(R.id.container_imageview_avatar)
    LinearLayout linearLayoutImageView;

    @InjectView(R.id.text_order_created_at)
    TextView mCreateTimeTextView;

    public ServiceViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_service);
        // Views are injected right after super inflates list_item_service.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Order order) {
        // Logs each bind under the "LCB" tag at verbose level.
        Log.v("LCB", "服务请求成功");
        mUserNoTextView.setText(order.orderNumber);
        mPaitentNameTextView.setText("患者姓名：" + order.userName);
        if (mPatientSex == null) {
            mPatientSex.setText("性别：男");
        }
        // order.sex is parsed with Integer.valueOf, so a non-numeric or null value throws instead
        // of showing text.
        mPatientSex.setText("性别：" + Utils.changeSex(Integer.valueOf(order.sex)));
        // Age is worked out from the birthday by Utils.changeAge, not read from the order.
        mPatientAge.setText("年龄：" + Utils.changeAge(order.birthday));
        mCreateTimeTextView.setText("预约时间：" + Utils.changeString(order.outTime));
        // The avatar URI is the fixed image host with photoPath appended directly, so photoPath
        // must begin with its own path separator.
        mAvatarImage.setImageURI(Uri.parse("http://image.medapp.example"+order.photoPath));
        // INVISIBLE hides the icon but keeps its space in the row, unlike GONE.
        mRelationshipImage.setVisibility(View.INVISIBLE);
    }
}
