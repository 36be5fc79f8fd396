/*
 * Shows image options as circles in a RecyclerView and outlines the chosen one. Binding the row at
 * selectedIndex selects it, and selecting moves the border from the previous holder and reports
 * the index and string to the listener. Holders and selection state are coupled, so each rebind
 * resets the border before selection is reapplied.
 */
package com.cf.awevfx.ui.transform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.dialog.ActionClickListener
import com.cf.awevfx.R
import de.hdodenhof.circleimageview.CircleImageView
import app.image.GlideUtils

class TransformOptionAdapter(
        private val onItemSelected: OnTransformActionListener,
        var options:List<String> = ArrayList(),
        var selectedIndex:Int = 0)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder currently showing the border; it is compared by identity, and a holder that is
     * rebound stops counting as selected until it is selected again.
     */
    private var selectedHolder:OptionViewHolder? = null

    /**
     * Each holder hands its clicks to ActionClickListener together with this adapter and itself.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val avatar: CircleImageView
        val selectBorder:ImageView
        init {
            avatar = itemView.requireViewById(R.id.civ_option)
            selectBorder = itemView.requireViewById(R.id.iv_select_border)
            itemView.setOnClickListener(ActionClickListener(this@TransformOptionAdapter,this,1))
        }
    }

    /**
     * Tapping the holder that already holds the border returns early, so the listener is not
     * called twice for it.
     */
    fun select(holder: OptionViewHolder,position: Int){
        if (holder == selectedHolder)
            return

        selectedIndex = position
        holder.selectBorder.visibility = View.VISIBLE
        // This is null before the first selection, so only the new border is shown then.
        selectedHolder?.selectBorder?.visibility = View.INVISIBLE
        selectedHolder = holder
        onItemSelected.onItemAction(selectedIndex,options[position])
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OptionViewHolder
        val cardOptions = options[position]
        // Recycled holders may still show an old border, so it is hidden and the holder stops
        // counting as selected. Without this, the identity check in select would skip a rebound
        // holder.
        viewHolder.selectBorder.visibility = View.INVISIBLE
        if (viewHolder == selectedHolder)
            selectedHolder = null
        GlideUtils.loadWithFadeCallback(cardOptions,viewHolder.avatar,ScaleState.FIT_CENTER)
        // With selectedIndex 2, each bind of position 2 calls select, so the listener fires again
        // on every rebind of that row.
        if (position == selectedIndex){
            select(viewHolder,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate: View = from.inflate(R.layout.option_list_item, parent, false)
        return OptionViewHolder(inflate)
    }
}
