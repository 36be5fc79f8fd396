/*
 * Shows transform options in a horizontal RecyclerView driven by a centring layout manager, and
 * shows an error view instead when the given adapter has no options. The progress and loading
 * hooks from EditorBaseComponent are left empty, so only scrolling and setting the adapter change
 * what is shown.
 */
package com.cf.awevfx.ui.transform

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cf.awevfx.R
import app.binding.TransformFaceChooseOptionListBinding
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.widget.layoutManager.OptionListCenterLayoutManager

class TransformFaceChooseOptionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EditorBaseComponent(context, attrs, 0) {
    /**
     * Inflated and attached during construction, before the init block runs, so rvCategoryList
     * exists when its layout manager is assigned.
     */
    val viewBinding = TransformFaceChooseOptionListBinding.inflate(LayoutInflater.from(context), this, true)

    private val centerLayoutManager by lazy {
        OptionListCenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    init {
        viewBinding.rvCategoryList.layoutManager = centerLayoutManager
    }

    override fun setProgress(progress: Int) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun scrollToPosition(position: Int) {
        // A new, empty RecyclerView.State is built for each call rather than taken from the list.
        centerLayoutManager.smoothScrollToPosition(viewBinding.rvCategoryList, RecyclerView.State(), position)
    }

    fun setAdapter(adapter: TransformOptionAdapter) {
        viewBinding.rvCategoryList.adapter = adapter
        // Visibility is decided once from the options present at this call; options added to the
        // adapter later do not hide the error view.
        if (adapter.options.isEmpty()) {
            viewBinding.rvCategoryList.visibility = View.GONE
            viewBinding.loadError.visibility = View.VISIBLE
        } else {
            viewBinding.rvCategoryList.visibility = View.VISIBLE
            viewBinding.loadError.visibility = View.GONE
        }
    }
}
