/*
 * Abstract FrameLayout base that keeps its host Activity and a fixed type string; subclasses
 * report isAvailable, and isV1Type is true only for the exact string "v1".
 */
package com.alipay.sdk.m.ui;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class BasePanel extends FrameLayout {
    public static final int DEFAULT_TYPE = 0;
    public Activity activity;
    public final String type;

    public boolean isV1Type() {
        return "v1".equals(this.type);
    }

    public BasePanel(Activity activity, String type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    public abstract boolean isAvailable();
}
