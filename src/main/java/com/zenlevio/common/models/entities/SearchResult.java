/*
 * Search hit with doctor and patient ids and names, a photo id and userType.
 */
package com.zenlevio.common.models.entities;

public class SearchResult extends Entity{
    public String docId;
    public String docName;
    public String patientId;
    public String patientName;
    public Integer photoId;
    public String userType;
}
