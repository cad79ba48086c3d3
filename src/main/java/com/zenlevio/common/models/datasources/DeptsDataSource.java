/*
 * Supplies a two-level department list synchronously. With no department set, refresh() returns
 * the primary departments; otherwise it returns the secondary departments of the one set. Callers
 * choose the level with setDepartment before refresh(). The list is not paged, so hasMore is
 * false.
 */
package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.server.DeptDataSource;

import java.util.List;

public class DeptsDataSource implements IDataSource<List<Department>>{
    private Department department;

    @Override
    public void refresh(Callback<List<Department>> callback) {

    }

    @Override
    public void loadMore(Callback<List<Department>> callback) {

    }

    @Override
    public List<Department> refresh() {
        // Setting the department back to null returns to the primary list on the next refresh().
        if(department==null){
            return DeptDataSource.getInstance().getPrimaryDepts();
        }else{
            return DeptDataSource.getInstance().getSecondaryDepts(department);
        }
    }

    @Override
    public List<Department> loadMore() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
    public void setDepartment(Department department){
        this.department = department;
    }
}
