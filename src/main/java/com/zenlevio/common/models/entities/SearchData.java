/*
 * Search criteria of region, hospital, department and keyword; neither constructor sets token,
 * userId or targetId, so the ints stay 0 until assigned.
 */
package com.zenlevio.common.models.entities;

import java.io.Serializable;

public class SearchData implements Serializable {

    public String region;
    public String hospital;
    public String dept;
    public String key;
    public String token;
    public int userId;
    public int targetId;

    public SearchData(String region, String hospital, String dept, String key) {
        this.region = region;
        this.hospital = hospital;
        this.dept = dept;
        this.key = key;
    }

    public SearchData() {
    }
}
