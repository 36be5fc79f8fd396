/*
 * Holds both the CnData entries and the CardData entries in one immutable value.
 */
package com.cf.awevfx.model.home

data class HomePageConfigBean(
    val cnDatas: List<CnData>,
    val cardDatas: List<CardData>
)
