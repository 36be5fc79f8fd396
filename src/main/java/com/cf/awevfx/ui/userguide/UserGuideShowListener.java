/*
 * Callback with one no-argument hook, onShow, and no other members.
 */
package com.cf.awevfx.ui.userguide;

public interface UserGuideShowListener {
    void onShow();
}
