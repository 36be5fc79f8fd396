package app.home.adapter

import com.cf.awevfx.model.transform.TransformItem
import ui.list.ListItem

class TransformListItem(data: TransformItem) : ListItem<TransformItem>(data)  {
    /**
     * Occupies a single column of a grid or staggered layout.
     */
    override fun isFullSpan(): Boolean {
        return false
    }
}
