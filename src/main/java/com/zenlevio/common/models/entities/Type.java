/*
 * Visit type string beside the response status inherited from Entity.
 */
package com.zenlevio.common.models.entities;

/**
 * 就诊方式
 */
public class Type extends Entity {

    public String type;

}
