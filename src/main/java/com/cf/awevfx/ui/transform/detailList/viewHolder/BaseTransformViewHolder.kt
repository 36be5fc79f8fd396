/*
 * Base RecyclerView holder for the transform detail list. Its lifecycle and attach/detach hooks do
 * nothing by default, so subclasses override only the ones they need. Every subclass must
 * implement onPause and onItemChanged.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView

abstract class BaseTransformViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //视频载体
    open fun getPlayTextureView(): TransformDetailPlayTextureView? {
        // Null means the holder has no video surface; TransformItemViewHolder returns its
        // binding's texture view instead.
        return null
    }

    open public fun onShow() {

    }

    open public fun onHide() {

    }

    open public fun onRefresh() {

    }

    open public fun onReset() {

    }

    open fun onDestroy(){

    }

    abstract fun onPause()

    open fun onRelease(){

    }

    open fun onResume() {

    }

    abstract public fun onItemChanged(itemData: BaseTransformData)

    /**
     * 绑定数据到视图，由子类实现
     */
    open fun bindData(itemData: BaseTransformData, position: Int) {}

    /**
     * 视图被 attach 时调用，可做生命周期监听等
     */
    open fun onViewAttachedToWindow() {}

    /**
     * 视图被 detach 时调用，可做生命周期释放等
     */
    open fun onViewDetachedFromWindow() {}



}
