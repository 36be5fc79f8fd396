/*
 * Both target and value are cast without checks. With kind 0 the target must be a
 * CategoryListViewPage. For any other kind the target must be a HomeFragment and every value a
 * non-null String, or the cast throws inside onChanged.
 */
package com.ixlador.framework.widget.categorylistviewpage

import android.widget.Toast
import androidx.lifecycle.Observer
import com.cf.awevfx.ui.home.HomeFragment

// kind 为 0 时转发分类事件给 CategoryListViewPage，否则在 HomeFragment 中弹出消息
class DispatchingObserver(val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (target as CategoryListViewPage).handleCategoryEvent(value)
            }
            else -> {
                val msg = value as String
                Toast.makeText((target as HomeFragment).context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
