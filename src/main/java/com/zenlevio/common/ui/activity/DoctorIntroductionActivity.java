/*
 * Shows a doctor's introduction in three text fields and, in type 1 mode, lets the user edit and
 * save it. onCreate reads the mode and the doctor id from the intent and starts the load through
 * showIntroduction. It also wires focus listeners that keep isEdit in step with whether a field is
 * focused. The load callback either fills editable fields and sets introductionLoaded (type 1) or
 * fills read-only fields (type 2). The save item, the up button and the back or menu key all lead
 * into doUpdateIntroduction, which sends the three texts only when isEdit and introductionLoaded
 * are both true, and otherwise closes the screen.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import retrofit.Callback;
import retrofit.RetrofitError;

public class DoctorIntroductionActivity extends BaseActivity {
    @InjectView(R.id.introduction_text)
    TextView introductionText;
    /**
     * Used for both loading and updating the introduction.
     */
    DoctorService mDoctorService;
    /**
     * Holds the id and token that the update request sends.
     */
    User mUser;
    /**
     * Used only to load the record. Saving identifies the record by mUser instead.
     */
    String doctorId;
    int type;   //1-我的介绍  2-医生介绍
    @InjectView(R.id.edit_disease)
    EditText diseaseEditText;
    @InjectView(R.id.edit_profile)
    EditText profileEditText;
    @InjectView(R.id.edit_experience)
    EditText experienceEditText;
    /**
     * True while one of the three fields has focus. It decides whether leaving the screen asks to
     * save.
     */
    boolean isEdit;
    /**
     * True once the type 1 introduction has been loaded into the fields. Saving is offered only
     * when it is true.
     */
    boolean introductionLoaded;
    /**
     * Applied as a length filter to all three fields.
     */
    int maxLength = 140;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_introduction);
        // Keeps the keyboard closed when the screen opens, even if a field gets the initial focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mDoctorService = ServiceUtils.getApiService().doctorService();
        mUser = AccountManager.getCurrentUser();

        // Any value other than 1 or 2 keeps the default title, fills no field after the load, and
        // hides the save item.
        type = Navigator.getExtraType(getIntent());
        if (type == 1) {
            getSupportActionBar().setTitle("我的介绍");
        } else if (type == 2) {
            getSupportActionBar().setTitle("医生介绍");
        }
        doctorId = Navigator.getId(getIntent());
        // The request is asynchronous, and its callback runs later on the main thread, so the
        // listeners and filters below are in place before the fields are filled.
        showIntroduction();

        // One listener is shared by all three fields, so isEdit follows the most recent focus
        // event among them. Focus moving to a view outside the fields sets it back to false.
        View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    isEdit = true;
                } else {
                    isEdit = false;
                }
            }
        };

        diseaseEditText.setOnFocusChangeListener(mFocusChangedListener);
        profileEditText.setOnFocusChangeListener(mFocusChangedListener);
        experienceEditText.setOnFocusChangeListener(mFocusChangedListener);


        // Caps the field at 140 characters, and typed or pasted text beyond that is dropped.
        // TextView also applies filters in setText, so loaded text longer than 140 characters is
        // shortened as well.
        diseaseEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        diseaseEditText.addTextChangedListener(new TextWatcher() {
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

        // Same 140-character cap as the disease field.
        profileEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        profileEditText.addTextChangedListener(new TextWatcher() {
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

        // Same 140-character cap as the other two fields.
        experienceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        experienceEditText.addTextChangedListener(new TextWatcher() {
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

    /**
     * Fetches the record for doctorId and fills the three fields according to type. The progress
     * dialog is dismissed on both success and failure.
     */
    private void showIntroduction() {
        showProgress("加载中...", false);
        mDoctorService.occupationShow(doctorId, new Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                // A response that failed or carries no data leaves the fields empty and
                // introductionLoaded false. Any later attempt to save then just closes the screen.
                if (doctorResponse.isSuccessed() && doctorResponse.mData != null) {
                    if (type == 1) {
                        Log.v("LCB", "type1:" + type);
                        // This is set before the fields are filled, so saving is allowed even when
                        // every value comes back blank.
                        introductionLoaded = true;
                        // A blank value shows an input hint instead of text. A non-blank value is
                        // set, and the cursor moves to its end so editing continues after the
                        // existing text.
                        if (Strings.isBlank(doctorResponse.mData.disease)) {
                            diseaseEditText.setHint("此行可输入内容");
                        } else {
                            diseaseEditText.setText(doctorResponse.mData.disease);
                            diseaseEditText.setSelection(diseaseEditText.getText().length());
                        }
                        if (Strings.isBlank(doctorResponse.mData.profile)) {
                            profileEditText.setHint("此行可输入内容");
                        } else {
                            profileEditText.setText(doctorResponse.mData.profile);
                            profileEditText.setSelection(profileEditText.getText().length());
                        }
                        if (Strings.isBlank(doctorResponse.mData.experience)) {
                            experienceEditText.setHint("此行可输入内容");
                        } else {
                            experienceEditText.setText(doctorResponse.mData.experience);
                            experienceEditText.setSelection(experienceEditText.getText().length());
                        }
                    } else if (type == 2) {
                        Log.v("LCB", "type2:" + type);
                        // Read-only mode: the heading text is hidden and the fields cannot take
                        // focus. As a result isEdit never becomes true, and leaving the screen
                        // never offers to save.
                        introductionText.setVisibility(View.GONE);
                        diseaseEditText.setFocusable(false);
                        profileEditText.setFocusable(false);
                        experienceEditText.setFocusable(false);
                        // Here a blank value shows a no-information hint instead of the input hint
                        // used in type 1.
                        if (Strings.isBlank(doctorResponse.mData.disease)) {
                            diseaseEditText.setHint("暂无信息");
                        } else {
                            diseaseEditText.setText(doctorResponse.mData.disease);
                            diseaseEditText.setSelection(diseaseEditText.getText().length());
                        }
                        if (Strings.isBlank(doctorResponse.mData.profile)) {
                            profileEditText.setHint("暂无信息");
                        } else {
                            profileEditText.setText(doctorResponse.mData.profile);
                            profileEditText.setSelection(profileEditText.getText().length());
                        }
                        if (Strings.isBlank(doctorResponse.mData.experience)) {
                            experienceEditText.setHint("暂无信息");
                        } else {
                            experienceEditText.setText(doctorResponse.mData.experience);
                            experienceEditText.setSelection(experienceEditText.getText().length());
                        }
                    }
                }
                dismissProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                // introductionLoaded stays false on failure, so the screen can only be closed, not
                // saved.
                dismissProgress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        // Returning false for any type other than 1 keeps the menu from being shown at all, on top
        // of hiding the save item.
        boolean result = false;
        MenuItem actionSaving = menu.findItem(R.id.action_save);
        if(type == 1) {
            actionSaving.setVisible(true);
            result = true;
        } else {
            actionSaving.setVisible(false);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Save does not send at once. It goes through the same check and prompt as leaving the
            // screen.
            case R.id.action_save:
                doUpdateIntroduction();
                result = true;
                break;
            default:
                // The up button is routed like save, so leaving through the toolbar also asks to
                // save when a field is focused.
                if (item.getItemId() == android.R.id.home) {
                    doUpdateIntroduction();
                    result = true;
                } else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed here, and returning true stops the default back handling. The
        // screen then closes only through the finish calls below or in doUpdateIntroduction.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // With a field focused, a dialog asks first. Choosing save hands over to
            // doUpdateIntroduction, which asks again if the introduction has loaded and otherwise
            // just closes.
            if(isEdit) {
                new AlertDialog.Builder(DoctorIntroductionActivity.this)
                        .setMessage("是否保存已填写的内容？")
                        .setPositiveButton(R.string.common_dialog_save,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        doUpdateIntroduction();
                                    }
                                })
                        .setNegativeButton(R.string.common_dialog_no_save,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                        .show();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks whether to save only while a field is focused and the type 1 introduction has loaded.
     * Otherwise it closes the screen without sending anything.
     */
    public void doUpdateIntroduction(){
        // For example, type 2 never sets introductionLoaded and a failed load leaves it false, so
        // both cases go straight to finish() even when a field has focus.
        if(isEdit && introductionLoaded) {
            new AlertDialog.Builder(DoctorIntroductionActivity.this)
                    .setMessage("是否保存已填写的内容？")
                    .setPositiveButton(R.string.common_dialog_save,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The texts are read when save is clicked. A field that only
                                    // shows its hint sends an empty string, not the hint.
                                    String disease = diseaseEditText.getText().toString();
                                    String profile = profileEditText.getText().toString();
                                    String experience = experienceEditText.getText().toString();
                                    // The update identifies the record by the current user's id
                                    // and token, not by the doctorId that was loaded.
                                    mDoctorService.occupationUpdate(mUser.userId, mUser.token, disease, profile, experience, new Callback<Entity>() {
                                        @Override
                                        public void success(Entity entity, retrofit.client.Response response) {
                                            // The screen closes only after this confirmation is
                                            // acknowledged.
                                            new AlertDialog.Builder(DoctorIntroductionActivity.this)
                                                    .setMessage("个人介绍修改成功")
                                                    .setPositiveButton(R.string.common_dialog_sure,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    finish();
                                                                }
                                                            })
                                                    .show();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // On failure the screen stays open with the edits
                                            // intact, so saving can be tried again.
                                            Toast.makeText(DoctorIntroductionActivity.this, "个人介绍修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            })
                    .setNegativeButton(R.string.common_dialog_no_save,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Declining discards the edits and closes the screen without
                                    // sending anything.
                                    finish();
                                }
                            })
                    .show();
        } else {
            finish();
        }
    }
}
