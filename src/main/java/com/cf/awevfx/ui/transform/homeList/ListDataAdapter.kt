/*
 * Keeps one in-memory list of transform items for a category, fills it from the network and hands
 * a copy to an IDataLoadResult callback on the main thread. refreshData fetches only while the
 * list is empty, and loadMoreData fetches and appends. Both pick the endpoint by the category's
 * fetchType, parse a TransformItemList, filter and tag the items, then copy the list. A Mutex
 * orders every change to items across the GlobalScope coroutines, and an AtomicBoolean makes
 * loadMoreData return early while another of its calls runs.
 */
package com.cf.awevfx.ui.transform.homeList

import appinfo.AppInfo
import app.json.JsonUtils
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.network.response.JsonStrResponse
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.model.transform.TransformItemCategory
import com.cf.awevfx.model.transform.TransformItemList
import com.cf.awevfx.repository.api.NetworkApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ListDataAdapter {
    var items: ArrayList<BaseTransformData> = ArrayList()
    private val mutex = Mutex()
    /**
     * True from the start of a loadMoreData fetch until its callback has been posted.
     */
    private var loading: AtomicBoolean = AtomicBoolean(false)

    fun refreshData(
        wpCate: TransformItemCategory,
        isLoadMoreData: Boolean,
        loadResult: IDataLoadResult<BaseTransformData>
    ) {
        // Failures inside the coroutine are caught and reported through the callback.
        GlobalScope.launch {
            try {
                // a non-empty list counts as a successful refresh without fetching
                var isSuccess = true
                // The lock covers the check, fetch, parse and copy, so a concurrent loadMoreData
                // cannot append between the emptiness test and addAll; withLock releases the lock
                // if anything inside throws.
                val snapshot = mutex.withLock {
                if (items.isEmpty()) {
                    var result: Result<JsonStrResponse>? = null
                    // fetchType 1 selects the template endpoint and any other value selects the
                    // plain list, the same mapping loadMoreData uses.
                    if (wpCate.fetchType != 1) {
                        result = NetworkApi.getTransformItemListByCategory(wpCate.cid)
                    } else {
                        result = NetworkApi.getTemplateTransformItemListByCategory(wpCate.cid)
                    }
                    val data = result.getOrNull()
                    if (data != null) {
                        isSuccess = true
                        val templist =
                            JsonUtils.fromJson(data.data, TransformItemList::class.java)!!.list
                        filterItems(items, templist as ArrayList<TransformItem>)
                        applyCategory(templist, wpCate)
                        val size = templist.size
                        if (items.isEmpty()) {
                            items.addAll(templist)
                        } else {
                            // A list that already has entries gets the new ones in front of them.
                            items.addAll(0, templist)
                        }
                    } else {
                        isSuccess = false
                    }
                }
                // The copy is made while the lock is held, so the callback's list is not changed
                // by later appends.
                ArrayList(items)
                }

                // The second argument passed to onSuccess is always false here.
                ThreadUtils.ThreadHelper.runOnMainThread {
                    if (isSuccess) {
                        loadResult.onSuccess(snapshot, false)
                    } else {
                        loadResult.onError(-1, "refreshData callback data null")
                    }
                }

            } catch (e: Exception) {
                ThreadUtils.ThreadHelper.runOnMainThread {
                    loadResult.onError(-1, "refreshData Exception: ${e.message}")
                }
            }
        }
    }

    fun loadMoreData(wpCate: TransformItemCategory, loadResult: IDataLoadResult<BaseTransformData>) {
        GlobalScope.launch {
            try {
                // A call that arrives while another load is running returns without invoking
                // loadResult.
                if (loading.get()) {
                    return@launch
                }

                loading.set(true)
                var isSuccess = true
                mutex.withLock {
                    var result: Result<JsonStrResponse>? = null
                    if (wpCate.fetchType == 1) {
                        result = NetworkApi.getTemplateTransformItemListByCategory(wpCate.cid)
                    } else {
                        result = NetworkApi.getTransformItemListByCategory(wpCate.cid)
                    }
                    // No page or offset is sent, so repeated calls fetch the same category list,
                    // and the duplicate filter keeps only ids not already in items; a call can
                    // succeed with nothing appended.
                    val result2 = result.getOrNull()
                    if (result2 != null) {
                        isSuccess = true
                        val templist = JsonUtils.fromJson(
                            result2.data,
                            TransformItemList::class.java
                        )!!.list
                        filterItems(items, templist as ArrayList<TransformItem>)
                        applyCategory(templist, wpCate)
                        val size = templist.size
                        // Appended after the existing entries; the refresh path takes the same lock.
                        items.addAll(templist)
                    } else {
                        isSuccess = false
                    }

                    val snapshot = ArrayList(items)
                    ThreadUtils.ThreadHelper.runOnMainThread {
                        if (isSuccess) {
                            loadResult.onSuccess(snapshot, false)
                        } else {
                            loadResult.onError(-1, "refreshData callback data null")
                        }
                    }
                    loading.set(false)
                }
            } catch (e: Exception) {
                // A throw from the fetch or parsing clears the flag too, so later calls still load.
                loading.set(false)
                ThreadUtils.ThreadHelper.runOnMainThread {
                    loadResult.onError(-1, "refreshData Exception: ${e.message}")
                }
            }
        }
    }

    companion object {
        /**
         * Removes items from dataList in place. For example, if items holds ids 3 and 5, the fetch
         * returns 1, 3, 5 and 7, the version code is 20 and item 7 has clientVer 21, then only 1
         * is left. Each existing entry is cast to TransformItem for the id check.
         */
        private fun filterItems(
            items: ArrayList<BaseTransformData>,
            dataList: ArrayList<TransformItem>
        ) {
            //排除重复的资源
            items.forEach { temp ->
                dataList.removeIf { (temp as TransformItem).id == it.id }
            }
            // drop items that need a newer client version
            val appVersion: Int =
                AppInfo.getVersionCode(BaseApplication.context)
            dataList.removeIf { it.clientVer > appVersion }
        }

        private fun applyCategory(
            dataList: List<TransformItem>,
            permanentSelectTag: TransformItemCategory
        ) {
            // Every kept item is overwritten with the requested category, so each entry carries
            // the category it was loaded under.
            dataList.forEach {
                it.category = permanentSelectTag
            }
        }
    }
}
