package com.cf.awevfx.model.transform

import json.JsonName

/**
 * The "list" key must be present, as list has no default value.
 */
data class TransformItemList(
    @JsonName("list") val list: List<TransformItem>
)
