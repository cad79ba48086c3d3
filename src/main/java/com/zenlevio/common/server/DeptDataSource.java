/*
 * Loads a department tree once from a bundled JSON asset and serves it from a lazily created
 * singleton. initialize parses the asset with Gson and puts departments without a parent in one
 * list. It groups grade-2 children by parent id, and an "any" entry (id 0, "不限") leads each group.
 * The getters only read these structures, so the asset read happens on whichever thread first
 * calls getInstance.
 */
package com.zenlevio.common.server;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Department;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeptDataSource {
    private static final String DAPARTMENTS = "dapartments";

    private ArrayList<Department> mPrimaryDepts = new ArrayList<Department>();
    /**
     * Keyed by parent department id; a parent with no grade-2 child has no entry here.
     */
    private SparseArrayCompat<ArrayList<Department>> mSecondaryDepts = new SparseArrayCompat<ArrayList<Department>>();

    public static DeptDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final DeptDataSource INSTANCE = new DeptDataSource();
    }

    private DeptDataSource() {
        initialize();
    }

    public void initialize() {
        List<Department> departments = null;
        BufferedReader br = null;
        try {
            InputStream in = BaseApp.getAppContext().getResources().getAssets().open(DAPARTMENTS);
            br = new BufferedReader(new InputStreamReader(in));
            Gson gson = new Gson();
            departments = gson.fromJson(br, new TypeToken<List<Department>>() {
            }.getType());
            // Example: children A then B of parent 5 give group 5 = [不限, A, B]; a department that
            // has a parent but any grade other than 2 is dropped.
            for (Department department : departments) {
                if (department.parentDeptId == null) {
                    mPrimaryDepts.add(department);
                } else {
                    if (department.deptGrade == 2) {
                        // The default list is new only when no group exists yet, so size 0 marks a
                        // first child; the append stores that same list, so adding to deps fills
                        // the stored group.
                        ArrayList<Department> deps = mSecondaryDepts.get(department.parentDeptId, new ArrayList<Department>());
                        if (deps.size() == 0) {
                            mSecondaryDepts.append(department.parentDeptId, deps);
                            // TODO: 注意这个地方，已添加不限
                            mSecondaryDepts.get(department.parentDeptId).add(0, new Department(0, "不限", department.parentDeptId));
                        }
                        deps.add(department);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public ArrayList<Department> getPrimaryDepts() {
        return mPrimaryDepts;
    }

    public ArrayList<Department> getSecondaryDepts(Department department) {
        // Returns null when the department has no grade-2 children, since SparseArrayCompat.get
        // returns null for a missing key.
        return mSecondaryDepts.get(department.deptId);
    }
}
