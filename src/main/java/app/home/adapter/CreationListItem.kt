/*
 * Wraps one CreationItem as a list item for the creation delegate.
 */
package app.home.adapter

import com.cf.awevfx.model.creation.CreationItem
import ui.list.ListItem

class CreationListItem(data: CreationItem) : ListItem<CreationItem>(data) {

}
