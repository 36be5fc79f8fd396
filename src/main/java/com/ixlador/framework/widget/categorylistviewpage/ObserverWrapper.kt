/*
 * Routes values the same way as DispatchingObserver, except that the message path first ends the
 * pull-to-refresh on the HomeFragment's list and then shows the toast. For a non-zero kind the
 * casts require a HomeFragment target whose viewBinding is a HomeFragmentBinding, and a non-null
 * String value.
 */
package com.ixlador.framework.widget.categorylistviewpage

import android.widget.Toast
import androidx.lifecycle.Observer
import app.binding.HomeFragmentBinding
import com.cf.awevfx.ui.home.HomeFragment

// kind 为 0 时转发分类事件给 CategoryListViewPage，否则结束刷新并在 HomeFragment 中弹出消息
class ObserverWrapper(val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (target as CategoryListViewPage).handleCategoryEvent(value)
            }
            else -> {
                val msg = value as String
                ((target as HomeFragment).viewBinding as HomeFragmentBinding).recyclerView.binding.pullRefreshLayout.refreshComplete()
                // target is already smart-cast to HomeFragment by the cast on the line above.
                Toast.makeText(target.context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
