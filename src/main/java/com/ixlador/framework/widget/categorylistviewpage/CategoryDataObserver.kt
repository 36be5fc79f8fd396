/*
 * Defers a jump to a category until the tab indicator has data and has been laid out. The observer
 * reacts once to the navigator adapter's next change and then unregisters itself. It adds a
 * one-shot layout listener to the indicator, and that listener moves the pager through
 * CategoryListViewPage.scrollToCategory.
 */
package com.ixlador.framework.widget.categorylistviewpage

import android.database.DataSetObserver
import android.view.View

class CategoryDataObserver(
    val page: CategoryListViewPage,
    private val categoryId: Int?,
) : DataSetObserver() {
    override fun onChanged() {
        //等待指标布局发生改变后再切换
        page.viewBinding.magicIndicator.also {
            it.addOnLayoutChangeListener(
                ScrollOnLayoutListener(page, categoryId)
            )
        }
        // 事件注销
        CategoryListViewPage.navigatorOf(page).adapter.unregisterDataSetObserver(
            this
        )
    }

    // magicIndicator 布局变化监听
    private class ScrollOnLayoutListener(
        val page: CategoryListViewPage,
        private val categoryId: Int?,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removed first so that later layout passes do not move the pager again.
            v.removeOnLayoutChangeListener(this)
            CategoryListViewPage.scrollToCategory(
                page,
                categoryId
            )
        }
    }
}
