// Stands in for AlertView's item listener (com.bigkoo.alertview.OnItemClickListener).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: index into the items, -1 for cancel. */
    void onItemClick(Object alertView, int position);
}
