/*
 * Renders one VIP item as a list row. The base holder supplies mRootView, and the constructor
 * injects four views from it. refreshView loads the item's image and writes its title, price and
 * content.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.VIP;

public class VIPRecommendationViewHolder extends MyBaseHolder<VIP> {

    @InjectView(R.id.text_vip_title)
    TextView   textVipTitle;
    @InjectView(R.id.text_vip_price)
    TextView   textVipPrice;
    @InjectView(R.id.text_vip_content)
    TextView   textVipContent;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    public VIPRecommendationViewHolder(Context context) {
        super(context);
        ButterKnife.inject(this,mRootView);
    }

    @Override
    public View initView(Context context) {
        return View.inflate(context, R.layout.list_item_vips,null);
    }

    @Override
    public void refreshView(VIP data) {
        // The image URI is the fixed host prefix with imagePath joined on directly and no
        // separator added, so imagePath must carry its own leading slash.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example"+data.imagePath));
        textVipTitle.setText(data.title);
        textVipPrice.setText(data.price);
        textVipContent.setText(data.content);
    }
}
