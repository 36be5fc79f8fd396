/*
 * Sends the dialog's file through the system chooser, but only for type 1 and only when a path
 * exists. Afterwards it reports the result to the dialog.
 */
package menu

import android.content.Intent
import android.view.View
import com.cf.awevfx.sdk.share.ShareBottomDialog
import util.ShareHelper
import java.io.File

/**
 * The share sheet's "more" button (type 1): hands the dialog's file to the system share chooser.
 */
class ShareMenuClickListener(private val dialog: ShareBottomDialog, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type != 1) return
        val sharePath = dialog.sharePath ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = ShareHelper.getMimeType(dialog.shareType)
            putExtra(Intent.EXTRA_STREAM, ShareHelper.getFileUri(File(sharePath), "android"))
            // The read grant lets the chosen app open the content URI carried in the stream extra.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets the chooser start even when ctx is not an activity.
        val chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialog.ctx.startActivity(chooser)
        dialog.reportResult()
    }
}
