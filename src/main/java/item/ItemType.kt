/*
 * Wraps the load-state code as a list item that asks to span every column of a grid.
 */
package item

import ui.list.ListItem

/**
 * The load-state row at the end of a list: [first] is the state it shows (0 none, 1 loading,
 * 2 load failed, 3 no network, 4 no more data).
 */
class ItemType(var first: Int = 0) : ListItem<Int>(first) {
    override fun isFullSpan(): Boolean = true
}
