/*
 * Gives one process-wide mutable list of ListItem values, since an object has a single instance.
 */
package com.ixlador.framework.base.list

import ui.list.ListItem

/**
 * Each override only forwards to ArrayList, so it behaves as a plain list, and its contents stay
 * for every user until removed.
 */
object LoadError : ArrayList<ListItem<*>>() {
    override val size: Int
        get() = super.size

    override fun contains(element: ListItem<*>): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ListItem<*>): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ListItem<*>): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ListItem<*>): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ListItem<*> {
        return super.removeAt(index)
    }
}
