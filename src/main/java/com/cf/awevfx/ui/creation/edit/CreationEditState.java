package com.cf.awevfx.ui.creation.edit;

import com.cf.awevfx.model.creation.CreationItem;

public final class CreationEditState {
    public CreationItem item;

    public final CreationItem getItem() {
        CreationItem it = item;
        // Never returns null; when item is unset, a new default CreationItem is built on every
        // call.
        return it == null ? new CreationItem(0, null, null, 0, 0, null, 0, null, 0, 0, 0, null, 0.0F, 8191, null) : it;
    }
}
