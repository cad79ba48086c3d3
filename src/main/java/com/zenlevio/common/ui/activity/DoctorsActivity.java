/*
 * Lists doctors matching a search passed in the intent as SearchData. Tapping a doctor opens a
 * full or a non-friend profile, depending on whether that doctor is already a friend. requestData
 * forwards the page, page size and search fields to DoctorService.doSearchDoctor along with the
 * list's callback. Rows are drawn by the DoctorViewHolder registered in bindViewHolders.
 * getLoadView replaces the empty-list view with a search-specific message.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.DoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.RetrofitError;

public class DoctorsActivity extends BaseListActivity<Doctor> {
    String docId;
    DoctorService mDoctorService;
    private SearchData mSearchData;

   protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
       this.mDoctorService = ServiceUtils.getApiService().doctorService();
       // Adds a divider between rows, drawn in the window background colour and using the
       // item_padding dimension.
       this.mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
       parseIntentData();
   }

    private void parseIntentData() {
        // Without search criteria there is nothing to query, so the screen closes.
        this.mSearchData = (SearchData)getIntent().getSerializableExtra("extra_search_data");
        if (this.mSearchData == null)
            finish();
    }

    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Doctor>>> callback) {
        // The current user's id is read on every page request. Hospital, region, dept and key all
        // come from the intent's SearchData.
        this.mDoctorService.doSearchDoctor(page, pageSize, AccountManager.getCurrentUser().userId, this.mSearchData.hospital, this.mSearchData.region, this.mSearchData.dept, this.mSearchData.key, callback);
    }

    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, DoctorViewHolder.class);
    }
    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        Doctor doctor = getItemData(position);
        // The callback reads a copy taken at tap time, so it uses the id of the doctor that was
        // tapped.
        docId = doctor.userId;
        final String clickedId = docId;

        FriendService mFriendService = ServiceUtils.getApiService().friendService();
        // Asks the server whether the tapped doctor is already a friend before choosing which
        // profile to open. The current user's id is sent as an int.
        mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(),docId,new retrofit.Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                  // An isFriend of 1 opens the full doctor profile. Any other value opens
                  // startDoctorNo with 0 as its extra argument.
                  if (user.isFriend == 1){
                      Log.v("LCB","他的人脉的详细信息访问成功1");
                      Navigator.startDoctor(DoctorsActivity.this, clickedId);

                      Log.v("LCB","他的人脉的详细信息访问成功2");
                  }else {
                      Navigator.startDoctorNo(DoctorsActivity.this, clickedId, 0);
                  }
            }
            @Override
            public void failure(RetrofitError error) {
                // A failed check only logs the error; the user sees nothing and no screen opens.
                Log.v("LCB","他的人脉的详细信息访问失败："+error.toString());
            }
        });

    }

    public ILoadViewFactory.ILoadView getLoadView() {
            return new DefaultLoadViewFactory.LoadViewHelper() {
                public void showEmpty() {
                    // Inflates empty_common and replaces its text with a message that no doctor
                    // matched, suggesting a new search.
                    View view = this.helper.inflate(R.layout.empty_common);
                    ((TextView)view.findViewById(R.id.empty_text)).setText("没有找到符合条件的医生,试试重新搜索吧~~");
                    this.helper.showLayout(view);
                }
            };
    }
}
