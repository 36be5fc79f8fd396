/*
 * Wraps exactly one CardData value, with no fields or behaviour of its own.
 */
package com.cf.awevfx.model.home

data class TypeCardBean(
    val cardData: CardData
)
