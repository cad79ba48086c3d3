/*
 * Serves one level of an address hierarchy at a time through the synchronous refresh(). The caller
 * sets the parent with setAddress and then calls refresh(). No address gives the provinces, a
 * province gives its cities and a city gives its areas. Data is not paged, so hasMore is false and
 * loadMore() returns null.
 */
package com.zenlevio.common.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.address.Address;
import com.zenlevio.common.address.AddressDataSource;

import java.util.List;

public class AddressData implements IDataSource<List<Address>> {

    /**
     * The parent whose children refresh() returns; null means the top level.
     */
    private Address mAddress;

    /**
     * {@link IDataSource#refresh(Callback)}
     */
    @Override
    public void refresh(Callback<List<Address>> callback) {

    }

    /**
     * {@link IDataSource#loadMore(Callback)}
     */
    @Override
    public void loadMore(Callback<List<Address>> callback) {

    }

    @Override
    public List<Address> refresh() {
        // Each call reads the current mAddress, so calling setAddress(null) goes back to the
        // province list.
        if (mAddress == null) {
            return AddressDataSource.getInstance().getProvinces();
        } else if (mAddress.isProvince()) {
            return AddressDataSource.getInstance().getCitiesByProvinceNo(mAddress.addressNo);
        } else if (mAddress.isCity()) {
            return AddressDataSource.getInstance().getAreasByCityNo(mAddress.addressNo);
        }
        // An address that is neither a province nor a city yields null, not an empty list, so
        // callers must check for null.
        return null;
    }

    @Override
    public List<Address> loadMore() {
        return null;
    }

    /**
     * {@link IDataSource#hasMore()}
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    public void setAddress(Address address) {
        mAddress = address;
    }
}
