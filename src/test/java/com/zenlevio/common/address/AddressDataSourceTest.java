/*
 * Reads the address singleton's three levels. There are three provinces with Guangdong third, two
 * cities under code 440000 with Shenzhen second, and two areas under Shenzhen with Nanshan second.
 */
package com.zenlevio.common.address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Delivery addresses split by their 6-digit code: provinces, their cities, the cities' areas.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressDataSourceTest {

    @Test
    public void levelsByCode() {
        AddressDataSource source = AddressDataSource.getInstance();
        List<Address> provinces = source.getProvinces();
        assertEquals(3, provinces.size());
        assertEquals("广东省", provinces.get(2).name);

        List<Address> cities = source.getCitiesByProvinceNo(440000);
        assertEquals(2, cities.size());
        assertEquals("深圳市", cities.get(1).name);
        List<Address> areas = source.getAreasByCityNo(cities.get(1).addressNo);
        assertEquals(2, areas.size());
        assertEquals("南山区", areas.get(1).name);
        // A city code with no areas gives an empty list rather than null.
        assertTrue(source.getAreasByCityNo(440200).isEmpty());
    }
}
