/*
 * Holds one special service of a doctor as the server sends it. List replies flatten the doctor's
 * name, hospital and department into this object, while detail replies nest the service under bus
 * and the doctor under doc. The setters fill the fields a caller sets before sending a service.
 */
package com.zenlevio.common.models.entities;

/**
 * 特色服务
 */
public class Special extends Entity {
    /**
     * id is a String while userId is an Integer, so the two are not interchangeable in
     * comparisons.
     */
    public String id;
    public Integer userId;
    public String title;
    public String price;
    public String description;
    /**
     * Length of the service in minutes.
     */
    public String timespan;
    /**
     * "1" to "3".
     */
    public String showType;
    public String serviceType;
    /**
     * "2" means published.
     */
    public String status;
    public String likeNumber;
    public String soldNumber;

    /**
     * The doctor's data, flattened into list rows.
     */
    public String docName;
    public String occupationName;
    public String hospitalName;
    public String departmentName;
    public String photoPath;
    public String hospitalLevel;

    /**
     * Detail replies carry the service and its doctor as nested objects.
     */
    public Special bus;
    public Doctor doc;

    /**
     * Eight setters exist, for title, userId, price, description, timespan, showType, serviceType
     * and status; the other public fields are assigned directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
