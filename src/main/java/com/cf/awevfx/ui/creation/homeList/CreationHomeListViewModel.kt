/*
 * Loads every creation item for the fragment's category in one network call and posts them as list
 * rows. requestPage launches in viewModelScope. fetchListByCategory decodes the JSON payload,
 * drops items that need a newer client, and stamps each remaining item with the category that the
 * click listener and editor later read. A failed call yields an empty list, which is still posted.
 * A null category posts nothing.
 */
package com.cf.awevfx.ui.creation.homeList

import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import app.home.adapter.CreationListItem
import app.json.JsonUtils
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.cf.awevfx.model.creation.CreationItem
import com.cf.awevfx.model.creation.CreationItemList
import com.cf.awevfx.repository.api.NetworkApi
import kotlinx.coroutines.launch
import ui.list.ListItem
import ui.list.ListViewModel

class CreationHomeListViewModel : ListViewModel() {
    var category: BaseItemCategory? = null

    private suspend fun fetchListByCategory(category: BaseItemCategory): List<CreationItem> {
        val ret = NetworkApi.getCutoutItemListByCategory(category.cid)
        if (ret.isSuccess) {
            val result =
                JsonUtils.fromJson(ret.getOrThrow().data, CreationItemList::class.java).list as ArrayList<CreationItem>
            val version =
                AppInfo.getVersionCode(BaseApplication.context)

            // Drop items that need a newer client version
            result.filter {
                it.clientVer > version
            }.run {
                result.removeAll(this)
            }

            result.forEach {
                // The click listener and openCreationEditor read item.category.cid, so every item
                // must carry its category.
                it.category = category
            }
            return result
        }
        return emptyList()
    }

    /**
     * forceRefresh and pageNum are not read. Each call refetches the whole category and passes
     * isLoadMore through to postViewData.
     */
    override fun requestPage(isLoadMore: Boolean, forceRefresh: Boolean, pageNum: Int) {
        viewModelScope.launch {
            category?.let { fetchListByCategory(it) }?.run {
                val rsp = mutableListOf<ListItem<*>>()
                forEach {
                    rsp.add(CreationListItem(it))
                }
                postViewData(isLoadMore, rsp)
            }
        }
    }

}
