package com.zenlevio.common.utilities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

/**
 * View helpers shared by the screens.
 */
public class UiUtilities {

    /**
     * Shows a short message for the screen the anchor view belongs to.
     */
    public static void showMessage(View anchor, CharSequence text) {
        Toast.makeText(anchor.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(View anchor, @StringRes int resId) {
        showMessage(anchor, anchor.getContext().getText(resId));
    }

    /**
     * setVisibility that does nothing when the view is null.
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
