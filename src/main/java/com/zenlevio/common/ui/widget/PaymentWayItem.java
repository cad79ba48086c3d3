/*
 * A vertical LinearLayout that inflates a fixed layout holding two icons and two text lines, and
 * fills them from XML attributes or from its setters. Every constructor ends in initialize, which
 * inflates, binds the fields through ButterKnife and then applies any styled attributes. Each
 * setter hides its child with GONE on null or empty input and shows it otherwise, so unused slots
 * take no space.
 */
package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.UiUtilities;

public class PaymentWayItem extends LinearLayout {

    @InjectView(android.R.id.icon1)
    ImageView icon1;
    @InjectView(android.R.id.icon2)
    ImageView icon2;
    @InjectView(android.R.id.text1)
    TextView text1;
    @InjectView(android.R.id.text2)
    TextView text2;

    public PaymentWayItem(Context context) {
        this(context, null);
    }

    public PaymentWayItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentWayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's views directly to this view, which is
        // where the binding looks for them next.
        LayoutInflater.from(context).inflate(R.layout.view_order_way_item, this);
        // Must come after the inflate, because the binding finds the ids among the children just
        // added.
        ButterKnife.inject(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentWayItem,
                    defStyle, 0);
            if (a != null) {
                // Indexes 0 to 3 are positions in the PaymentWayItem styleable array; an attribute
                // left out of the XML yields null and hides that child.
                setIcon1(a.getDrawable(0));
                setIcon2(a.getDrawable(1));
                setText1(a.getString(2));
                setText2(a.getString(3));
                // recycle returns the array for reuse, so it must not be read after this.
                a.recycle();
            }
        }
    }

    public void setIcon1(Drawable icon1) {
        if (icon1 == null) {
            UiUtilities.setVisibilitySafe(this.icon1, GONE);
        } else {
            UiUtilities.setBackgroundCompat(this.icon1, icon1);
            UiUtilities.setVisibilitySafe(this.icon1, VISIBLE);
        }
    }

    public void setIcon2(Drawable icon2) {
        if (icon2 == null) {
            UiUtilities.setVisibilitySafe(this.icon2, GONE);
        } else {
            UiUtilities.setBackgroundCompat(this.icon2, icon2);
            UiUtilities.setVisibilitySafe(this.icon2, VISIBLE);
        }
    }

    public void setText1(CharSequence text) {
        // isEmpty treats null and "" alike, so either hides the line.
        if (TextUtils.isEmpty(text)) {
            UiUtilities.setVisibilitySafe(this.text1, GONE);
        } else {
            this.text1.setText(text);
            UiUtilities.setVisibilitySafe(this.text1, VISIBLE);
        }
    }

    public void setText2(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            UiUtilities.setVisibilitySafe(this.text2, GONE);
        } else {
            this.text2.setText(text);
            UiUtilities.setVisibilitySafe(this.text2, VISIBLE);
        }
    }

}
