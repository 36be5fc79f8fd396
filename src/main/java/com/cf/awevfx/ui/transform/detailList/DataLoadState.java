/*
 * Public mutable pair of a DataLoadAdapter and a position, defaulting to null and 0.
 */
package com.cf.awevfx.ui.transform.detailList;

import com.cf.awevfx.model.dataload.DataLoadAdapter;

public final class DataLoadState {
    public DataLoadAdapter dataLoadAdapter;
    public int position;
}
