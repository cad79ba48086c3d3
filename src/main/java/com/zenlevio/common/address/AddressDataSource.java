/*
 * Loads the whole address asset once, when getInstance is first called. The JSON is parsed with
 * Gson on the calling thread, and each entry is sorted into the province list or a code-keyed
 * group. Lookups after that only read these structures. An IOException while reading leaves every
 * list empty, and the reader is closed either way.
 */
package com.zenlevio.common.address;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Three-level addresses from the "addresses" asset, split by their 6-digit code: a province ends
 * in 0000, a city in 00, anything else is an area. Cities are grouped under their province code,
 * areas under their city code.
 */
public class AddressDataSource {
    private static final String ADDRESSES = "addresses";

    private ArrayList<Address> mProvinces = new ArrayList<Address>();

    private SparseArrayCompat<ArrayList<Address>> mCities = new SparseArrayCompat<ArrayList<Address>>();

    private SparseArrayCompat<ArrayList<Address>> mAreas = new SparseArrayCompat<ArrayList<Address>>();

    public static AddressDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The JVM initialises the holder class once, on first access and under a lock, so the
         * asset is read a single time.
         */
        public static final AddressDataSource INSTANCE = new AddressDataSource();
    }

    private AddressDataSource() {
        initialize();
    }

    private void initialize() {
        BufferedReader br = null;
        try {
            InputStream in = BaseApp.getAppContext().getResources().getAssets().open(ADDRESSES);
            br = new BufferedReader(new InputStreamReader(in));
            List<Address> addresses = new Gson().fromJson(br, new TypeToken<List<Address>>() {
            }.getType());
            // Example: 110000 is a province, 110100 a city under 110000, 110101 an area under 110100.
            for (Address address : addresses) {
                if (address.isProvince()) {
                    mProvinces.add(address);
                } else if (address.isCity()) {
                    // Dropping the last four digits gives the province code: 110100 / 10000 *
                    // 10000 = 110000.
                    group(mCities, address.addressNo / 10000 * 10000, address);
                } else {
                    // Dropping the last two digits gives the city code: 110101 / 100 * 100 =
                    // 110100.
                    group(mAreas, address.addressNo / 100 * 100, address);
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

    private static void group(SparseArrayCompat<ArrayList<Address>> groups, int parentNo, Address address) {
        // Each group's list is created on first use and appended to after that, so entries keep
        // their order from the asset.
        ArrayList<Address> list = groups.get(parentNo);
        if (list == null) {
            list = new ArrayList<Address>();
            groups.put(parentNo, list);
        }
        list.add(address);
    }

    public List<Address> getProvinces() {
        // Returns the stored list itself, not a copy, so changes to it show up in later calls.
        return mProvinces;
    }

    /**
     * Empty for a province without cities.
     */
    public List<Address> getCitiesByProvinceNo(Integer addressNo) {
        // A known code returns the stored list itself. An unknown code gets a new empty list, so
        // adding to that list changes nothing stored.
        return mCities.get(addressNo, new ArrayList<Address>());
    }

    public List<Address> getAreasByCityNo(Integer addressNo) {
        return mAreas.get(addressNo, new ArrayList<Address>());
    }
}
