/*
 * Wraps the category array found under the JSON key list.
 */
package com.cf.awevfx.model.transform

import com.google.gson.annotations.SerializedName

data class TransformItemCategoryList(
    @SerializedName("list") val list: List<TransformItemCategory>
)
