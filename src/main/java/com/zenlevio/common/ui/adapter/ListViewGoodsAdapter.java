/*
 * Shows goods as rows with image, price, name and store number, and opens the goods detail screen
 * when a row is tapped. Rows are recycled through a holder tag, and each bind attaches a new click
 * listener that captures that row's goods. getPosition separately reports which index is flagged
 * in the public states map, which callers fill using decimal index strings as keys.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;

import java.util.HashMap;
import java.util.List;

public class ListViewGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<Goods> beans;
    public HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    public ListViewGoodsAdapter(Context context, List<Goods> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Goods bean = beans.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            //加载布局
            convertView = inflater.inflate(R.layout.list_item_gift_detail, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.cart_image_view);
            holder.mGoodsNam = (TextView) convertView.findViewById(R.id.cart_text_goods_name);
            holder.mGoodsDistribution = (TextView) convertView.findViewById(R.id.cart_text_goods_detail);
            holder.mGoodsPlace = (TextView) convertView.findViewById(R.id.cart_text_goods_place);
            holder.bankItem = (LinearLayout) convertView.findViewById(R.id.linearLayout_gift_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // goodsImageShow wins over imageId when both are set, and each URL is the goods image
        // endpoint with the id appended. When both are null the image is cleared, so a recycled
        // row does not keep an old picture.
        if (bean.imageId!=null){
            holder.imageView.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + bean.imageId));
        }
        if (bean.goodsImageShow!=null) {
            holder.imageView.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + bean.goodsImageShow));
        } else if (bean.imageId==null) {
            holder.imageView.setImageURI((Uri) null);
        }


        // The price is printed as it comes after a yen sign, with no formatting.
        holder.mGoodsDistribution.setText("¥" + bean.goodsPrice);
        holder.mGoodsNam.setText(bean.goodsName);
        holder.mGoodsPlace.setText(bean.storeNumber);





        // The listener is replaced on every bind, so a recycled view opens its current goods. The
        // call passes 1 as the third argument to Navigator.
        holder.bankItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startGoodDetailActivity(context,bean,1);
                Log.v("LCB", "bean:"+bean.imageIds);
            }
        });
        return convertView;
    }

    /**
     * Checks keys "0" up to states.size()-1 and returns the last index flagged true, or 0 if none
     * is: states {"0":false,"1":true,"2":true} gives 2. Each key in that range must be present,
     * because its Boolean is unboxed.
     */
    public int getPosition(){
        int selectPosition = 0;
        for (int i = 0;i<states.size();++i){

            if(!states.isEmpty()){
                boolean isSelected =  states.get(""+i);
                if (isSelected){
                    selectPosition=i;
                }
            }
        }
        return selectPosition;
    }

    class ViewHolder {
        SimpleDraweeView imageView;
        TextView mGoodsNam;
        TextView mGoodsDistribution;
        TextView mGoodsPlace;
        LinearLayout bankItem;
    }
}
