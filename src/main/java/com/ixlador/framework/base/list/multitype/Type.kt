/*
 * Pairs a class with its PlayerCallback delegate and an ItemIdProvider; equality and hashing use
 * all three fields.
 */
package com.ixlador.framework.base.list.multitype

class Type<T : Any?>(
    val clazz: Class<out T & Any>,
    val delegate: PlayerCallback,
    val linker: ItemIdProvider<T>
) {
    override fun toString(): String {
        return "Type(clazz=$clazz, delegate=$delegate, linker=$linker)"
    }

    override fun hashCode(): Int {
        // Folds the three hashes with factor 31; for hashes 1, 2 and 3 this gives 31*(31*1+2)+3 =
        // 1026.
        return 31 * (31 * clazz.hashCode() + delegate.hashCode()) + linker.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Type<*> && clazz == other.clazz && delegate == other.delegate && linker == other.linker
    }
}
