package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Type;
import com.zenlevio.common.ui.adapter.SetOutPatientFirstAdapter;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Picks the weekdays of the doctor's weekly outpatient sessions (1 = Monday ... 7 = Sunday). The
 * submit row stores them and hands them back under "outTime" (request RESULT_SET_OUT_FIRST).
 */
public class SetOutPatientFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_out_patient_first);
        List<String> given = Navigator.getExtraStringList(getIntent());
        // The adapter ticks and unticks straight in this list.
        final ArrayList<String> selectDay = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        final SetOutPatientFirstAdapter adapter = new SetOutPatientFirstAdapter(this, selectDay);
        List<String> rows = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.out_patient_week_days)));
        // The last position shows the submit button instead of a day.
        rows.add("");
        adapter.addAll(rows);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (given == null) {
            // Without a given choice, the days stored last time are ticked.
            ServiceUtils.getApiService().doctorService().registerOutpatientTimeHistory(AccountManager.getCurrentUser().userId,
                    new Callback<Response<List<Type>>>() {
                        @Override
                        public void success(Response<List<Type>> listResponse, retrofit.client.Response response) {
                            if (listResponse.isSuccessed() && listResponse.mData != null) {
                                for (Type type : listResponse.mData) {
                                    if (!selectDay.contains(type.type)) {
                                        selectDay.add(type.type);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        }
    }
}
