// Stands in for the IM demo's list adapter base (io.rong.app.adapter.BaseAdapter).
package io.rong.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * A list adapter over rows of T; the subclass keeps the rows and draws them.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    public BaseAdapter(Context context, List<T> list) {
    }
}
