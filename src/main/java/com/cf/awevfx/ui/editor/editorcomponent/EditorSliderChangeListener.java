/*
 * Forwards SeekBar events to the optional callbacks of an EditorSliderComponentData: each progress
 * change calls the change callback with the new progress, and touch start and stop call the start
 * and stop callbacks. Any callback left null is skipped. The data is taken as the base type but
 * cast on each event.
 */
package com.cf.awevfx.ui.editor.editorcomponent;

import android.widget.SeekBar;

import com.cf.awevfx.model.editor.EditorBaseComponentData;
import com.cf.awevfx.model.editor.EditorSliderComponentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 控制器变化监听
 */
public final class EditorSliderChangeListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Must be an EditorSliderComponentData at runtime; any other subtype makes every callback
     * throw ClassCastException.
     */
    public final EditorBaseComponentData data;

    public EditorSliderChangeListener(EditorBaseComponentData data) {
        this.data = data;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Function1<Integer, Unit> change = ((EditorSliderComponentData) this.data).getOnSliderChange();
        if (change != null) {
            // Called for programmatic and user changes alike, since fromUser is not checked.
            change.invoke(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Function0<Unit> fn = ((EditorSliderComponentData) this.data).getOnSliderStart();
        if (fn != null) {
            fn.invoke();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Function0<Unit> fn = ((EditorSliderComponentData) this.data).getOnSliderStop();
        if (fn != null) {
            fn.invoke();
        }

    }
}
