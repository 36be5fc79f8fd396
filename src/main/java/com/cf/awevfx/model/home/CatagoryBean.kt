/*
 * Pairs a drawable resource id, checked by @DrawableRes, with a title string.
 */
package com.cf.awevfx.model.home

import androidx.annotation.DrawableRes

data class CatagoryBean(
    @DrawableRes val imageRes: Int,
    val title: String
)
