/*
 * Shows primary departments from the DeptDataSourceSearch singleton on the left. Tapping one
 * registers a callback, then asks the search for that department's sub-departments. On a non-empty
 * answer, the callback moves the left highlight and refills mSecondDepts in place for the grid.
 * Tapping a grid cell passes its id, and this activity's region, on to ClassificationActivity.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.twolistview.adapter.DeptFirstAdapter;
import com.zenlevio.common.ui.adapter.ClassifiedDeptSecondAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Department picker of the paid-special search: main departments on the left, the chosen one's
 * sub-departments on the right. A sub-department opens its specials, in the city passed in if any.
 */
public class ClassifiedSearchActivity extends BaseActivity {

    DeptFirstAdapter mFirstAdapter;
    ClassifiedDeptSecondAdapter mSecondAdapter;
    /**
     * Backing list of mSecondAdapter, refilled in place.
     */
    private List<Department> mSecondDepts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_search);
        ListView leftList = (ListView) findViewById(R.id.pop_listview_left);
        GridView rightGrid = (GridView) findViewById(R.id.pop_listview_right);
        // Final so the click listener can index it by the same positions the left adapter shows.
        final List<Department> primaryDepts = DeptDataSourceSearch.getInstance().getPrimaryDepts();
        mFirstAdapter = new DeptFirstAdapter(this, primaryDepts);
        leftList.setAdapter(mFirstAdapter);
        mSecondAdapter = new ClassifiedDeptSecondAdapter(this, mSecondDepts);
        rightGrid.setAdapter(mSecondAdapter);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                DeptDataSourceSearch search = DeptDataSourceSearch.getInstance();
                // The callback is registered before handleThings runs, so an answer delivered
                // during that call still reaches this listener.
                search.setCallBack(primaryDepts.get(position).id, new DeptDataSourceSearch.ContactInterface() {
                    @Override
                    public void callBackByTel(ArrayList<Department> secondaryDepts) {
                        // On a null or empty answer only a toast shows; the highlight and the
                        // right grid keep the previous department's state.
                        if (secondaryDepts == null || secondaryDepts.isEmpty()) {
                            Toast.makeText(ClassifiedSearchActivity.this, "该科室暂无小科室数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The highlight moves only once sub-departments exist, and
                        // DeptFirstAdapter needs the explicit notify to redraw it.
                        mFirstAdapter.setSelectedPosition(position);
                        mFirstAdapter.notifyDataSetChanged();
                        // The grid adapter holds this same list object, so it is refilled rather
                        // than replaced; assigning a new list would leave the grid showing the old
                        // rows.
                        mSecondDepts.clear();
                        mSecondDepts.addAll(secondaryDepts);
                        mSecondAdapter.notifyDataSetChanged();
                    }
                });
                search.handleThings(primaryDepts.get(position).id);
            }
        });
        rightGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mSecondDepts, which is the grid's own backing list; the region
                // comes from this activity's intent and may be null.
                Navigator.startClassificationActivity(ClassifiedSearchActivity.this, mSecondDepts.get(position).id,
                        Navigator.getRegion(getIntent()));
            }
        });
    }
}
