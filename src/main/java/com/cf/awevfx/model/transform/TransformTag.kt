package com.cf.awevfx.model.transform

import androidx.annotation.Keep
import json.JsonName

/**
 * Every field lacks a default, so tid, tname and tag_icon must all be supplied.
 */
@Keep
class TransformTag(
    @JsonName("tid") val tid: Int,
    @JsonName("tname") val tname: String,
    @JsonName("tag_icon") val tag_icon: String
)
