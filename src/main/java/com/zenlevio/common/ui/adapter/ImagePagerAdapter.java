/*
 * Feeds a carousel of URL images, loaded through Universal Image Loader, and turns a tap on an
 * image into navigation chosen by a parallel list of type codes. The image, link, id and type
 * lists are all read with the same index, so they must line up item for item. When setInfiniteLoop
 * turns looping on, getCount reports Integer.MAX_VALUE and getPosition folds each adapter position
 * back into the real list by modulo, so the pager can scroll on without end. Most type codes open
 * a screen at once; two first make a network call and navigate only when it succeeds.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImagePagerAdapter extends BaseAdapter {

    private Context context;
    private List<String> imageUrlList;
    private List<String> linkUrlArray;
    private List<String> typeArray;
    private List<String> idList;
    private boolean isInfiniteLoop;
    /**
     * Image count, captured once in the constructor. It stays 0 when the list is null and is not
     * updated if the list later changes, yet it is the divisor getPosition uses in looping mode.
     */
    private int size;
    /**
     * Written by the friend-check callback for type "1" and holds only the latest answer.
     */
    private boolean isFriend;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ImagePagerAdapter(Context context, List<String> imageUrlList, List<String> linkUrlArray, List<String> idList, List<String> typeArray) {
        this.context = context;
        this.imageUrlList = imageUrlList;
        if (imageUrlList != null) {
            this.size = imageUrlList.size();
        }
        this.linkUrlArray = linkUrlArray;
        this.idList = idList;
        this.typeArray = typeArray;
        isInfiniteLoop = false;

        // The loader is a process-wide singleton. It is initialised here with the library's
        // default configuration so that it is ready before getView calls displayImage.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The same placeholder drawable is shown while loading, for an empty URI and on failure,
        // and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.goods_default)
                .showImageForEmptyUri(R.drawable.goods_default)
                .showImageOnFail(R.drawable.goods_default).cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    /**
     * In looping mode the pager never reaches the end. Otherwise the count comes live from the
     * list, not from the cached size.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageUrlList.size();
    }

    /**
     * Maps an adapter position to the real index in the image list.
     */
    private int getPosition(int position) {
        // With 4 images and looping on, position 9 maps to 9 % 4 = 1, the second image. With
        // looping off the position passes through unchanged.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A new ImageView is built only when no recycled view is given. Its holder is stored as
        // the tag so that later calls can fetch it back.
        if (view == null) {
            holder = new ViewHolder();
            holder.imageView = new ImageView(context);
            view = holder.imageView;
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the image to fill the slot and ignores the aspect ratio.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loads the URL for the real index. The placeholder from options covers the load time and
        // any failure.
        imageLoader.displayImage(imageUrlList.get(getPosition(position)), holder.imageView, options);

        // The listener is set again on every getView call and replaces any earlier one, so a
        // recycled view always routes taps for its current position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeString = typeArray.get(getPosition(position));
                final String idString = idList.get(getPosition(position));
                String linkUrlString = linkUrlArray.get(getPosition(position));
                // A type code that matches no case falls through the switch, and the tap does
                // nothing.
                switch (typeString.toString()) {
                    case "6":
                        Navigator.startVipServiceDetailActivity((Activity) context, idString);
                        break;
                    case "5":
                        GoodService mGoodService = ServiceUtils.getApiService().goodService();
                        // Type "5" fetches the goods detail first. The detail screen opens only on
                        // success, with the response's mData. A failure is ignored without any
                        // message.
                        mGoodService.getGoodsDetail(idString, new Callback<com.zenlevio.common.datasources.Response<Goods>>() {
                            @Override
                            public void success(com.zenlevio.common.datasources.Response<Goods> goodsResponse, Response response) {
                                Goods mGoods = goodsResponse.mData;
                                Navigator.startGoodDetailActivity((Activity) context, mGoods, 1);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });
                        break;
                    case "2":
                        Navigator.startPayForDoctorDetailActivity((Activity) context, idString);

                        break;
                    case "3":
                        Navigator.startAdvertisementActivity((Activity) context, linkUrlString);
                        break;
                    case "1":
                        FriendService friendService = ServiceUtils.getApiService().friendService();
                        // Type "1" asks the server whether the current account's userId and the
                        // tapped id are friends. The answer picks one of two doctor screens, and a
                        // failure does nothing.
                        friendService.isFriend(AccountManager.getCurrentUser().userId.intValue(), idString, new Callback<User>() {
                            @Override
                            public void success(User user, Response response) {
                                isFriend = user.isFriend();
                                if (isFriend) {
                                    Navigator.startDoctor(context, idString);
                                } else {
                                    Navigator.startDoctorNo(context, idString, 1);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                        break;
                    case "7":
                        Navigator.startMActivity((Activity) context);
                        break;
                    case "8":
                        Navigator.startCouponsActivity((Activity) context);
                        break;
                }
            }
        });
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Returns this so the call can be chained after construction. It should be set before the
        // pager first reads getCount, because it changes the count.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position itself, not the image URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
