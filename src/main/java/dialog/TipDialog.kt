/*
 * Inflates the tip layout from the activity and writes the text once at construction. It then
 * wraps the view in a popup sized to its content, which the caller shows and dismisses.
 */
package dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import binding.RewardAdTipBinding

/**
 * A one-line tip shown in a popup window over the activity; the caller places it with
 * popupWindow.showAtLocation and closes it with popupWindow.dismiss.
 */
class TipDialog(activity: Activity, text: String) {
    val binding: RewardAdTipBinding = RewardAdTipBinding.inflate(activity.layoutInflater)

    val popupWindow: PopupWindow = PopupWindow(
        binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        binding.tipText.text = text
    }
}
