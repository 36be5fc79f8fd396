/*
 * Binds a type card into the avatar card layout. It loads the card's preview image and fills the
 * two text fields from the card's title and subtitle.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarCardBinding
import app.util4.loadImage
import ui.list.BaseItemAdapter

class TypeCardAdapter : BaseItemAdapter<TypeCardItem, TypeCardAdapter.TypeCardViewHolder>() {

    class TypeCardViewHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun createViewHolder(
        inflater: LayoutInflater,
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return TypeCardViewHolder(AvatarCardBinding.inflate(inflater, parent, false))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        holder as TypeCardViewHolder
        item as TypeCardItem
        bindClickListeners(
            holder,
            item
        )
        with(holder.binding) {
            avatarImage.loadImage(
                item.data.cardData.previewImageUrl
            )

            // The title goes into descriptionText and the subtitle into nameText.
            descriptionText.text = item.data.cardData.title
            nameText.text = item.data.cardData.subTitle
        }
    }
}
