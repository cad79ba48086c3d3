package com.zenlevio.yimaidoctordoctor.ui.decoration;

import android.graphics.drawable.Drawable;

import com.zenlevio.common.ui.decoration.DividerItemDecoration2;

/**
 * A painted gap of the given size below each coupon card, across the full width.
 */
public class CouponDecoration extends DividerItemDecoration2 {

    public CouponDecoration(Drawable divider, int size) {
        super(divider, size, 0);
    }
}
