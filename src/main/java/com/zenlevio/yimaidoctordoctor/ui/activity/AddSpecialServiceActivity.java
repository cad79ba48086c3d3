/*
 * Collects a new special service from a form and submits it. Two radio listeners turn the checked
 * buttons into code strings held in serviceType and showType. The duration comes from a wheel
 * dialog that writes into textViewTimeSpan, and both publish buttons run doPublish with different
 * status codes. doPublish reads every field and refuses to send if any is blank. It then reduces
 * the duration to its digits, serializes a Special to JSON and posts it through doctorService,
 * showing a toast with the outcome and closing the screen on success.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.WheelView;
import com.zenlevio.yimaidoctordoctor.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddSpecialServiceActivity extends BaseActivity {

    @InjectView(R.id.edit_special_title)
    EditText editTextTitle;

    @InjectView(R.id.text_special_timespan)
    TextView textViewTimeSpan;

    @InjectView(R.id.edit_special_price)
    EditText editTextPrice;

    @InjectView(R.id.edit_special_des)
    EditText editTextDes;


    @InjectView(R.id.radio_group_business_service)
    RadioGroup radioGroupBusinessService;

    @InjectView(R.id.radio_group_business_show)
    RadioGroup radioGroupBusinessShow;

    @InjectView(R.id.service_type_one)
    RadioButton radioButtonOne;

    @InjectView(R.id.service_type_two)
    RadioButton radioButtonTwo;

    @InjectView(R.id.service_type_three)
    RadioButton radioButtonThree;

    @InjectView(R.id.show_type_one)
    RadioButton radioButtonShowOne;

    @InjectView(R.id.show_type_two)
    RadioButton radioButtonShowTwo;

    @InjectView(R.id.show_type_three)
    RadioButton radioButtonShowThree;

    /**
     * Stays null until a service-type button is checked; doPublish blocks submission while it is
     * blank.
     */
    String serviceType;

    String showType;


    /**
     * Character cap that onCreate applies to the description through an InputFilter.
     */
    int maxLength = 500;

    /**
     * Duration labels offered by the wheel. Each is a number followed by a unit suffix, and
     * doPublish strips everything but the digits before sending.
     */
    private static final String[] PLANETS = new String[]{"15分钟", "20分钟", "30分钟", "45分钟", "60分钟", "90分钟", "120分钟", "150分钟", "180分钟"};

    DoctorService doctorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special_service);
        doctorService = ServiceUtils.getApiService().doctorService();

        radioGroupBusinessService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // The codes do not follow button order: the first button gives "2", the second "1"
                // and the third "3". The ifs are independent, but at most one can match the
                // checked id.
                if (checkId == radioButtonOne.getId()) {
                    serviceType = "2";
                }
                if (checkId == radioButtonTwo.getId()) {
                    serviceType = "1";
                }
                if (checkId == radioButtonThree.getId()) {
                    serviceType = "3";
                }

            }
        });

        radioGroupBusinessShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Unlike the service group, the show codes follow button order, from "1" to "3".
                if (checkId == radioButtonShowOne.getId()) {
                    showType = "1";
                }
                if (checkId == radioButtonShowTwo.getId()) {
                    showType = "2";
                }
                if (checkId == radioButtonShowThree.getId()) {
                    showType = "3";
                }

            }
        });


        // The filter cuts off typed or pasted text beyond 500 characters, so the submitted
        // description never exceeds that length.
        editTextDes.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editTextDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.publish, R.id.container_time_span, R.id.publish_later})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.container_time_span:

                // Inflated without a parent because the view becomes the dialog's content.
                View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(PLANETS));
                wv.setSeletion(2);
                // Fills the label as soon as the dialog opens, using the item the wheel reports
                // after setSeletion(2), so a duration is set even if the user never scrolls.
                textViewTimeSpan.setText(wv.getSeletedItem().toString());
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        Log.d("LCB", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                        textViewTimeSpan.setText(item);
                    }
                });
                // The OK button has no listener and only dismisses the dialog; onSelected has
                // already updated the label on each wheel change.
                new AlertDialog.Builder(this)
                        .setView(outerView)
                        .setPositiveButton("OK", null)
                        .show();

                break;
            case R.id.publish:
                // Publishing now sends status "2" and publishing later sends "1"; the message
                // argument is the toast shown on success.
                doPublish("2", "新增专题成功");
                break;
            case R.id.publish_later:
                doPublish("1","操作成功");
                break;

        }

    }


    private void doPublish(final String status, final String message) {
        String title = editTextTitle.getText().toString();
        String timeSpanString = textViewTimeSpan.getText().toString();
        String price = editTextPrice.getText().toString();
        String description = editTextDes.getText().toString();
        // Any blank text field or unchecked type group shows a prompt anchored to the description
        // field and returns before any request is made.
        if (Strings.isBlank(timeSpanString) || Strings.isBlank(title) || Strings.isBlank(price) || Strings.isBlank(description) || (Strings.isBlank(showType)) || Strings.isBlank(serviceType)) {
            UiUtilities.showMessage(editTextDes, "请填写完整的专题信息");
            return;
        }


        // keep only the digits of the selected duration
        String regEx = "[^0-9]";
        // Removes every non-digit, so "120分钟" becomes "120"; the result is the timespan that gets
        // sent.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(timeSpanString);
        Log.v("LCB", " timeSpan.toString():" + m.replaceAll("").trim());
        String timeSpan = m.replaceAll("").trim();


        Gson gson = new Gson();
        Special special = new Special();
        special.setTitle(title);
        special.setUserId(AccountManager.getCurrentUser().userId);
        special.setPrice(price);
        special.setDescription(description);
        special.setTimespan(timeSpan);
        special.setShowType(showType);
        special.setServiceType(serviceType);

        special.setStatus(status);

        // The whole Special goes to doUpdateBusiness as one JSON string parameter.
        String data = gson.toJson(special);
        doctorService.doUpdateBusiness(data, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                // A reply that arrives but reports failure shows the server's message and keeps
                // the form open, so the user can correct it and resubmit.
                if (entity.isSuccess()) {
                    Toast.makeText(AddSpecialServiceActivity.this, message, Toast.LENGTH_SHORT).show();
                    AddSpecialServiceActivity.this.finish();
                } else {
                    Toast.makeText(AddSpecialServiceActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP errors arrive here; the form stays filled so the user can
                // retry.
                Toast.makeText(AddSpecialServiceActivity.this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
