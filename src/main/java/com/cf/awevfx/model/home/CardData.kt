/*
 * Holds one card's fields; only modelType drives the type checks below, and scrollCategoryCid may
 * be null.
 */
package com.cf.awevfx.model.home

data class CardData(
    val id: Int,
    val title: String,
    val subTitle: String,
    val previewImageUrl: String,
    val beforeImageUrl: String,
    val afterImageUrl: String,
    val detailTitle: String,
    val detailDesc: String,
    val scrollCategoryCid: Int?,
    val modelType: Int,
    val cardType: Int,
    val versionCode: Int
) {
    fun isTransformType(): Boolean {
        return modelType == 9
    }

    fun isTemplateType(): Boolean {
        return modelType == 10
    }

    fun isCreation(): Boolean {
        return modelType == 11
    }

    /**
     * Returns true for modelType 9 or 10, and false for 11 or any other value.
     */
    fun isJumpTabType(): Boolean {
        return isTransformType() || isTemplateType()
    }
}
