/*
 * A ConstraintLayout that holds an inflated recycler layout and fills it with the crop-ratio
 * labels. The view holds no listener until setOnItemSelected is called. That call builds the label
 * list and installs a new CropItemAdapter that reports selections to the given listener.
 */
package com.cf.awevfx.widget.crop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cf.awevfx.R
import app.binding.RecyclerOnlyBinding

class CropOptionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false, so init must add the root itself.
     */
    val viewBinding = RecyclerOnlyBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.compoent_only_recycler, this,
            false
        )
    )

    init {
        addView(viewBinding.root)
    }

    /**
     * Calling this again replaces the adapter and listener. CropImageDialog compares the reported
     * positions with CropItemType values, so the order of these items decides which ratio each
     * label applies.
     */
    fun setOnItemSelected(onItemSelected: CropChangeListener) {
        // Option labels paired with their icon drawables
        val items = mutableListOf(
            CropItemSelectBase(context.getString(R.string.crop_option_max), 2131165340),
            CropItemSelectBase(context.getString(R.string.crop_option_1_1), 2131165335),
            CropItemSelectBase(context.getString(R.string.crop_option_phone), 2131165341),
            CropItemSelectBase(context.getString(R.string.crop_option_4_3), 2131165337),
            CropItemSelectBase(context.getString(R.string.crop_option_3_4), 2131165336),
            CropItemSelectBase(context.getString(R.string.crop_option_16_9), 2131165334),
            CropItemSelectBase(context.getString(R.string.crop_option_9_16), 2131165338)
        )
        viewBinding.recyclerView.adapter = CropItemAdapter(onItemSelected, items)
    }
}
