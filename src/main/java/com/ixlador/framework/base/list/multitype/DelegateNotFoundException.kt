/*
 * Carries a message that names the unregistered class.
 */
package com.ixlador.framework.base.list.multitype

internal class DelegateNotFoundException(clazz: Class<*>) : RuntimeException(
    "Have you registered the " + clazz.name + " type and its delegate or binder?"
)
