/*
 * Wraps a (position, item) selector that returns a KClass, so that it can be called as a function
 * returning the matching Java Class, converted with .java on each call.
 */
package com.ixlador.framework.base.list.multitype

import kotlin.reflect.KClass

internal class KClassSelectorFunction(
    private val classLinker: Function2<@ParameterName(name = "position") Int, @ParameterName(name = "item") Any, KClass<
    out PlayerCallback>>
) :
    Function2<Int, Any, Class<out PlayerCallback>> {

    override fun invoke(position: Int, item: Any): Class<out PlayerCallback> {
        return classLinker(position, item).java
    }
}
