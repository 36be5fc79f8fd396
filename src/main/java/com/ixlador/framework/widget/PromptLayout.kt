package com.ixlador.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.PromptLayoutBinding

/**
 * A ConstraintLayout that inflates its binding into itself; callers reach the child views through
 * viewBinding.
 */
class PromptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Value 0 is the state constant named default.
         */
        const val DEFAULT_STATE = 0
    }

    val viewBinding: PromptLayoutBinding

    init {
        viewBinding = PromptLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
