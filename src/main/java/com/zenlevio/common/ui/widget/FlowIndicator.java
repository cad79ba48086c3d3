package com.zenlevio.common.ui.widget;

import io.rong.imkit.widget.RCViewFlow;

/**
 * Interface to be implemented by custom flow indicators.
 */
public interface FlowIndicator extends RCViewFlow.ViewSwitchListener {
    /**
     * Sets the ViewFlow which functions as current data source.
     *
     * @param view ViewFlow which functions as current data source.
     */
    void setViewFlow(ViewFlow view);

    /**
     * Is called if the scroller is scrolled. The flow indicator
     * implementation is meant to adjust its appearance to the
     * given parameters.
     *
     * @param h             Current horizontal scroll origin.
     * @param v             Current vertical scroll origin.
     * @param oldh          Previous horizontal scroll origin.
     * @param oldv          Previous vertical scroll origin.
     */
    void onScrolled(int h, int v, int oldh, int oldv);

}
