/*
 * Wraps a horizontal RecyclerView that is inflated into a ConstraintLayout, with a centering
 * layout manager created on demand. scrollToItem scrolls through that same manager, so
 * applyLayoutManager must be called first.
 */
package com.cf.awevfx.ui.creation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import com.cf.awevfx.widget.layoutManager.OptionListCenterLayoutManager
import kotlin.jvm.JvmOverloads

class CreationEditOptionListView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    // Inflated with attach set to true, so the recycler becomes this view's child during
    // construction.
    val viewBinding: RecyclerBinding = RecyclerBinding.inflate(LayoutInflater.from(context), this, true)

    // Lazy and held as a single instance, so applyLayoutManager and scrollToItem work on the same
    // manager.
    private val centerLayoutManager by lazy {
        OptionListCenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun applyLayoutManager(){
        viewBinding.recyclerView.layoutManager = centerLayoutManager
    }

    fun scrollToItem(position: Int){
        centerLayoutManager.scrollToPosition(position)
    }

    fun setAdapter(adapter: CreationItemAdapter){
        viewBinding.recyclerView.adapter = adapter
    }

}
