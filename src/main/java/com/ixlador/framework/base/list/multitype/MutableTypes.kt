/*
 * Implements TypePool over a plain list: register appends entries in order, indexOf finds an entry
 * for a class, and getType returns the entry at that index.
 */
package com.ixlador.framework.base.list.multitype

open class MutableTypes(initialCapacity: Int = 0) : TypePool {

    val types: MutableList<Type<*>> = ArrayList(initialCapacity)

    override fun <T : Any?> register(type: Type<T>) {
        // Duplicates are not checked, and a lookup finds only the first of them.
        types.add(type)
    }

    override fun indexOf(clazz: Class<*>): Int {
        // exact class match first, then fall back to a registered supertype
        var res = types.indexOfFirst { it.clazz == clazz }
        // The fallback picks the first assignable entry, so order decides: with Any registered
        // before CharSequence, looking up String returns index 0.
        if (res == -1) {
            res = types.indexOfFirst {
                val itClass = it.clazz
                itClass.isAssignableFrom(clazz)
            }
        }
        return res
    }

    override fun contains(clazz: Class<*>): Boolean = indexOf(clazz) != -1

    override fun unregister(clazz: Class<*>): Boolean {
        // Removes every entry for exactly this class, but leaves subclass entries; it returns true
        // if any was removed.
        return types.removeAll { it.clazz == clazz }
    }

    override fun <T : Any?> getType(index: Int): Type<T> {
        // The cast is unchecked, so a wrong T only fails later, where the value is used.
        @Suppress("UNCHECKED_CAST")
        return types[index] as Type<T>
    }
}
