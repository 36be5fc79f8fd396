/*
 * Mutable holder grouping a page's container, its binding, cached data and a transition scene.
 */
package com.cf.awevfx.ui.creation;

import app.binding.ShapeImageDataBinding;

import android.view.ViewGroup;

public final class CreationPagerHolder {
    public ViewGroup container;
    public ShapeImageDataBinding holder;
    public Object cacheData;
    public android.transition.Scene overlay;

}
