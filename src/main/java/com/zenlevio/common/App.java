/*
 * Application subclass that keeps process-wide selection state in memory for screens to share: a
 * current region, hospital and department, a second independent set of the same (the Z fields),
 * the current input text, a current address, and a list of address names. Values are only set and
 * read through plain accessors; nothing here saves them, so they are lost when the process ends.
 * The name list is created in onCreate, so the address-detail methods work only after startup has
 * run.
 */
package com.zenlevio.common;

import com.zenlevio.common.address.Address;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

import java.util.ArrayList;
import java.util.List;

public class App extends RongApp {

    private Region mCurrentRegion;
    private Hospital mCurrentHospital;
    private Department mCurrentDepartment;
    private String mCurrentInput;
    /**
     * Created once in onCreate and only appended to here; getAddressDetail hands out this same
     * list, so changes a caller makes to it show up for everyone.
     */
    public List<String> mData;
    private Address mAddress;

    /**
     * Second selection set, kept apart from the first: setting a Z field never changes the
     * matching plain field, or the other way round.
     */
    private Region mCurrentRegionZ;
    private Hospital mCurrentHospitalZ;
    private Department mCurrentDepartmentZ;

    @Override
    public void onCreate() {
        super.onCreate();
        mData = new ArrayList<String>();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only the current region is cleared; every other field keeps its value.
        mCurrentRegion = null;
    }

    public void setCurrentRegion(Region region) {
        mCurrentRegion = region;
    }

    public Region getCurrentRegion() {
        return mCurrentRegion;
    }

    public void setCurrentHospital(Hospital hospital) {
        mCurrentHospital = hospital;
    }

    public Hospital getCurrentHospital() {
        return mCurrentHospital;
    }

    public void setCurrentDepartment(Department department) {
        mCurrentDepartment = department;
    }

    public Department getCurrentDepartment() {
        return mCurrentDepartment;
    }

    public void setCurrentInput(String input) {

        mCurrentInput = input;
    }

    public String getCurrentInput() {
        return mCurrentInput;
    }

    public Address getCurrentAddress() {
        return mAddress;
    }

    public void setCurrentAddress(Address addr) {
        mAddress = addr;
    }

    /**
     * Appends only the address's name, so the other fields are dropped and duplicates pile up; a
     * null addr throws NullPointerException.
     */
    public void setAddressDetail(Address addr) {
        mData.add(addr.name);
    }

    public List<String> getAddressDetail() {
        return mData;
    }

    public void setCurrentRegionZ(Region region) {
        mCurrentRegionZ = region;
    }

    public Region getCurrentRegionZ() {
        return mCurrentRegionZ;
    }

    public void setCurrentHospitalZ(Hospital hospital) {
        mCurrentHospitalZ = hospital;
    }

    public Hospital getCurrentHospitalZ() {
        return mCurrentHospitalZ;
    }

    public void setCurrentDepartmentZ(Department department) {
        mCurrentDepartmentZ = department;
    }

    public Department getCurrentDepartmentZ() {
        return mCurrentDepartmentZ;
    }
}
