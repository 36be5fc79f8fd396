/*
 * Carries a task failure code and message from the JSON keys Ret and Msg; code 902 is the default.
 */
package com.cf.aweproducer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskError(
    @SerializedName("Ret")
    var errorCode: Int = 902,

    @SerializedName("Msg")
    var errorMsg: String = "server response error is null."
) {
    companion object
}
