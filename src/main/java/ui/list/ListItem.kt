/*
 * Subclasses override isFullSpan to return true for rows that must span every grid column; the
 * base returns false.
 */
package ui.list

/**
 * One row of a FrameworkRecyclerView list, wrapping its [data]; the adapter picks the row's
 * delegate by the item's class. A full-span row covers every column of a grid.
 */
open class ListItem<T>(val data: T) {
    open fun isFullSpan(): Boolean = false
}
