/*
 * Shared long-click listener that returns true for any view, consuming every long press so no
 * further long-click handling runs.
 */
package com.cf.awevfx.ui.web;

import android.view.View;

public final class WebLongClickListener implements View.OnLongClickListener {
    public static final WebLongClickListener INSTANCE = new WebLongClickListener();

    @Override
    public final boolean onLongClick(View it) {
        return true;
    }
}
