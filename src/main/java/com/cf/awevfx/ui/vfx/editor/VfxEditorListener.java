/*
 * Callback with three no-argument hooks for cancel, reset and save actions.
 */
package com.cf.awevfx.ui.vfx.editor;

public interface VfxEditorListener {
    void onCancel();

    void onReset();

    void onSave();
}
