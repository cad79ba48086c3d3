/*
 * Loads a three-level region tree once from a bundled JSON asset into a lazily created singleton.
 * Regions without a parent are provinces. Grade-2 regions are grouped by parent id as cities and
 * grade-3 regions as areas, each group in asset order. The getters read these structures and
 * return null for a region with no children at the next level.
 */
package com.zenlevio.common.server;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RegionDataSource {
    private static final String REGIONS = "regions";

    private ArrayList<Region> mProvinces = new ArrayList<Region>();

    /**
     * Keyed by province id, holding grade-2 regions only.
     */
    private SparseArrayCompat<ArrayList<Region>> mCities = new SparseArrayCompat<ArrayList<Region>>();

    /**
     * Keyed by city id, holding grade-3 regions only.
     */
    private SparseArrayCompat<ArrayList<Region>> mAreas = new SparseArrayCompat<ArrayList<Region>>();

    public static RegionDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final RegionDataSource INSTANCE = new RegionDataSource();
    }

    private RegionDataSource() {
        initialize();
    }

    public void initialize() {
        List<Region> regions = null;
        BufferedReader br = null;
        try {
            InputStream in = BaseApp.getAppContext().getResources().getAssets().open(REGIONS);
            br = new BufferedReader(new InputStreamReader(in));
            Gson gson = new Gson();
            regions = gson.fromJson(br, new TypeToken<List<Region>>() {
            }.getType());
            // Grouping uses only parentRegionId and grade, so a child may come before its parent
            // in the asset; a region that has a parent and any other grade is dropped.
            for (Region region : regions) {
                if (region.parentRegionId == null) {
                    mProvinces.add(region);
                } else {
                    if (region.regionGrade == 2) {
                        // The default list is new only when the parent has no group yet, and
                        // appending it stores the same list that add then fills; no "any" entry is
                        // added at any level.
                        ArrayList<Region> citites = mCities.get(region.parentRegionId, new ArrayList<Region>());
                        if (citites.size() == 0) {
                            mCities.append(region.parentRegionId, citites);
                        }
                        citites.add(region);
                    } else if (region.regionGrade == 3) {
                        ArrayList<Region> areas = mAreas.get(region.parentRegionId, new ArrayList<Region>());
                        if (areas.size() == 0) {
                            mAreas.append(region.parentRegionId, areas);
                        }
                        areas.add(region);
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

    public ArrayList<Region> getProvinces() {
        return mProvinces;
    }

    public ArrayList<Region> getCities(Region province) {
        return mCities.get(province.regionId);
    }

    public ArrayList<Region> getAreas(Region city) {
        return mAreas.get(city.regionId);
    }
}
