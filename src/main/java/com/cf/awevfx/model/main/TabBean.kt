package com.cf.awevfx.model.main

import com.ixlador.framework.base.BaseFragment
import kotlin.reflect.KClass

/**
 * Describes one tab; fragmentClz must name a BaseFragment subclass to instantiate.
 */
data class TabBean(
    val id: String,
    val title: String,
    val icon: Int,
    val fragmentClz: KClass<out BaseFragment<*>>
)
