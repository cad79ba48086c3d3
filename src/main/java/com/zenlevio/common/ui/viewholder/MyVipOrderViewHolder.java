/*
 * Shows one VIP Order as a list row. It fills in the title, the price with a yuan suffix, the
 * image, the order number and a status text derived by Utils.changeOrderStatus. The constructor
 * inflates list_item_vip_order and injects the views. It also stores an OrderService and the
 * current user in fields.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

public class MyVipOrderViewHolder extends EasyViewHolder<Order> {

    OrderService mOrderService;
    @InjectView(R.id.text_vip_title) TextView textViewVipTitle;
    @InjectView(R.id.text_number) TextView textViewVipNumber;
    @InjectView(R.id.text_vip_price) TextView textViewVipPrice;
    @InjectView(R.id.text_vip_order_status) TextView textViewVipStatus;
    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatarImage;
    User mUser;

    public MyVipOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_vip_order);

        ButterKnife.inject(this, itemView);

        // Both values are taken once, when the holder is created. A holder reused later keeps the
        // values that were current at that time.
        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
    }
    @Override
    public void bindView(Order data) {

        textViewVipTitle.setText(data.title);
        // price is concatenated as it stands, so 99.5 gives 99.5元.
        textViewVipPrice.setText(data.price + "元");
        // The image URI joins the host prefix and imagePath, unlike the outpatient row, which uses
        // photoPath.
        mAvatarImage.setImageURI(Uri.parse("http://img.example" + data.imagePath));
        textViewVipNumber.setText(data.orderNumber);
        // The raw orderStatus code is shown only after Utils.changeOrderStatus maps it to text.
        textViewVipStatus.setText(Utils.changeOrderStatus(data.orderStatus));

    }
}
