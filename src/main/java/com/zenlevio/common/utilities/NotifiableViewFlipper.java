package com.zenlevio.common.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that tells a listener after every flip, manual or automatic.
 */
public class NotifiableViewFlipper extends ViewFlipper {
    private OnFlipListener mOnFlipListener;

    public NotifiableViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    @Override
    public void showNext() {
        super.showNext();
        if (mOnFlipListener != null) {
            mOnFlipListener.onShowNext(this);
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
        if (mOnFlipListener != null) {
            mOnFlipListener.onShowPrevious(this);
        }
    }

    /**
     * Called after the flip, so getDisplayedChild() already names the page now shown.
     */
    public interface OnFlipListener {
        void onShowPrevious(NotifiableViewFlipper flipper);

        void onShowNext(NotifiableViewFlipper flipper);
    }
}
