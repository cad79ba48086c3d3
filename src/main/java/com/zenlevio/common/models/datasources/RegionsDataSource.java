/*
 * Serves a province, city and area hierarchy one level at a time. refresh() returns the children
 * of the region last given to setRegion, or the provinces when none is set. Results come
 * synchronously from the shared RegionDataSource instance, and nothing is paged.
 */
package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.server.RegionDataSource;

import java.util.List;

public class RegionsDataSource implements IDataSource<List<Region>>{

    private Region mRegion;

    @Override
    public void refresh(Callback<List<Region>> callback) {

    }

    @Override
    public void loadMore(Callback<List<Region>> callback) {

    }

    @Override
    public List<Region> refresh() {
        // The region is read on every call, so setRegion(null) returns to the province list.
        if (mRegion == null) {
            return RegionDataSource.getInstance().getProvinces();
        } else if (mRegion.isProvince()) {
            return RegionDataSource.getInstance().getCities(mRegion);
        } else if (mRegion.isCity()) {
            return RegionDataSource.getInstance().getAreas(mRegion);
        }
        // A region that is neither a province nor a city yields null rather than an empty list.
        return null;
    }

    @Override
    public List<Region> loadMore() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
    public void setRegion(Region region) {
        this.mRegion = region;
    }

}
