/*
 * Extension helpers that load images with Glide and reach a view holder's context, resources and
 * host activity through its item view.
 */
package app.util4

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cf.awevfx.R

fun ImageView.loadImage(url: String) {
    // The same placeholder color is shown while the image loads and when loading fails.
    Glide.with(context)
        .applyDefaultRequestOptions(
            RequestOptions().placeholder(R.color.common_bg_image)
                .error(R.color.common_bg_image))
        .load(url)
        .into(this)
}

fun RecyclerView.ViewHolder.getActivity(): FragmentActivity {
    // Throws NullPointerException when the context chain holds no FragmentActivity.
    return itemView.context.getActivity()!!
}

fun RecyclerView.ViewHolder.getContext(): Context {
    return itemView.context
}

fun RecyclerView.ViewHolder.getResources(): Resources {
    return itemView.resources
}
