package com.ralmebex.data.presentation.interfaces;

/**
 * The list side of a presentation: takes each loaded page and tells whether it holds any row.
 */
public interface IDataAdapter<DATA> {
    /**
     * A refresh replaces the rows; otherwise the page is appended.
     */
    void notifyDataChanged(DATA data, boolean isRefresh);

    boolean isEmpty();
}
