/*
 * Lists transform items in a RecyclerView for a detail screen. Every view type is built as a
 * TransformItemViewHolder that shares one activity-scoped TransformDetailListViewModel. Binding
 * and attach and detach events are passed to BaseTransformViewHolder, so every holder must be of
 * that type. Item clicks travel from the holder through a wrapper lambda to itemClickListener.
 */
package com.cf.awevfx.ui.transform.detailList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerBinding
import com.cf.awevfx.R
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.ui.transform.detailList.viewHolder.BaseTransformViewHolder
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformItemViewHolder
import java.util.ArrayList

class DetailListAdapter(private val hostActivity: AppCompatActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<BaseTransformData>()
    /**
     * Being scoped to the host activity, the same view model instance is shared by all holders and
     * by other users of that activity.
     */
    private val detailListVM by lazy { ViewModelProvider(hostActivity).get(TransformDetailListViewModel::class.java) }
    var itemClickListener: ((Int,BaseTransformData,View,View) -> Unit)? = null

    fun getItem(position:Int):BaseTransformData?{
        // Out-of-range or empty positions give null instead of an exception, which lets
        // onBindViewHolder and getItemViewType fall back safely.
        if (itemCount == 0 || position<0 || position >= itemCount)
            return null

        return items[position]
    }

    private fun getWPItemViewHolder(activity: AppCompatActivity, viewModel: TransformDetailListViewModel, inflater: LayoutInflater) :RecyclerView.ViewHolder{
        // The layout is inflated with no parent, so LayoutParams declared on its root are not
        // applied.
        val inflate = inflater.inflate(R.layout.transform_detail_list_item_video, null, false)
        val binding = PlayerBinding.bind(inflate)
        // The wrapper reads this.itemClickListener only when a click happens, so a listener
        // assigned after holders exist still receives clicks.
        val itemClickListener: (Int, BaseTransformData, View, View) -> Unit = { position:Int,itemData:BaseTransformData,view:View,viewHolder:View ->
            this.itemClickListener?.invoke(position,itemData,view,viewHolder)
        }
        return TransformItemViewHolder(activity,binding,viewModel,itemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item maps to view type 0.
        return getItem(position)?.contentType?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the holder showing whatever it was last bound to.
        if (item == null) return
        (holder as BaseTransformViewHolder).bindData(item,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(hostActivity)
        // Both branches create the same holder type, so contentType does not change the layout.
        return when(viewType){
            0 ->{
               getWPItemViewHolder(hostActivity,detailListVM,from)
            }else ->{
               getWPItemViewHolder(hostActivity,detailListVM,from)
           }
        }
    }

    /**
     * Tells the holder its view is on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as BaseTransformViewHolder).onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as BaseTransformViewHolder).onViewDetachedFromWindow()
    }



}
