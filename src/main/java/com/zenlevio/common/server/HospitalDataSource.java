/*
 * Loads hospitals once from a bundled JSON asset into a lazily created singleton and groups them
 * by region id. Each group starts with an "any" entry (id 0, "不限") that carries that region id,
 * followed by the hospitals in asset order. Lookups take a Region and read the group for either
 * its own id or its parent's.
 */
package com.zenlevio.common.server;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HospitalDataSource {
    private static final String HOSPITALS = "hospitals";

    private SparseArrayCompat<ArrayList<Hospital>> mHospitals = new SparseArrayCompat<ArrayList<Hospital>>();

    public static HospitalDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final HospitalDataSource INSTANCE = new HospitalDataSource();
    }

    private HospitalDataSource() {
        initialize();
    }

    public void initialize() {
        List<Hospital> hospitals = null;
        BufferedReader br = null;
        try {
            InputStream in = BaseApp.getAppContext().getResources().getAssets().open(HOSPITALS);
            br = new BufferedReader(new InputStreamReader(in));
            Gson gson = new Gson();
            hospitals = gson.fromJson(br, new TypeToken<List<Hospital>>() {
            }.getType());
            for (Hospital hospital : hospitals) {
                // Example: hospitals X and Y in region 12 give group 12 = [不限, X, Y]; the size
                // check is true only for the fresh default list, so the placeholder is added once
                // per region.
                ArrayList<Hospital> hoss = mHospitals.get(hospital.hosRegionId, new ArrayList<Hospital>());
                if (hoss.size() == 0) {
                    mHospitals.append(hospital.hosRegionId, hoss);
                    mHospitals.get(hospital.hosRegionId).add(0, new Hospital(0, "不限", hospital.hosRegionId));
                }
                hoss.add(hospital);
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

    public ArrayList<Hospital> getHospitals(Region city) {
        return mHospitals.get(city.regionId);
    }

    public ArrayList<Hospital> getHospitalsbyParent(Region city) {
        // Uses the region's parent id, so it returns the group of the region one level up; null if
        // no hospital has that id.
        return mHospitals.get(city.parentRegionId);
    }
}
