/*
 * Wraps the transform item array found under the JSON key list.
 */
package com.cf.awevfx.model.transform

import com.google.gson.annotations.SerializedName

data class TransformItemList(
    @SerializedName("list") val list: List<TransformItem>
)
