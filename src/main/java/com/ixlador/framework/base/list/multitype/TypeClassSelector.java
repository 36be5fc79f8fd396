/*
 * Chooses a Kotlin class that extends PlayerCallback for each position and item.
 */
package com.ixlador.framework.base.list.multitype;

import kotlin.reflect.KClass;

public interface TypeClassSelector<T> {

    KClass<? extends PlayerCallback> getItemClass(int position, T item);
}
