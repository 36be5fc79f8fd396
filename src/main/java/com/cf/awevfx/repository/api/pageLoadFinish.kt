/*
 * Gson-mapped payload holding one status string from the JSON key status.
 */
package com.cf.awevfx.repository.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class pageLoadFinish(
    @field:SerializedName("status")
    val status:String
)
