package com.cf.aweproducer.entity

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Defaults 902 and its message mark a failReason that lacked Ret and Msg fields.
 */
@Keep
data class TaskError(
    @JsonName("Ret")
    var errorCode: Int = 902,

    @JsonName("Msg")
    var errorMsg: String = "server response error is null."
) {
    companion object
}
