/*
 * Generic reply wrapper whose one field takes the JSON value stored under the key result.
 */
package com.zenlevio.common.api.dto;

import com.google.gson.annotations.SerializedName;
import com.zenlevio.common.models.entities.Entity;

public class Result<E> extends Entity {
    @SerializedName(value = "result")
    public E result;
}
