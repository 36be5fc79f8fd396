/*
 * Wraps a TypeCardBean as a list item that always reports full span.
 */
package app.home.adapter

import com.cf.awevfx.model.home.TypeCardBean
import ui.list.ListItem

class TypeCardItem(data: TypeCardBean) : ListItem<TypeCardBean>(data) {
    override fun isFullSpan(): Boolean {
        return true
    }
}
