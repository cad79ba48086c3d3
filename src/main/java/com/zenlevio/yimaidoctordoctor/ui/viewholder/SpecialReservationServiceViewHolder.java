/*
 * Shows one Order as a row of the special reservation list. The constructor inflates
 * list_item_special_reservation_service through EasyViewHolder and then injects the annotated
 * fields from itemView, which must happen before bindView reads them. bindView copies the order's
 * name, sex, age, friend flag, status, time, address, number, title and avatar into those views.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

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
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.R;

public class SpecialReservationServiceViewHolder extends EasyViewHolder<Order> {

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    @InjectView(R.id.text_special_order_startTime)
    TextView textViewSpecialOrderStartTime;

    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    @InjectView(R.id.text_special_order_address)
    TextView textViewSpecialOrderAddress;
    @InjectView(R.id.text_special_order_number)
    TextView textViewOrderNumber;
    @InjectView(R.id.relationship_image_view)
    ImageView imageViewRelationship;
    @InjectView(R.id.text_special_order_status)
    TextView textViewOrderStatus;

    public SpecialReservationServiceViewHolder(Context context,ViewGroup parent) {
        super(context,parent,R.layout.list_item_special_reservation_service);
        // itemView is read here, so injection has to come after the super call.
        ButterKnife.inject(this,itemView);

    }

    @Override
    public void bindView(Order data) {
        mNameTextView.setText(data.userName);
        // Hidden first so that an isFriend value other than 0 or 1 leaves the badge hidden, rather
        // than keeping what an earlier bind on this holder set.
        imageViewRelationship.setVisibility(View.GONE);
        textDoctorSex.setText(Utils.changeSex(Integer.valueOf(data.sex)));
        // 0 shows the nofriend drawable and 1 shows the yesfriend one; both make the badge
        // visible.
        if (data.isFriend==0) {
            imageViewRelationship.setVisibility(View.VISIBLE);
            imageViewRelationship.setImageResource(R.drawable.nofriend);
        }else if (data.isFriend==1){
            imageViewRelationship.setVisibility(View.VISIBLE);
            imageViewRelationship.setImageResource(R.drawable.yesfriend);
        }
        textViewOrderStatus.setText(Utils.changeOrderStatus(data.orderStatus));
        textDoctorAge.setText(Utils.changeAge(data.birthday)+"岁");
        // A blank serviceTime is replaced by the placeholder 待定 after the time label, so an empty
        // value gives 预约时间：待定.
        textViewSpecialOrderStartTime.setText("预约时间："+(Strings.isBlank(data.serviceTime)?"待定":data.serviceTime));

        // photoPath is appended to a fixed image host prefix with no separator added between them.
        imageviewAvatar.setImageURI(Uri.parse("http://images.clinic.example"+data.photoPath));
        textViewTitle.setText(data.title);

        // The address follows the same blank rule as the time, falling back to 待定.
        textViewSpecialOrderAddress.setText("预约地点："+(Strings.isBlank(data.address)?"待定":data.address));
        textViewOrderNumber.setText("订单编号："+data.orderNumber);




    }
}
