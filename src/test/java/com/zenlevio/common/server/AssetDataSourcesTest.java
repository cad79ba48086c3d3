/*
 * Reads three bundled lists. RegionsDataSource walks down one level per setRegion,
 * HospitalsDataSource lists a city's hospitals, and DeptDataSource gives the primary departments
 * and each one's secondaries. The hospital and department lists both start with an "any" row of id
 * 0.
 */
package com.zenlevio.common.server;

import com.zenlevio.common.models.datasources.HospitalsDataSource;
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The region, hospital and department pickers' lists, read from the bundled assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDataSourcesTest {

    @Test
    public void regionsByLevel() {
        RegionsDataSource source = new RegionsDataSource();
        // With no region set, refresh gives the top level: Beijing, Shanghai and Guangdong.
        assertEquals("[北京市, 上海市, 广东省]", names(source.refresh()));
        Region guangdong = source.refresh().get(2);
        source.setRegion(guangdong);
        List<Region> cities = source.refresh();
        assertEquals("[广州市, 深圳市]", names(cities));
        source.setRegion(cities.get(1));
        assertEquals("[南山区]", names(source.refresh()));
        source.setRegion(source.refresh().get(0));
        // Below a district such as Nanshan there is no further level, and refresh gives null
        // rather than an empty list.
        assertNull(source.refresh());
    }

    @Test
    public void hospitalsOfACityAfterAnyHospital() {
        Region beijing = region(101, null);
        List<Hospital> hospitals = new HospitalsDataSource(beijing).refresh();
        assertEquals(3, hospitals.size());
        assertEquals("不限", hospitals.get(0).hosName);
        // The "any" row has id 0 and takes the city's own id, 101, as its region.
        assertEquals(Integer.valueOf(0), hospitals.get(0).id);
        assertEquals(Integer.valueOf(101), hospitals.get(0).hosRegionId);
        assertEquals("北京大学第三医院", hospitals.get(2).hosName);
        // A region without its own id is looked up under its parent.
        assertEquals("上海瑞金医院", new HospitalsDataSource(region(null, 201)).refresh().get(1).hosName);
    }

    @Test
    public void departmentsWithAnyDepartmentFirst() {
        List<Department> primary = DeptDataSource.getInstance().getPrimaryDepts();
        assertEquals(3, primary.size());
        assertEquals("外科", primary.get(1).departmentName);
        List<Department> surgery = DeptDataSource.getInstance().getSecondaryDepts(primary.get(1));
        assertEquals(3, surgery.size());
        assertEquals("不限", surgery.get(0).departmentName);
        assertEquals(Integer.valueOf(0), surgery.get(0).deptId);
        // Surgery's "any" row likewise has id 0, with parentDeptId 2.
        assertEquals(Integer.valueOf(2), surgery.get(0).parentDeptId);
        assertEquals("骨科", surgery.get(2).departmentName);
    }

    private static Region region(Integer id, Integer parentId) {
        Region region = new Region();
        region.regionId = id;
        region.parentRegionId = parentId;
        // Every region built here has grade 2, and either an id or only a parent id.
        region.regionGrade = 2;
        return region;
    }

    /**
     * Joins the local names with List.toString, giving for example "[广州市, 深圳市]".
     */
    private static String names(List<Region> regions) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.localName);
        }
        return names.toString();
    }
}
