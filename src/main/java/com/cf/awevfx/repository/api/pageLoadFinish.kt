package com.cf.awevfx.repository.api

import androidx.annotation.Keep
import x5.c

/**
 * Kept from shrinking so the status field survives under its serialized name.
 */
@Keep
data class pageLoadFinish(
    @field:c("status")
    val status:String
)
