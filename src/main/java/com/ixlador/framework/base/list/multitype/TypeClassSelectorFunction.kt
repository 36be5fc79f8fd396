/*
 * Adapts a TypeClassSelector to a (position, item) function, turning its KClass result into a Java
 * Class.
 */
package com.ixlador.framework.base.list.multitype

internal class TypeClassSelectorFunction(private val classLinker: TypeClassSelector<Any>) :
    Function2<Int, Any, Class<out PlayerCallback>> {
    override fun invoke(position: Int, item: Any): Class<out PlayerCallback> {
        return classLinker.getItemClass(position, item).java
    }
}
