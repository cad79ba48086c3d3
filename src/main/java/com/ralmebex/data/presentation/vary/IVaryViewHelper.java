/*
 * Declares how to inflate layouts, show a view or layout id in place of the current one, and
 * restore the original.
 */
package com.ralmebex.data.presentation.vary;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
    Context getContext();

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    void showLayout(int id);

    View inflate(int layoutId);

    View getView();
}
