/*
 * Gson wrapper that holds the category entries read from the JSON key list.
 */
package com.ixlador.framework.widget.categorylistviewpage.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseItemCategoryList(@SerializedName("list") val list: List<BaseItemCategory>)
