/*
 * Wraps a list of CardData values in one immutable data class.
 */
package com.cf.awevfx.model.home

data class BannerBean(
    val cardDatas: List<CardData>
)
