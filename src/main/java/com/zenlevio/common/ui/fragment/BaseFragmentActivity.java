/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zenlevio.common.ui.fragment;

public abstract class BaseFragmentActivity {

}
