/*
 * Adds a "consultation ended" button to the chat input's extension panel. A click sends the
 * current user's id to the doctor service's doConsu call. When that call answers with recode 200,
 * the button shows a toast and posts an information notification into the conversation that is
 * open at that moment. No other result changes the chat.
 */
package com.zenlevio.common.ui.RongProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.Hashtable;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 自定义拓展功能--> 咨询结束
 */
public class AdvisoryEndProvider extends InputProvider.ExtendProvider {


    /**
     * Holds the RongContext passed to the constructor so the asynchronous callback in
     * onPluginClick has a Context for its toast.
     */
    Context mContext;
    private Map<String, String> mapName = new Hashtable<String, String>();


    public AdvisoryEndProvider(RongContext context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Icon shown for this plugin in the extension panel, loaded from the app's resources.
     */
    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.send_mind);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        // Label shown under the plugin icon.
        return "咨询结束";
    }

    @Override
    public void onPluginClick(View view) {

        // The service is looked up on every click rather than cached in a field.
        final DoctorService mDoctorService = ServiceUtils.getApiService().doctorService();

        Log.v("LCB","userId" + AccountManager.getCurrentUser().userId);

        // Only the current user's id is sent; the conversation target is not part of the request.
        // The result arrives later in the Callback below.
        mDoctorService.doConsu(
                AccountManager.getCurrentUser().userId,
                new Callback<Entity>() {

                    @Override
                    public void success(Entity entity, Response response) {

                        // Only recode 200 triggers the toast and the notification; any other code,
                        // like the empty failure branch, leaves the chat unchanged.
                        if (entity.recode == 200) {
                            Toast.makeText(mContext,"操作已经成功",Toast.LENGTH_LONG).show();
                            // getCurrentConversation() is read when the server answers, so the
                            // notice goes to whichever conversation is current then. Push content
                            // and push data are null, and every send callback is empty, so the
                            // send result is not reported.
                            RongIM.getInstance().getRongIMClient().sendMessage(getCurrentConversation().getConversationType(), getCurrentConversation().getTargetId(), InformationNotificationMessage.obtain("咨询服务已结束，好友很辛苦哦，去答谢TA吧～"), null, null, new RongIMClient.SendImageMessageCallback() {

                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode code) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }
                            });

                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                });
    }


}
