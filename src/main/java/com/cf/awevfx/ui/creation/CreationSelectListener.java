/*
 * Callback for an item at an index becoming selected or deselected.
 */
package com.cf.awevfx.ui.creation;

import com.cf.awevfx.model.creation.CreationItem;

/**
 * 选中监听
 */
public interface CreationSelectListener {

    void onItemSelected(int index, CreationItem item, boolean isSelected);
}
