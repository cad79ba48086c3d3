/*
 * Builds the same province, city and area structure as RegionDataSource, but from the
 * "regionsearch" asset and in a separate singleton, so the two trees never share lists. Regions
 * without a parent become provinces. Grade-2 regions are grouped as cities and grade-3 regions as
 * areas under their parent id, each in asset order.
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

public class RegionDataSourceSearch {
    private static final String REGIONSEARCH = "regionsearch";

    private ArrayList<Region> mProvinces = new ArrayList<Region>();

    private SparseArrayCompat<ArrayList<Region>> mCities = new SparseArrayCompat<ArrayList<Region>>();

    private SparseArrayCompat<ArrayList<Region>> mAreas = new SparseArrayCompat<ArrayList<Region>>();

    public static RegionDataSourceSearch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final RegionDataSourceSearch INSTANCE = new RegionDataSourceSearch();
    }

    private RegionDataSourceSearch() {
        initialize();
    }

    public void initialize() {
        List<Region> regions = null;
        BufferedReader br = null;
        try {
            // If opening the asset throws an IOException, it is caught and all three structures
            // stay empty; the finally block closes the reader whenever one was created.
            InputStream in = BaseApp.getAppContext().getResources().getAssets().open(REGIONSEARCH);
            br = new BufferedReader(new InputStreamReader(in));
            Gson gson = new Gson();
            regions = gson.fromJson(br, new TypeToken<List<Region>>() {
            }.getType());
            for (Region region : regions) {
                if (region.parentRegionId == null) {
                    mProvinces.add(region);
                } else {
                    if (region.regionGrade == 2) {
                        // A group is stored on its first child, since only then is the fetched
                        // default list empty; later children of the same parent go into that
                        // stored list.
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
        // Null when the province has no grade-2 children, as SparseArrayCompat.get returns null
        // for a missing key.
        return mCities.get(province.regionId);
    }

    public ArrayList<Region> getAreas(Region city) {
        // Looks up areas by the region's own id, so a province gives null unless some grade-3
        // region names it as parent.
        return mAreas.get(city.regionId);
    }
}
