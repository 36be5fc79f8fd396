/*
 * Declares four callbacks: drag, release and select each receive a View, and touch receives the
 * raw MotionEvent.
 */
package com.cf.aweditor.shape;

import android.view.MotionEvent;
import android.view.View;

public interface ShapeTouchListener {
    void onDrag(View v);

    void onRelease(View v);

    void onSelect(View v);

    void onTouch(MotionEvent e);
}
