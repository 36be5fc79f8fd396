/*
 * Category with a fetch type; any value other than 0 or 1 matches neither check.
 */
package com.cf.awevfx.model.transform

import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory

data class TransformItemCategory(
    var fetchType: Int = 0
) : BaseItemCategory() {
    fun isNormalFetch() = fetchType == 0
    fun isTemplateFetch() = fetchType == 1
}
