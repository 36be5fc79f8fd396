/*
 * Describes one tab: its id, label, icon resource and fragment class.
 */
package com.cf.awevfx.model.main

import com.ixlador.framework.base.BaseFragment
import kotlin.reflect.KClass

data class TabBean(
    val tabId: String,
    val label: String,
    val iconResId: Int,
    val fragmentClass: KClass<out BaseFragment<*>>
)
