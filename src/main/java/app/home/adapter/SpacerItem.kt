/*
 * A list item holding a height; its isFullSpan always returns true.
 */
package app.home.adapter

import ui.list.ListItem

/**
 * Blank full-width row; its data is the row height in pixels, read by SpacerDelegate.
 */
class SpacerItem(data: Number) : ListItem<Number>(data) {
    override fun isFullSpan(): Boolean {
        return true
    }
}
