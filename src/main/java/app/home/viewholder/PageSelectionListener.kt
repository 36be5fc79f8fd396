/*
 * A single-method callback that receives the newly selected page position.
 */
package app.home.viewholder

/**
 * Told which page of a full-screen pager became the selected one.
 */
interface PageSelectionListener {
    fun onPageSelected(position: Int)
}
