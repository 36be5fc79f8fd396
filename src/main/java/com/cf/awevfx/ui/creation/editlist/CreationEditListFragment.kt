/*
 * Shows one category's creation items in a scrolling list and keeps its highlight in step with a
 * shared CreationEditState. onViewCreated registers two LiveData observers, starts a fetch in the
 * view model's coroutine scope, then turns on the host's loading indicator. The fetch drops items
 * whose clientVer is above the installed version code, tags the rest with this category and
 * publishes them to items, or publishes a NetworkException's code to selectedIndex. Either
 * observer clears loading, and the items observer builds a fresh adapter and scrolls to the
 * current selection. The host activity is cast to CreationEditActivity unchecked.
 */
package com.cf.awevfx.ui.creation.editlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.widget.categorylistviewpage.listitem.BaseCategoryListItemFragment
import com.ixlador.network.exception.NetworkException
import app.binding.FragmentCreationEditListBinding
import com.cf.awevfx.model.creation.CreationItem
import com.cf.awevfx.model.creation.CreationItemList
import com.cf.awevfx.repository.api.NetworkApi
import com.cf.awevfx.ui.creation.CreationItemAdapter
import com.cf.awevfx.ui.creation.CreationSelectListener
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.creation.edit.CreationEditState
import app.json.JsonUtils
import kotlinx.coroutines.launch

/**
 * The selection state is read here and passed to each adapter. The callback is how a tap reaches
 * the owner, along with whether it was an unlock click.
 */
class CreationEditListFragment(
    private val creationEditSelectedMgr: CreationEditState,
    private val onSelectedCallback: (curSelected: CreationItem, isUnlockClick:Boolean) -> Unit
) :
    BaseCategoryListItemFragment<FragmentCreationEditListBinding>() {
    companion object {
        private const val DEFAULT_POSITION = 0

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreationEditListBinding =
        FragmentCreationEditListBinding::inflate

    /**
     * Scoped to this fragment, so each category page holds its own items and error code.
     */
    private val viewModel: CreationEditListViewModel by viewModels()

    private var adapter: CreationItemAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // The shared selection can change outside this page, so resuming refreshes the highlight.
        // Before the first load there is no adapter and nothing happens.
        adapter?.let {
            val current = creationEditSelectedMgr.item
            it.curCreationItem = current
            it.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the whole adapter, so state kept in the old one is lost.
        viewModel.items.observe(viewLifecycleOwner) { result ->
            (activity as CreationEditActivity).setLoading(false)

            val current = creationEditSelectedMgr.item
            this.adapter = CreationItemAdapter(
                object : CreationSelectListener {
                    override fun onItemSelected(
                        position: Int,
                        curSelected: CreationItem,
                        isUnlockClick: Boolean
                    ) {
                        val fragment = this@CreationEditListFragment
                        // The owner is told of the tap first, then the list scrolls the tapped row
                        // into view.
                        fragment.onSelectedCallback(curSelected, isUnlockClick)
                        fragment.viewBinding.b.scrollToItem(position)
                    }
                },
                result,
                current,
                -1
            )
            viewBinding.b.apply {
                applyLayoutManager()

                this@CreationEditListFragment.adapter?.let {
                    setAdapter(it)
                    creationEditSelectedMgr.item.let { selected ->
                        var index = -1
                        // The loop does not break, so the last match wins: ids 5, 7, 5 with 5
                        // selected give index 2. With no match, index stays -1 and no scroll
                        // happens.
                        for ((i, item) in it.options.withIndex()) {
                            if (item.id == selected.id) {
                                index = i
                            }
                        }
                        if (index != -1) {
                            this@CreationEditListFragment.viewBinding.b.scrollToItem(index)
                        }
                    }
                }
            }
        }
        viewModel.selectedIndex.observe(viewLifecycleOwner) { code ->
            val activity = activity as CreationEditActivity
            activity.setLoading(false)
        }
        val category = getCategory()
        viewModel.viewModelScope.launch {
            val result = NetworkApi.instance.getCutoutItemListByCategory(category.cid)
            if (result.isSuccess) {
                val json = result.getOrThrow().data
                val list = JsonUtils.fromJson<CreationItemList>(json, CreationItemList::class.java)!!.list
                // The cast is needed because iterator.remove below requires a mutable list.
                val all = list as ArrayList<CreationItem>
                // Drop items that need a newer app version than the installed one
                val versionCode = AppInfo.getVersionCode(BaseApplication.context)
                val iterator = all.iterator()
                while (iterator.hasNext()) {
                    val creationItem: CreationItem = iterator.next()
                    // Example: with installed version 120, an item with clientVer 121 is removed
                    // and one with 120 is kept.
                    if (creationItem.clientVer > versionCode) {
                        iterator.remove()
                    }
                }
                for (creationItem in all) {
                    creationItem.category = category
                }
                viewModel.items.value = all
            }
            // After a success this is null, so only a failed result can set the error code.
            val exception = result.exceptionOrNull()
            if (exception is NetworkException) {
                viewModel.selectedIndex.value = exception.code
            }
        }
        val activity = activity as CreationEditActivity
        // This is set after the fetch is launched, and it stays on until one of the observers
        // above receives a value.
        activity.setLoading(true)
    }
}
