/*
 * Banner response holding a path string beside a list of BannerList entries.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

public class BannerPath extends Entity {
    public String path;
    public List<BannerList> result;
}
