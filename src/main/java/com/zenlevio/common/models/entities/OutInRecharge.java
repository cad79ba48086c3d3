/*
 * Holds only the outgoing and incoming account totals, beside Entity's response status.
 */
package com.zenlevio.common.models.entities;

public class OutInRecharge extends Entity {
	public String accountOut;
	public String accountIn;
}
