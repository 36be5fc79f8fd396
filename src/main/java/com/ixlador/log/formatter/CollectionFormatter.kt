/*
 * Joins a collection's elements' toString values with comma and space; any other object gives an
 * empty string.
 */
package com.ixlador.log.formatter

class CollectionFormatter : ObjectFormatter {
    override fun format(obj: Any): String {
        val collection = obj as? Collection<*> ?: return ""
        return collection.joinToString { it.toString() }
    }

    override fun accepts(obj: Any): Boolean = obj is Collection<*>
}
