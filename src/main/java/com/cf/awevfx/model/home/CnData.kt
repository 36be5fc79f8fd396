/*
 * Pairs a cn string with a list of integer card ids.
 */
package com.cf.awevfx.model.home

data class CnData(
    val cn: String,
    val cardIdList: List<Int>
)
