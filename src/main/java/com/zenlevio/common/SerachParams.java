/*
 * Mutable holder for a search's province, city and area regions and its hospital.
 */
package com.zenlevio.common;

import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

public class SerachParams {
    public Region province;
    public Region city;
    public Region area;
    public Hospital hospital;
}
