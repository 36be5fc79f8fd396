/*
 * Callback that reports a position change as an int direction.
 */
package com.cf.awevfx.widget.crop;

public interface CropChangeListener {
    void onPositionChanged(int direction);
}
