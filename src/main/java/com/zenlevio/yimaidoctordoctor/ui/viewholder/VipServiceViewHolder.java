/*
 * Shows one Order as a row of the VIP service list. The constructor inflates list_item_vip_service
 * through EasyViewHolder and injects the annotated views from itemView. It also fetches an
 * OrderService from ServiceUtils and the current user from AccountManager. bindView then fills the
 * views from the order's title, user name, avatar path, sex, birthday, service time, number and
 * status.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.R;

public class VipServiceViewHolder extends EasyViewHolder<Order> {
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    @InjectView(R.id.text_vip_order_time)
    TextView textViewVipServiceTime;
    @InjectView(R.id.text_vip_title)
    TextView textViewVipTitle;
    @InjectView(R.id.text_number)
    TextView textViewVipNumber;
    @InjectView(R.id.text_vip_order_status)
    TextView textViewVipStatus;

    OrderService mOrderService;
    User mUser;

    public VipServiceViewHolder(Context context,ViewGroup parent) {
        super(context,parent,R.layout.list_item_vip_service);
        // itemView is read here, so this must run after super, and bindView depends on these
        // fields being set.
        ButterKnife.inject(this,itemView);
        mOrderService= ServiceUtils.getApiService().orderService();
        mUser= AccountManager.getCurrentUser();

    }

    @Override
    public void bindView(Order data) {

        textViewVipTitle.setText(data.title);

        mNameTextView.setText(data.userName);
        imageviewAvatar.setImageURI(Uri.parse("http://images.clinic.example"+data.photoPath));
        // Sex is passed through Integer.valueOf before Utils.changeSex, and the age is shown as
        // the changeAge result followed by 岁.
        textDoctorSex.setText(Utils.changeSex(Integer.valueOf(data.sex)));
        textDoctorAge.setText(Utils.changeAge(data.birthday)+"岁");
        // Unlike the special reservation row, serviceTime is added after the label with no blank
        // check.
        textViewVipServiceTime.setText("预约时间："+data.serviceTime);
        // The order number is shown on its own, without a label.
        textViewVipNumber.setText(data.orderNumber);
        textViewVipStatus.setText(Utils.changeOrderStatus(data.orderStatus));


    }
}
