/*
 * Gson-mapped wrapper holding the creation items read from a JSON "list" key.
 */
package com.cf.awevfx.model.creation

import com.google.gson.annotations.SerializedName

data class CreationItemList(
    @field:SerializedName("list") val list: List<CreationItem>,
)
