package com.zenlevio.common.utilities;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple information dialogs. Screens create it as a field, so the constructor only keeps the
 * context; the dialog is built when shown.
 */
public class CustomDialog {
    private final Context mContext;

    public CustomDialog(Context context) {
        mContext = context;
    }

    /**
     * Shows a dialog with one button that only closes it. A blank title shows no title.
     */
    public void createDialogNo(String buttonText, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(buttonText, null);
        if (!Strings.isBlank(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
