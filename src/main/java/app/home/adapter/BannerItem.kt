/*
 * Wraps one BannerBean as a list item for the banner delegate.
 */
package app.home.adapter

import com.cf.awevfx.model.home.BannerBean
import ui.list.ListItem

class BannerItem(data: BannerBean) : ListItem<BannerBean>(data)
