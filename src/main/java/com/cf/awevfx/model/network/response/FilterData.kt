package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import x5.c

/**
 * Every field is non-null; versionCode is an Int, unlike OrderData's string fields.
 */
@Keep
data class FilterData(
    @c("type")
    val type: Int,

    @c("name")
    val name: String,

    @c("versionCode")
    val versionCode: Int,

    @c("cn")
    val cn: List<String>
)
