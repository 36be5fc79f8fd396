/*
 * Maps a JSON object's type, name, versionCode and cn keys into an immutable value.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterData(
    @SerializedName("type")
    val type: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("versionCode")
    val versionCode: Int,

    @SerializedName("cn")
    val cn: List<String>
)
