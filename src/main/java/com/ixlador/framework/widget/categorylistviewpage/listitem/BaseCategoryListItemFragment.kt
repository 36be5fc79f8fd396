/*
 * Base fragment for one category page. It reads its category from the fragment arguments once, on
 * first access, and falls back to a default category.
 */
package com.ixlador.framework.widget.categorylistviewpage.listitem

import androidx.viewbinding.ViewBinding
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory

abstract class BaseCategoryListItemFragment<T : ViewBinding> : BaseFragment<T>() {
    /**
     * The lazy value is resolved under a lock on the first getCategory call, so the arguments must
     * be set before that call.
     */
    @get:JvmName("categoryValue") private val category: BaseItemCategory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        arguments?.getSerializable("args_cate").let {
            // If the arguments are missing or hold a value of another type, the fragment uses a
            // default-constructed category.
            if (it is BaseItemCategory) it else BaseItemCategory()
        }
    }

    /**
     * 当前页面对应的分类，参数缺失时使用默认分类
     */
    fun getCategory(): BaseItemCategory = category

}
