/*
 * Version check reply holding a single result string beside the Entity status.
 */
package com.zenlevio.common.models.entities;

/**
 * 实体：版本升级
 */
public class Version extends Entity {
	public String result;
}
