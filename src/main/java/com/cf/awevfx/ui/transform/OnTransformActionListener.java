/*
 * Callback that receives an item's position and a string action identifier.
 */
package com.cf.awevfx.ui.transform;

public interface OnTransformActionListener {
    void onItemAction(int position, String actionId);
}
