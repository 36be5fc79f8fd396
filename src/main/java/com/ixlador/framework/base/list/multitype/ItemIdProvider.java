/*
 * Supplies an item id for a position and item, annotated as zero or greater.
 */
package com.ixlador.framework.base.list.multitype;

import androidx.annotation.IntRange;

public interface ItemIdProvider<T> {

    @IntRange(from = 0)
    int getItemId(int position, T item);
}
