/*
 * A single shared click listener whose onClick only reads ShareBottomDialog.DEFAULT_TYPE into a
 * local.
 */
package com.cf.awevfx.sdk.share;

import android.view.View;

public final class ShareBottomDialogClickListener implements View.OnClickListener {
    public static final ShareBottomDialogClickListener INSTANCE = new ShareBottomDialogClickListener();

    @Override
    public final void onClick(View view) {
        int DEFAULT_TYPE = ShareBottomDialog.DEFAULT_TYPE;
    }
}
