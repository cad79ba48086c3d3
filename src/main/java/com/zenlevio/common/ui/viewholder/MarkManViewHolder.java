/*
 * Shows one Goods image in a grid cell whose size comes from the screen width. The constructor
 * inflates the row layout, lets ButterKnife fill image_mark_man, then overwrites that view's
 * layout width and height. bindView only swaps the image URI, so the size set once per holder
 * carries over to every recycled binding.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;

public class MarkManViewHolder extends EasyViewHolder<Goods> {

    @InjectView(R.id.image_mark_main)
    SimpleDraweeView image_mark_man;

    public MarkManViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_mark_main);
        ButterKnife.inject(this, itemView);

        int width;
        ViewGroup.LayoutParams para = image_mark_man.getLayoutParams();
        WindowManager w=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // two columns with margins, image ratio 3:4
        width=(w.getDefaultDisplay().getWidth()-36)/2;
        Log.d("APP", "layout height0: " + para.height);
        Log.d("APP", "layout width0: " + para.width);
        para.width=width;
        // Multiplying before dividing keeps integer precision: a 1080 px display gives width (1080
        // - 36) / 2 = 522 and height 522 * 4 / 3 = 696.
        para.height=width*4/3;
        image_mark_man.setLayoutParams(para);
        Log.d("APP", "layout height0: " + para.height);
        Log.d("APP", "layout width0: " + para.width);
    }

    @Override
    public void bindView(Goods goods) {

        Log.v("APP", "goodImage:" + goods.goodsImageShow);
        // The URI is the fixed image endpoint prefix with goods.image appended; setImageURI hands
        // it to the drawee to fetch and show.
        image_mark_man.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + goods.image));
    }
}
