/*
 * Returns the hospitals for a region fixed at construction, loaded synchronously by refresh()
 * through the shared HospitalDataSource instance. The region cannot be changed afterwards. The
 * list is not paged, so hasMore is false and loadMore() returns null.
 */
package com.zenlevio.common.models.datasources;

import android.util.Log;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.server.HospitalDataSource;

import java.util.List;

public class HospitalsDataSource implements IDataSource<List<Hospital>>{

    private Region region;

    /**
     * region must be non-null, because refresh() dereferences it before any check.
     */
    public HospitalsDataSource(Region region){
        this.region = region;
    }
    @Override
    public void refresh(Callback<List<Hospital>> callback) {

    }

    @Override
    public void loadMore(Callback<List<Hospital>> callback) {

    }

    @Override
    public List<Hospital> refresh() {
        Log.v("LCB", "getParentRegionId:" + region.getRegionId());
        // A region with an id is queried directly. One whose id is null goes through
        // getHospitalsbyParent instead.
        if(region.getRegionId()!=null){
            return HospitalDataSource.getInstance().getHospitals(region);
        }else{
            return HospitalDataSource.getInstance().getHospitalsbyParent(region);

        }
    }

    @Override
    public List<Hospital> loadMore() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
