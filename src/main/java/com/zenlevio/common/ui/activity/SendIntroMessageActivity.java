/*
 * Lets the signed-in user write a short introduction message and send it for a doctor. onCreate
 * reads two ids from the intent, plus the user id and token from the current account. It caps the
 * input at maxLength characters and keeps a remaining-count label updated as the user types. The
 * send button posts the text with those values. Success shows a toast and closes the screen, while
 * failure shows a toast and leaves the text in place for another try.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.IntroductionService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.IntroductionMessage;
import com.zenlevio.common.utilities.AccountManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 发送医生介绍消息界面
 */
public class SendIntroMessageActivity extends BaseActivity {

    @InjectView(R.id.edit_introduction_message)
    AppCompatEditText editMessageText;

    @InjectView(R.id.text_edit_max_length)
    TextView mMAxLength;
    IntroductionService mIntroductionService;
    UserService mUserService;
    IntroductionMessage mIntro = null;
    int applyId;
    int middleFId;
    String introId;
    String message;
    String token;
    int middleNum;
    int docId;

    int introType;
    int maxLength = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_intro_message);
        mIntroductionService = ServiceUtils.getApiService().introductionService();
        mUserService = ServiceUtils.getApiService().userService();
        applyId = AccountManager.getCurrentUser().userId;
        // Both intent ids are parsed as ints, so a missing or non-numeric id throws
        // NumberFormatException during onCreate.
        middleFId = Integer.parseInt(Navigator.getId(getIntent()));
        docId = Integer.parseInt(Navigator.getTargetId(getIntent()));
        token = AccountManager.getCurrentUser().token;
        // middleNum and introType are fixed at 1 for every message sent from this screen.
        middleNum = 1;
        introType = 1;


        // The length filter cuts input at maxLength, so the remaining count shown below never goes
        // under zero.
        editMessageText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        //为EditText添加监听每输入一个字就更新TextView里面的数字
        editMessageText.addTextChangedListener(new TextWatcher() {

            /* s 表示 输入之前EditText中的文字     start 代表EditText控件中光标的位置
             * count 输入之前光标选中的文字的个数    after EditText中即将要输入的文字的个数*/
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /* s 代表EditText控件中 的内容      start 代表发生变化的起始位置
             * before 被替换的旧文字个数         count 新输入的文字个数*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with 12 characters typed, 50 - 12 gives "38/50". The "/50" part is a
                // literal, so it does not follow changes to maxLength.
                mMAxLength.setText((maxLength - (s.toString().length())) + "/50");
            }

            /* s 代表EditText控件中的内容*/
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({android.R.id.button1})//发送介绍消息
    public void onClick(View v) {
        // The text is read at the moment of the tap and sent as it is, empty or not, since nothing
        // checks it first.
        message = editMessageText.getText().toString();

        mIntroductionService.sendIntroductionMessage(applyId, middleNum, middleFId
                , 0, docId, introType, message, token, new Callback<IntroductionMessage>() {
            @Override
            public void success(IntroductionMessage intro, Response response) {
                mIntro = intro;
                Toast.makeText(SendIntroMessageActivity.this, getString(R.string.send_introduction_information_feedback), Toast.LENGTH_LONG).show();
                // The screen closes only on success, so after a failure the typed text stays in
                // the box for a retry.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SendIntroMessageActivity.this, "介绍消息发送失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }
}
