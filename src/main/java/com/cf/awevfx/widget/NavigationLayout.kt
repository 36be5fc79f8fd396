/*
 * Builds a navigation bar from an inflated layout and sends clicks on its back, forward,
 * clean-cache and right-action buttons to its own onClick. Of those, only the back button does
 * anything: it finishes the hosting Activity. The constructor reads a title and a back-button flag
 * from the XML attributes, puts them in a Builder and applies them through setParameter. Callers
 * can call setParameter again later to change the title, where it sits and whether the back button
 * shows.
 */
package com.cf.awevfx.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cf.awevfx.R
import app.binding.NavigationLayoutBinding
import ext.toVisibility
import util.ViewHelper

class NavigationLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    // Inflated and attached to this view before the init block runs, so init can already reach the
    // buttons.
    private var binding: NavigationLayoutBinding = NavigationLayoutBinding.inflate(
        LayoutInflater.from(context), this, true)

    init {
        binding.backButton.setOnClickListener(this)
        binding.forwardButton.setOnClickListener(this)
        binding.cleanCacheButton.setOnClickListener(this)
        binding.rightActionButton.setOnClickListener(this)
        // aapt merges this styleable with Material's NavigationView, so the attributes are read
        // through their generated indices.
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NavigationView)
        // A missing title attribute becomes an empty string instead of null.
        val title: String = array.getString(R.styleable.NavigationView_navTitle) ?: ""
        // The back button is shown by default when the attribute is absent.
        val showBack = array.getBoolean(R.styleable.NavigationView_navShowBack, true)
        array.recycle()
        val builder = Builder().setTitle(title)
        // showBack is assigned directly because Builder has no setter for it; gravity keeps its
        // LEFT default, so an XML title always goes to leftTitle.
        builder.showBack = showBack
        setParameter(builder)
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        when (id) {
            binding.backButton.id -> {
                // When the context does not resolve to an Activity, the click does nothing.
                val activity: Activity? = ViewHelper.getActivity(context)
                activity?.finish()
            }
            binding.forwardButton.id -> {
            }
            binding.cleanCacheButton.id -> {
            }
            binding.rightActionButton.id -> {
            }

        }
    }

    fun setParameter(builder: Builder) {
        val showBack = builder.showBack
        val showTitle = builder.showTitle
        val title = builder.title
        val gravity = builder.gravity
        binding.backButton.visibility = showBack.toVisibility()
        // Only Gravity.CENTER selects centerTitle; any other value uses leftTitle, and the title
        // view not chosen is left as it was.
        if (gravity == Gravity.CENTER) {
            binding.centerTitle.visibility = showTitle.toVisibility()
            binding.centerTitle.text = title
        } else {
            binding.leftTitle.visibility = showTitle.toVisibility()
            binding.leftTitle.text = title
        }
    }

    class Builder {
        /**
         * Defaults are back hidden, title shown, empty text and left placement.
         */
        internal var showBack = false
        internal var showTitle = true
        internal var title: String = ""
        internal var gravity = Gravity.LEFT

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }
}
