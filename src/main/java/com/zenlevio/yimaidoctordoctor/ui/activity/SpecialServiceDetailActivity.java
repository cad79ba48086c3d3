/*
 * A screen that shows one service item loaded from DoctorService and lets the doctor edit it,
 * publish it, or take it down or put it back up. onCreate fetches the item by the intent's target
 * id and loadShow fills the read-only widgets. The edit click swaps to the edit container,
 * prefills it through loadShowEdit, and starts tracking type choices and focus. doSpecialPublish
 * validates the edit fields, strips units, and sends the item as JSON. The down_up button's label
 * holds the current state and picks which call to make. The back and menu keys prompt to save
 * while an edit field has focus.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.common.utilities.WheelView;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;

public class SpecialServiceDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by the injector, which assigns them directly, so they must stay
     * non-private.
     */
    @InjectView(R.id.edit_special_title)
    EditText editTextTitle;
    @InjectView(R.id.edit_special_price)
    EditText editTextPrice;
    @InjectView(R.id.edit_special_des)
    EditText editTextDes;
    @InjectView(R.id.edit_text_special_timespan)
    TextView textViewTimeSpanEdit;
    @InjectView(R.id.edit_radio_group_business_service)
    RadioGroup radioGroupBusinessServiceEdit;
    @InjectView(R.id.edit_radio_group_business_show)
    RadioGroup radioGroupBusinessShowEdit;

    /**
     * Read-only widgets shown until the edit action hides linearLayoutDetailSpecial and shows
     * linearLayoutSpecialEdit.
     */
    @InjectView(R.id.linearlayout_detail_special)
    LinearLayout linearLayoutDetailSpecial;
    @InjectView(R.id.linearLayout_special_edit)
    LinearLayout linearLayoutSpecialEdit;
    @InjectView(R.id.text_special_description)
    TextView textViewDescription;
    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    @InjectView(R.id.text_special_timespan)
    TextView textViewTimeSpan;
    @InjectView(R.id.text_special_price)
    TextView textViewPrice;

    @InjectView(R.id.radio_group_business_service)
    RadioGroup radioGroupBusinessService;
    @InjectView(R.id.radio_group_business_show)
    RadioGroup radioGroupBusinessShow;

    /**
     * The checked-change listeners compare checked ids against these buttons to turn a selection
     * into a type code.
     */
    @InjectView(R.id.edit_service_type_one)
    RadioButton radioButtonOneEdit;
    @InjectView(R.id.edit_service_type_two)
    RadioButton radioButtonTwoEdit;
    @InjectView(R.id.edit_service_type_three)
    RadioButton radioButtonThreeEdit;
    @InjectView(R.id.edit_show_type_one)
    RadioButton radioButtonShowOneEdit;
    @InjectView(R.id.edit_show_type_two)
    RadioButton radioButtonShowTwoEdit;
    @InjectView(R.id.edit_show_type_three)
    RadioButton radioButtonShowThreeEdit;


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
    @InjectView(R.id.down_up)
    Button buttonDU;
    @InjectView(R.id.text_special_status)
    TextView textViewStatus;


    /**
     * Set only when the load in onCreate succeeds. The edit prefill reads it, and doSpecialPublish
     * reads special.id as the key of the update.
     */
    Special special;

    /**
     * The target id from the launching intent. It is used for the load and for the down and up
     * calls.
     */
    String id;


    /**
     * Both codes stay null until the user checks a button in edit mode. They are not copied from
     * the loaded item, so publishing asks the user to pick both again.
     */
    String showType;
    String serviceType;

    DoctorService doctorService;

    /**
     * True only while a view carrying the edit focus listener holds focus. The back and menu
     * handlers read it to decide between a save prompt and finishing at once.
     */
    boolean isEdit;

    /**
     * Upper character count for the description, applied as an input filter when edit mode opens.
     */
    int maxLength = 500;


    /**
     * The layout must be set before the loading request because the injector binds to it. The
     * progress indicator stays up until loadShow ends or the load fails. On failure the screen
     * closes, so later code may read special.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_service_detail);
        showProgress("加载中...", false);
        id = Navigator.getExtraTargetId(getIntent());
        doctorService = ServiceUtils.getApiService().doctorService();
        doctorService.doShowBusiness(id, new Callback<Response<Special>>() {
            @Override
            public void success(Response<Special> specialResponse, retrofit.client.Response response) {
                // A response that arrives but reports no success is treated like a network
                // failure: the progress is dismissed, a toast is shown and the screen closes.
                if (specialResponse != null && specialResponse.isSuccessed()) {
                    special = specialResponse.mData;
                    loadShow(special);
                } else {
                    dismissProgress();
                    Toast.makeText(SpecialServiceDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                Toast.makeText(SpecialServiceDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fills the read-only widgets and appends 分钟 and 元 to the time span and price. In each radio
     * group it checks the button for the stored code and disables the others, so the groups only
     * display values. It dismisses the progress started in onCreate.
     */
    public void loadShow(Special special) {
        textViewTitle.setText(special.title);
        textViewTimeSpan.setText(special.timespan + "分钟");
        textViewPrice.setText(special.price + "元");
        textViewDescription.setText(special.description);


        // The service code maps unevenly: "1" checks the second button and "2" checks the first,
        // while "3" checks the third. The edit listener uses the same mapping in reverse. A code
        // outside 1 to 3 leaves the group unchecked.
        switch (special.serviceType) {
            case "1":
                radioButtonTwo.setChecked(true);
                radioButtonOne.setEnabled(false);
                radioButtonThree.setEnabled(false);
                break;
            case "2":
                radioButtonOne.setChecked(true);
                radioButtonTwo.setEnabled(false);
                radioButtonThree.setEnabled(false);
                break;
            case "3":
                radioButtonThree.setChecked(true);
                radioButtonOne.setEnabled(false);
                radioButtonTwo.setEnabled(false);
                break;

        }

        // The show code maps straight across: "1" to the first button, "2" to the second, "3" to
        // the third.
        switch (special.showType) {
            case "1":
                radioButtonShowOne.setChecked(true);
                radioButtonShowTwo.setEnabled(false);
                radioButtonShowThree.setEnabled(false);
                break;
            case "2":
                radioButtonShowTwo.setChecked(true);
                radioButtonShowOne.setEnabled(false);
                radioButtonShowThree.setEnabled(false);
                break;
            case "3":
                radioButtonShowThree.setChecked(true);
                radioButtonShowOne.setEnabled(false);
                radioButtonShowTwo.setEnabled(false);
                break;
        }
        textViewStatus.setText(Utils.getStatus(special.status));
        // Status "2" labels the button 下架 and any other status labels it 发布. The down_up case in
        // OnClick reads this label back to decide between the down and up calls.
        if (special.status.equals("2")) {
            buttonDU.setText("下架");
        } else {
            buttonDU.setText("发布");
        }
        dismissProgress();

    }


    /**
     * A single handler for all four bound ids, dispatched on the clicked view's id.
     */
    @OnClick({R.id.publish, R.id.edit_special, R.id.down_up, R.id.container_time_span})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.container_time_span:
            {

                // Each choice carries the 分钟 suffix, and doSpecialPublish strips every non-digit
                // before sending, so "45分钟" is sent as "45".
                String[] PLANETS = new String[]{"15分钟", "20分钟", "30分钟", "45分钟", "60分钟", "90分钟", "120分钟", "150分钟","180分钟"};
                View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(PLANETS));
                wv.setSeletion(2);
                // Fills the edit field from the wheel's current item before any scrolling, so
                // closing the dialog untouched still leaves a value. onSelected overwrites it as
                // the user scrolls.
                textViewTimeSpanEdit.setText(wv.getSeletedItem().toString());
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        Log.d("LCB", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                        textViewTimeSpanEdit.setText(item.toString());
                    }
                });
                // The OK button has no listener and only closes the dialog, because the choice is
                // already written to the field.
                new AlertDialog.Builder(this)
                        .setView(outerView)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            }
            case R.id.publish://发布
                doSpecialPublish();
                break;
            case R.id.edit_special://编辑
            {
                // Sets isEdit from each focus change. Focus moving between two watched fields
                // fires false then true, so isEdit ends true.
                View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            isEdit = true;
                        } else {
                            isEdit = false;
                        }
                    }
                };
                // Replaces any earlier filters on the description with one length cap, so a
                // repeated edit click does not stack caps.
                editTextDes.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });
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
                radioGroupBusinessShowEdit.setOnFocusChangeListener(mFocusChangedListener);
                editTextTitle.setOnFocusChangeListener(mFocusChangedListener);
                textViewTimeSpanEdit.setOnFocusChangeListener(mFocusChangedListener);
                editTextPrice.setOnFocusChangeListener(mFocusChangedListener);
                editTextDes.setOnFocusChangeListener(mFocusChangedListener);

                radioGroupBusinessShowEdit.setOnFocusChangeListener(mFocusChangedListener);


                // Edit mode only swaps containers. The read-only widgets keep their values and are
                // not shown again from here.
                linearLayoutDetailSpecial.setVisibility(View.GONE);
                linearLayoutSpecialEdit.setVisibility(View.VISIBLE);
                // special is loaded here: the screen closes when the request in onCreate fails.
                loadShowEdit(special);


                // Turns the checked edit button back into a service code with the same uneven
                // mapping loadShow uses: the first button gives "2" and the second gives "1".
                radioGroupBusinessServiceEdit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == radioButtonOneEdit.getId())
                            serviceType = "2";
                        if (checkedId == radioButtonTwoEdit.getId())
                            serviceType = "1";
                        if (checkedId == radioButtonThreeEdit.getId())
                            serviceType = "3";
                    }
                });
                radioGroupBusinessShowEdit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == radioButtonShowOneEdit.getId())
                            showType = "1";
                        if (checkedId == radioButtonShowTwoEdit.getId())
                            showType = "2";
                        if (checkedId == radioButtonShowThreeEdit.getId())
                            showType = "3";
                    }
                });
                break;
            }
            case R.id.down_up://下架
            {
                // Only the label 下架 asks for confirmation before the down call. The label 发布 goes
                // straight to the up call below.
                if (buttonDU.getText().toString().equals("下架")) {
                    new android.app.AlertDialog.Builder(this)
                            .setMessage("是否下架该专题？")
                            .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doSpecialDownUp();
                                }
                            })
                            .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                // On success the up call only shows a toast. The label is not changed and the
                // screen stays open, so a second tap sends up again.
                if (buttonDU.getText().toString().equals("发布")) {
                    doctorService.doBusinessUp(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, id, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, retrofit.client.Response response) {
                            if (entity.isSuccess()) {
                                Toast.makeText(SpecialServiceDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(SpecialServiceDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(SpecialServiceDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                break;
            }
        }
    }


    /**
     * Sends the down request for id with the current user's credentials. The screen closes only
     * when the server reports success. Otherwise its message or a generic failure toast is shown
     * and the user stays on the screen.
     */
    public void doSpecialDownUp() {

        doctorService.doBusinessDown(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, id, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    Toast.makeText(SpecialServiceDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();

                    finish();
                } else {
                    Toast.makeText(SpecialServiceDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SpecialServiceDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the four edit fields and both type codes, requires all six to be non-blank, and shows
     * one message if any is blank. It then sends a Special with status "2" as JSON to the update
     * call, which is keyed by the loaded item's id.
     */
    private void doSpecialPublish() {
        String title = editTextTitle.getText().toString();
        String timeSpanString = textViewTimeSpanEdit.getText().toString();
        String priceString = editTextPrice.getText().toString();
        String description = editTextDes.getText().toString();
        // Any single blank value blocks the whole request. An untouched type group keeps its code
        // null and also ends up here.
        if (Strings.isBlank(timeSpanString) || Strings.isBlank(title) || Strings.isBlank(priceString) || Strings.isBlank(description)|| Strings.isBlank(showType)|| Strings.isBlank(serviceType)) {
            UiUtilities.showMessage(editTextDes, "请填写完整的专题信息");
        }else {


        // keep only the digits of the time span and price
        String regEx="[^0-9]";
        // One pattern serves both fields. A time span of "30分钟" becomes "30", and a price of
        // "12.5元" becomes "125" because the decimal point is removed along with the unit.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(timeSpanString);
        Matcher priceM = p.matcher(priceString);
        Log.v("LCB", " timeSpan.toString():" + m.replaceAll("").trim()+"price :"+priceM.replaceAll("").trim());

        String timeSpan = m.replaceAll("").trim();
        String price = priceM.replaceAll("").trim();
        Gson gson = new Gson();
        Special specialEdit = new Special();
        specialEdit.setTitle(title);
        specialEdit.setUserId(AccountManager.getCurrentUser().userId);
        specialEdit.setPrice(price);
        specialEdit.setDescription(description);
        specialEdit.setTimespan(timeSpan);
        specialEdit.setShowType(showType);
        specialEdit.setServiceType(serviceType);
        // Status "2" is the value loadShow shows with the 下架 label.
        specialEdit.setStatus("2");

        String data = gson.toJson(specialEdit);
        Log.v("LCB", "data" + data);
        // The update is keyed by special.id from the loaded item, not by the intent's id.
        doctorService.doUpdateBusiness(data, special.id, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    Toast.makeText(SpecialServiceDetailActivity.this, "新增专题成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SpecialServiceDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SpecialServiceDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    }

    /**
     * Prefills the edit fields with the same unit suffixes as loadShow, so the time span and price
     * fields start with 分钟 and 元, and doSpecialPublish strips them. Type codes are not prefilled
     * here.
     */
    public void loadShowEdit(Special special) {
        editTextTitle.setText(special.title);
        textViewTimeSpanEdit.setText(special.timespan + "分钟");
        editTextPrice.setText(special.price + "元");
        editTextDes.setText(special.description);

    }


    /**
     * Handles the toolbar home item the same way as the back key. The outer check already requires
     * isEdit, so without an edit focus home is passed to the base class instead of finishing here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home && isEdit) {
            if (isEdit) {
                // Save runs doSpecialPublish, which closes the screen only on success. Failed
                // validation or a failed request leaves the user on the edit form.
                new android.app.AlertDialog.Builder(SpecialServiceDetailActivity.this)
                        .setMessage("信息已修改,是否保存？")
                        .setPositiveButton(R.string.common_dialog_save, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                doSpecialPublish();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_no_save, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    /**
     * Intercepts both the back and menu keys: it prompts to save while isEdit is true and
     * otherwise finishes. In both cases it reports the key as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)

        {
            if (isEdit) {
                new android.app.AlertDialog.Builder(SpecialServiceDetailActivity.this)
                        .setMessage("信息已修改,是否保存？")
                        .setPositiveButton(R.string.common_dialog_save, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                doSpecialPublish();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_no_save, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
