/*
 * Lets a doctor search for doctors by city, hospital, department and keyword, and links to other
 * sections of the app. The four choices live on the shared App object rather than in the fragment,
 * and onClick starts the screens that pick them. onResume reads them back into the labels, falling
 * back to placeholder texts, and asks the gift service for a count shown as a badge on the gifts
 * label. The search button turns the current App choices into a SearchData and starts the doctor
 * list, unless all four are empty.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.R;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LookingForDoctorFragment extends BaseFragment {

    @InjectView(R.id.text_city)
    TextView mCityTextView;
    @InjectView(R.id.text_hospital)
    TextView mHospitalTextView;
    @InjectView(R.id.text_dept)
    TextView mDeptTextView;
    @InjectView(R.id.text_keywords)
    TextView mKeywordsTextView;
    @InjectView(R.id.look_doctor_gifts_number)
    TextView mGiftsTextView;

    @InjectView(R.id.cancel_key)
    ImageView cancelKeyImageView;
    /**
     * Shared application object; because the selections are held here, values set on it by other
     * screens show up in the labels on the next onResume.
     */
    private App mApp;

    BadgeView badgeView;
    GiftService mGiftService;
    List<Gift> giftList;
    WindowManager mWindowManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        mApp = (App) BaseApp.getInstance();
        mGiftService = ServiceUtils.getApiService().giftService();
        // One BadgeView is created per fragment, with the application context, and reused on every
        // onResume; setTargetView attaches it to the gifts label.
        badgeView = new BadgeView(getActivity().getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_looking_for_doctor;
    }

    /**
     * Resets only the hospital label and selection; the department, city and keyword are left as
     * they are.
     */
    public void clearHosDep() {
        mHospitalTextView.setText("选择医院");
        mApp.setCurrentHospital(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are rebuilt from App on every resume, so whatever a picker screen stored is
        // shown as soon as the user returns here.
        if (mApp.getCurrentHospital() != null) {
            mHospitalTextView.setText(mApp.getCurrentHospital().hosName);
        } else {
            mHospitalTextView.setText("选择医院");
        }

        if (mApp.getCurrentDepartment() != null) {
            mDeptTextView.setText(mApp.getCurrentDepartment().departmentName);
        } else {
            mDeptTextView.setText("选择科室");
        }

        // With no region the hospital selection is cleared too, because onClick refuses to pick a
        // hospital without a region; this overwrites the hospital label set a few lines above.
        if (mApp.getCurrentRegion() != null) {
            mCityTextView.setText(mApp.getCurrentRegion().localName);
        } else {
            mCityTextView.setText("选择城市");
            mHospitalTextView.setText("选择医院");
            mApp.setCurrentHospital(null);
        }

        if (mApp.getCurrentInput() != null) {
            mKeywordsTextView.setText(mApp.getCurrentInput());
        } else {
            // This placeholder doubles as the "no keyword" marker: the check at the end of
            // onResume compares the label text against the same literal.
            mKeywordsTextView.setText("输入查询医生的姓名");
        }
        // The request is asynchronous, so the badge updates after onResume returns. On failure
        // nothing happens and the badge keeps its previous count.
        mGiftService.doMyGiftUndo(AccountManager.getCurrentUser().userId, new Callback<Version>() {
            @Override
            public void success(Version version, Response response) {
                if (version.isSuccess()) {
                    if (version.result != null) {
                        // result must be a numeric string, and parseInt throws
                        // NumberFormatException otherwise, uncaught here. Example: "3" shows a
                        // badge of 3; "0" or "-2" sets count 0 with hideOnNull, which hides the
                        // badge.
                        int giftNumbers = Integer.parseInt(version.result);
                        if (giftNumbers < 0 || giftNumbers == 0) {
                            badgeView.setHideOnNull(true);
                            badgeView.setTargetView(mGiftsTextView);
                            badgeView.setBadgeCount(0);
                        } else {
                            badgeView.setTargetView(mGiftsTextView);
                            badgeView.setBadgeCount(giftNumbers);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });


        // The cancel icon is shown only while the label differs from the placeholder text; after a
        // cancel the stored input is null, so the next resume restores the placeholder and hides
        // the icon.
        if (!mKeywordsTextView.getText().toString().equals("输入查询医生的姓名")){
            Log.v("LCB","mKeywordsTextView.getText():"+mKeywordsTextView.getText());
            cancelKeyImageView.setVisibility(View.VISIBLE);
        }else {
            cancelKeyImageView.setVisibility(View.GONE);
        }
        Log.v("LCB","mKeywordsTextView.getHint():"+mKeywordsTextView.getHint());
    }

    @OnClick({R.id.container_select_city,
            R.id.container_select_dept,
            R.id. container_select_hospital,
            R.id.container_input_search,
            R.id.btn_looking_for_doctor,
            R.id.container_main_contacts,
            R.id.container_main_reservation_management,
            R.id.container_main_mall,
            R.id.container_main_my_order,
            R.id.container_main_my_gift,
            R.id.container_main_announcement_notice,
             R.id. cancel_key
    })
    public void onClick(View v) {

        // Each case matches one id registered in the @OnClick list above and wired by the view
        // injector.
        switch (v.getId()) {
            case R.id.container_select_city:
                Navigator.startRegion(getActivity(), null, null, false, true);
                break;
            case R.id.container_select_hospital:
                // A hospital can only be picked within a region, so with no region a message is
                // shown and no screen starts.
                if (mApp.getCurrentRegion() == null) {
                    UiUtilities.showMessage(mKeywordsTextView, this.getString(R.string.looking_for_doctor_city_empty));
                    break;
                }
                Navigator.startHospital(getActivity(), this.getClass().getName(), mApp.getCurrentRegion());
                break;
            case R.id.container_select_dept:
                Navigator.startDept(getActivity(), this.getClass().getName(), null);
                break;
            case R.id.container_input_search:
                Navigator.startInputActivity(getActivity(), "关键字", "关键字", "请输入关键字");
                break;
            case R.id.btn_looking_for_doctor:
                doCheckFindDoctor();
                break;
            case R.id.container_main_contacts:
                Navigator.startConnectionContacts(getActivity());
                break;
            case R.id.container_main_reservation_management:
                // The cast requires the hosting activity to be MainActivity; any other host throws
                // ClassCastException here.
                MainActivity mainActivity = (MainActivity) this.getActivity();
                mainActivity.returnFrgment();
                break;
            case R.id.container_main_mall:
                Navigator.startMarkMainActivity(getActivity());
                break;
            case R.id.container_main_my_order:
                Navigator.startMyOrderActivity(getActivity());
                break;
            case R.id.container_main_my_gift:
                Navigator.startGiftsActivity(getActivity());
                break;
            case R.id.container_main_announcement_notice:
                Navigator.startCampaignActivity(getActivity());
                break;
            // Clearing the stored input as well as the label means the next search leaves out the
            // keyword and the next resume shows the placeholder.
            case R.id.cancel_key:
                mKeywordsTextView.setText("");
                cancelKeyImageView.setVisibility(View.GONE);
                ((App)BaseApp.getInstance()).setCurrentInput(null);
                break;



        }
    }

    private void doCheckFindDoctor() {

        // Each createSearchData call builds a fresh object from App's current state. With all four
        // fields null a message is shown; choosing only a city makes region non-null, so the
        // doctor list starts with that region id.
        if (createSearchData().key == null
                && createSearchData().region == null
                && createSearchData().hospital == null
                && createSearchData().dept == null) {
            UiUtilities.showMessage(mKeywordsTextView, this.getString(R.string.looking_for_doctor_empty));
        } else {
            Navigator.startDoctors(getActivity(), createSearchData());
        }
    }

    /**
     * Turns each App selection into a string id. A missing selection stays null, and
     * doCheckFindDoctor treats null as "not chosen". The keyword is passed as stored.
     */
    private SearchData createSearchData() {
        String regionID = null;
        String hospitalID = null;
        String deptID = null;
        String key = null;
        if (mApp.getCurrentRegion() != null) {
            regionID = String.valueOf(mApp.getCurrentRegion().regionId);
        }
        if (mApp.getCurrentHospital() != null) {
            hospitalID = String.valueOf(mApp.getCurrentHospital().id);
        }
        if (mApp.getCurrentDepartment() != null) {
            deptID = String.valueOf(mApp.getCurrentDepartment().deptId);
        }
        if (mApp.getCurrentInput() != null) {
            key = mApp.getCurrentInput();
        }
        return new SearchData(regionID,
                hospitalID,
                deptID,
                key);
    }


}
