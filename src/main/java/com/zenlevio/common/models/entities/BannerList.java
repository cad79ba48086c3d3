/*
 * One banner entry with its id, type, image path, description and link.
 */
package com.zenlevio.common.models.entities;

public class BannerList extends Entity {
   public String id;
   public String type;
   public String imagePath;
   public String desc;
   public String link;
}
