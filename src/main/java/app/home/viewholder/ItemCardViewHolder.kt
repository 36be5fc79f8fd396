/*
 * Sets up an item card holder once, at construction: its nested list gets a vertical
 * LinearLayoutManager and the card background is made transparent.
 */
package app.home.viewholder

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import com.cf.awevfx.widget.fullscreenviewpager.FullScreenViewPagerAdapter

class ItemCardViewHolder(itemCardBinding: ItemCardBinding, viewPagerAdapter: FullScreenViewPagerAdapter) :
    RecyclerView.ViewHolder(itemCardBinding.root) {

    var binding = itemCardBinding

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

        binding.cardView.setCardBackgroundColor(Color.TRANSPARENT)
    }
}
