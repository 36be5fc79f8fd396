package com.cf.awevfx.model.transform

import json.JsonName

/**
 * Has no default for list, so the "list" key must be present when reading.
 */
data class TransformItemCategoryList(
    @JsonName("list") val list: List<TransformItemCategory>
)
