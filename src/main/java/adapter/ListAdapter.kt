/*
 * The adapter backs a RecyclerView with a list of ListItem rows plus one trailing row for the load
 * state, so the count is always the number of items plus one. Each row class is registered with a
 * delegate in MutableTypes. A row's view type is the index of its class's registration, and that
 * same index later picks the delegate that creates, binds and recycles its holder. setItems
 * replaces the list wholesale, addItems appends with a range insert, and setLoadState refreshes
 * only the last row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.multitype.DelegateNotFoundException
import com.ixlador.framework.base.list.multitype.ItemIdProvider
import com.ixlador.framework.base.list.multitype.MutableTypes
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.base.list.multitype.Type
import item.ItemType
import paging.LoadMoreAdapter
import ui.list.ListItem

/**
 * The adapter of FrameworkRecyclerView: the items, then the load-state row ([ItemType]). Each
 * row is drawn by the delegate registered for its class (or a superclass).
 */
open class ListAdapter : LoadMoreAdapter<RecyclerView.ViewHolder>() {
    private val types = MutableTypes()
    private val items = mutableListOf<ListItem<*>>()
    /**
     * A single row object is reused for the load state. Its first field holds the state last
     * passed to setLoadState, and it always sits at position items.size.
     */
    private val loadStateItem = ItemType()

    fun register(clazz: Class<*>, delegate: PlayerCallback) {
        // The id provider returns the adapter position, so ids follow the position rather than the
        // identity of the item.
        types.register(Type(clazz, delegate, ItemIdProvider<Any?> { position, _ -> position }))
    }

    fun setItems(list: List<ListItem<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<ListItem<*>>) {
        val start = items.size
        items.addAll(list)
        // The inserted range starts at the old size. For example, with 10 rows and 5 new ones,
        // positions 10 to 14 are reported and the load-state row moves from 10 to 15.
        notifyItemRangeInserted(start, list.size)
    }

    override fun setLoadState(state: Int) {
        super.setLoadState(state)
        loadStateItem.first = state
        // The load-state row sits at index items.size, just after the last item, so only that row
        // is rebound.
        notifyItemChanged(items.size)
    }

    /**
     * Position items.size maps to the load-state row, and any other out-of-range position gives
     * null, which the callers below dereference with !!.
     */
    fun getItem(position: Int): ListItem<*>? = if (position == items.size) loadStateItem else items.getOrNull(position)

    override fun getItemCount(): Int = items.size + 1

    /**
     * A class with no registration throws DelegateNotFoundException rather than getting a default
     * type. The index returned here is what onCreateViewHolder, onBindViewHolder and
     * onViewRecycled use to look up the delegate.
     */
    override fun getItemViewType(position: Int): Int {
        val clazz = getItem(position)!!.javaClass
        val index = types.indexOf(clazz)
        if (index == -1) {
            throw DelegateNotFoundException(clazz)
        }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return types.getType<Any?>(viewType).delegate.createViewHolder(LayoutInflater.from(parent.context), parent.context, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)!!
        val delegate = types.getType<Any?>(holder.itemViewType).delegate
        delegate.bindViewHolder(holder, item)
        // applyFullSpan runs only after the bind, and only for rows whose isFullSpan is true.
        if (item.isFullSpan()) {
            delegate.applyFullSpan(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Recycling goes to the delegate chosen by the holder's view type, which is the same
        // delegate that created the holder.
        types.getType<Any?>(holder.itemViewType).delegate.onViewRecycled(holder)
    }
}
