package com.zenlevio.common.twolistview.model;

/**
 * Item of the first column; MActivity declares a list of these but fills none.
 */
public class FirstClassItem {
}
