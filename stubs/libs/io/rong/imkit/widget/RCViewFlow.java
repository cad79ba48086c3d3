// Stands in for the IM kit's view flow widget (io.rong.imkit.widget.RCViewFlow); only its listener type is used.
package io.rong.imkit.widget;

import android.view.View;

public class RCViewFlow {
    /** Told when the flow switches to another view. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
