/*
 * Holds the CreationItem being edited, handing back a new empty item when none is set.
 */
package com.cf.awevfx.ui.creation.edit;

import com.cf.awevfx.model.creation.CreationItem;

public final class CreationEditState {
    public CreationItem item;

    public final void setItem(CreationItem item) {
        this.item = item;
    }

    public final CreationItem getItem() {
        CreationItem it = item;
        // A fresh CreationItem is built on each call while item is null and is not stored, so
        // edits to it are lost.
        return it == null ? new CreationItem() : it;
    }
}
