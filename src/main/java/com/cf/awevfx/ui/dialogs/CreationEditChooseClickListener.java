/*
 * A single shared click listener whose onClick only reads
 * CreationEditChooseBottomDialog.defaultValue into a local.
 */
package com.cf.awevfx.ui.dialogs;

import android.view.View;

public final class CreationEditChooseClickListener implements View.OnClickListener {
    public static final CreationEditChooseClickListener INSTANCE = new CreationEditChooseClickListener();

    @Override
    public final void onClick(View view) {
        int i = CreationEditChooseBottomDialog.defaultValue;
    }
}
