package com.cf.awevfx.ui.editor.editorcomponent;

/**
 * Receives an integer value each time a slider changes.
 */
public interface EditorSliderListener {

    void onValueChanged(int value);
}
