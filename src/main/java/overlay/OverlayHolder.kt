/*
 * Adds a full-size loading overlay to a parent view the first time it is shown, and afterwards
 * only toggles its visibility.
 */
package overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.binding2.LoadingDialogBinding

class OverlayHolder {
    @JvmField
    var binding: LoadingDialogBinding? = null
    fun show(parent: ViewGroup) {
        if (binding == null) {
            binding = LoadingDialogBinding.inflate(LayoutInflater.from(parent.context)).also {
                // The listener is empty, but it makes the overlay clickable, so the overlay
                // swallows taps meant for the views beneath it.
                it.root.setOnClickListener {
                    // Intentional no-op.
                }
                parent.addView(it.root, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        }
        binding?.root?.visibility = View.VISIBLE
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
    }
}
