package com.zenlevio.common.utilities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup windows over the whole screen.
 */
public class PopupWindowUtil {

    /**
     * A focusable full-screen popup showing the content on a dimmed background, with the soft
     * keyboard allowed over it. The caller shows and dismisses it.
     */
    public static PopupWindow getPopupWindow(Context context, View content) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return popupWindow;
    }
}
