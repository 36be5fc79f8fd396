/*
 * Holds the loading row's inflated layout and adds no binding logic.
 */
package app.home.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding

class LoadingViewHolder(loadingBinding: LoadingBinding) : RecyclerView.ViewHolder(loadingBinding.root) {
}
