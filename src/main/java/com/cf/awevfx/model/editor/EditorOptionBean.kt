/*
 * Gson-mapped description of one selectable editor option, with getters that turn its numeric
 * payType into boolean checks.
 */
package com.cf.awevfx.model.editor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditorOptionBean(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("iid") val iid: Any = 0,
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("image") val image: String = "",
    @field:SerializedName("taskType") val taskType: String = "unknown",
    @field:SerializedName("payType") val payType: Int = 1,
    @field:SerializedName("version") val version: Int = 0,
) {

    /**
     * Alias that returns iid unchanged, typed Any, so the value keeps whatever type it was given.
     */
    val iId
        get() = iid

    /**
     * Alias that returns taskType, which stays "unknown" when the constructor default is used.
     */
    val task
        get() = taskType

    // payType: 0 free, 1 vip, 2 ad, 4 after pay
    val isPayWithFree get() = payType == 0
    /**
     * The constructor default payType of 1 makes this true. A payType of 3, or any other unlisted
     * value, leaves all four checks false.
     */
    val isPayWithVip get() = payType == 1
    val isPayWithAD get() = payType == 2
    val isPayWithAfterPay get() = payType == 4
}
