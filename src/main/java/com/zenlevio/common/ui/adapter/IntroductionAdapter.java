/*
 * Renders introduction requests as list rows and lets the current user accept or ignore each one
 * through the introduction service. For each row, getView works out the user's role by comparing
 * the current account's userId first with receiveId and then with firstMidId. The role decides the
 * wording, which names appear, and which result code each button sends: 3 or 4 for the receiver, 1
 * or 2 for the middleman. A reply with recode 200 adjusts button and icon visibility from
 * introResult, shows a toast and finishes the host, so the context must be an Activity. The row
 * data fields and the holder are adapter-wide and are overwritten on every getView call.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.IntroductionService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.IntroductionMessage;
import com.zenlevio.common.utilities.AccountManager;

import io.rong.app.adapter.BaseAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IntroductionAdapter extends BaseAdapter<IntroductionMessage> {
    Context context;
    /**
     * This and the name, message and applyId fields are scratch copies of the row being built.
     * Each getView call overwrites them, so they reflect only the latest row.
     */
    int introId;
    List<IntroductionMessage> beans;

    String applyName;
    String midFriendName;
    String doctorName;
    String message;
    /**
     * Shared by all rows. visibilityOk and visibilityCancel act on whichever holder getView
     * assigned last, not on the row that was tapped.
     */
    ViewHolder holder;
    /**
     * Reassigned with a fresh service inside each click handler before use.
     */
    IntroductionService mIntroductionService;
    String applyId;

    public IntroductionAdapter(Context context, List<IntroductionMessage> data) {
        super(context, data);
        this.context = context;
        this.beans = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //拿到申请id
        introId = beans.get(position).introId;
        Log.v("LCB", "introId:" + beans.get(position).introId);
        //获取申请者姓名
        applyName = beans.get(position).applyName;
        //获取中间人姓名
        midFriendName = beans.get(position).firstMidName;
        //获取接收者姓名
        doctorName = beans.get(position).receiveName;
        //获取消息体
        message = beans.get(position).message;
        //拿到申请者id
        applyId = beans.get(position).applyId;
        Log.v("LCB", "bean:");

        // A fresh row is inflated on every call and convertView is ignored, so each row gets its
        // own views and listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_introduction, null);
        holder = new ViewHolder();
        holder.applyNameText = (TextView) view.findViewById(R.id.text_apply_name);
        holder.doctorNameText = (TextView) view.findViewById(R.id.text_doctor_name);
        holder.messageText = (TextView) view.findViewById(R.id.text_introduction_message);
        holder.text1 = (TextView) view.findViewById(R.id.text1);
        holder.text2 = (TextView) view.findViewById(R.id.text2);
        holder.btn_ok = (Button) view.findViewById(R.id.btn_isOK);
        holder.btn_cancale = (Button) view.findViewById(R.id.btn_cancel);
        holder.pic_ok = (ImageView) view.findViewById(R.id.ok);
        holder.pic_cancle = (ImageView) view.findViewById(R.id.cancle);
        holder.mButtonLayout = (RelativeLayout) view.findViewById(R.id.container_button_layout);

        // Shows an earlier decision from result: 1 shows the accepted icon, 2 the ignored icon,
        // and any other value leaves the buttons visible.
        if (beans.get(position).result == 1){
            visibilityOk();
        }else if(beans.get(position).result == 2){
            visibilityCancel();
        }
        //判断当前用户是接收者还是中间人
        //当前用户是接收者
        if (beans.get(position).receiveId.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            // For the receiver, the first name slot shows the middleman and the second the
            // applicant, so the row reads "<middleman> wants to introduce <applicant> to you".
            holder.applyNameText.setText(midFriendName);
            holder.doctorNameText.setText(applyName);
            holder.text1.setText("想介绍");
            holder.text2.setText("给你认识");
            //接收者选同意（关系id为3）

            holder.btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntroductionService = ServiceUtils.getApiService().introductionService();

                    Log.v("LCB", "医生同意" + beans.get(position).introId);

                    // Sends result code 3 for this row's introId, with the current user's id and
                    // token. The position is captured as final, so the click reads
                    // beans.get(position) as the list stands at click time.
                    mIntroductionService.handleIntroductionMessagae(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, beans.get(position).introId, 3, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            // Only recode 200 is acted on. Any other code leaves the screen as it
                            // is, with no toast.
                            if (entity.recode.intValue() == 200) {
                                // Under a 200 reply, a null introResult is treated as a request
                                // already handled: the user is warned not to repeat it and the
                                // Activity closes.
                                if(entity.introResult == null){
                                    Toast.makeText(context, "该条信息已经操作过了，请勿重复操作", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }else {
                                    if (entity.introResult.intValue() == 3) {

                                        // When 3 is confirmed, a private information notice goes
                                        // to the applicant's id through the IM client. All four
                                        // send callbacks are empty, so the outcome is not checked.
                                        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beans.get(position).applyId, InformationNotificationMessage.obtain("您与对方已加为好友"), null, null, new RongIMClient.SendImageMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                            }

                                            @Override
                                            public void onSuccess(Message message) {

                                            }

                                            @Override
                                            public void onProgress(Message message, int i) {

                                            }
                                        });
                                        visibilityOk();
                                    }
                                    if (entity.introResult.intValue() == 4) {
                                        visibilityCancel();
                                    }
                                    // notifyDataSetChanged makes the list rebuild its rows from
                                    // the result values in beans, and the Activity closes straight
                                    // after the toast.
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport or HTTP failure only shows a toast, and the buttons stay
                            // available for another try.
                            Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            //接收者选忽略（关系id为4）
            holder.btn_cancale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntroductionService = ServiceUtils.getApiService().introductionService();

                    Log.v("LCB", "医生忽略" + beans.get(position).introId);
                    // Same flow with code 4, except that no notice message is sent to the
                    // applicant on this path.
                    mIntroductionService.handleIntroductionMessagae(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, beans.get(position).introId, 4, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode.intValue() == 200) {
                                if(entity.introResult == null){
                                    Toast.makeText(context, "该条信息已经操作过了，请勿重复操作", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }else {
                                    if (entity.introResult.intValue() == 3) {
                                        visibilityOk();

                                    }
                                    if (entity.introResult.intValue() == 4) {
                                        visibilityCancel();
                                    }
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }
                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

        } else if (beans.get(position).firstMidId.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            //当前用户是中间人
            holder.text1.setText("请你帮忙介绍");
            // For the middleman the names read applicant first, then receiver: "<applicant> asks
            // you to help introduce doctor <receiver>".
            holder.text2.setText("医生");
            holder.applyNameText.setText(applyName);
            holder.doctorNameText.setText(doctorName);

            //第一审核者点击同意
            holder.btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntroductionService = ServiceUtils.getApiService().introductionService();

                    Log.v("LCB", "中间人同意" + beans.get(position).introId);
                    // The middleman's accept sends code 1, and success checks for 1 or 2 in the
                    // reply, unlike the receiver's 3 and 4.
                    mIntroductionService.handleIntroductionMessagae(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, beans.get(position).introId, 1, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode.intValue() == 200) {
                                if(entity.introResult ==null){
                                    Toast.makeText(context, "该条信息已经操作过了，请勿重复操作", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }else {
                                        if (entity.introResult.intValue() == 1) {
                                            visibilityOk();

                                        }
                                        if (entity.introResult.intValue() == 2) {
                                            visibilityCancel();
                                        }
                                        notifyDataSetChanged();
                                        Toast.makeText(context, "操作成功", Toast.LENGTH_LONG).show();
                                        ((Activity)context).finish();
                                    }
                                }
                            }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                        }

                    });

                }
            });

            //点击忽略，关系设置为2
            holder.btn_cancale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntroductionService = ServiceUtils.getApiService().introductionService();

                    Log.v("LCB", "中间人忽略" + beans.get(position).introId);
                    // The middleman's ignore sends code 2 and handles the reply the same way as
                    // the accept path.
                    mIntroductionService.handleIntroductionMessagae(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, beans.get(position).introId, 2, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode.intValue() == 200) {
                                if(entity.introResult == null){
                                    Toast.makeText(context, "该条信息已经操作过了，请勿重复操作", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }else {
                                    if (entity.introResult.intValue() == 1) {
                                        visibilityOk();

                                    }

                                    if (entity.introResult.intValue() == 2) {
                                        visibilityCancel();

                                    }
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_LONG).show();
                                    ((Activity)context).finish();
                                }
                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
        // The message is set for every row, including rows where the user matches neither role.
        holder.messageText.setText(message);
        return view;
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

    /**
     * Same lookup as getItem but typed, so callers need no cast.
     */
    public IntroductionMessage get(int position) {
        return beans.get(position);
    }

    class ViewHolder {
        TextView applyNameText;
        TextView messageText;
        TextView doctorNameText;
        TextView text1;
        TextView text2;
        ImageView pic_ok;
        ImageView pic_cancle;
        Button btn_ok;
        Button btn_cancale;
        RelativeLayout mButtonLayout;

    }

    /**
     * Hides both buttons and reveals the accepted icon on the holder field. Nothing here hides the
     * ignored icon; that works because every row is inflated fresh.
     */
    public void visibilityOk() {
        holder.btn_ok.setVisibility(View.GONE);
        holder.btn_cancale.setVisibility(View.GONE);
        holder.pic_ok.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of visibilityOk that reveals the ignored icon instead.
     */
    public void visibilityCancel() {
        holder.btn_ok.setVisibility(View.GONE);
        holder.btn_cancale.setVisibility(View.GONE);
        holder.pic_cancle.setVisibility(View.VISIBLE);
    }
}
