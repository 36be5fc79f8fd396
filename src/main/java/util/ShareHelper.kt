/*
 * Prepares system shares: it picks a MIME type, turns a file into a URI the target app can read,
 * and asks the package manager whether any app handles the intent.
 */
package util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.ixlador.framework.base.BaseApplication
import java.io.File

/**
 * Helpers of the share sheet's system shares (QQ, QZone, Weibo, more): the MIME type of a share,
 * the file's URI for the target app, and the check that the target app is there.
 */
object ShareHelper {

    /** Share type 0 is an image, 1 a video. */
    @JvmStatic
    fun getMimeType(shareType: Int): String = if (shareType == 1) "video/*" else "image/*"

    /**
     * A content URI from the app's FileProvider, readable by targetPackage, on Android N and
     * later; a file URI before.
     */
    @JvmStatic
    fun getFileUri(file: File, targetPackage: String): Uri {
        val context = BaseApplication.context
        // Before N a plain file URI is returned and no grant is needed; from N on, passing file
        // URIs to other apps raises FileUriExposedException, which is why the provider path is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return Uri.fromFile(file)
        // The authority must match a FileProvider declared in the manifest; a file outside the
        // provider's configured paths makes getUriForFile throw IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        // The grant lets the named package read this URI even though the share intent itself
        // carries no grant flag.
        context.grantUriPermission(targetPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }

    /** Tells onResult whether some installed app can take the intent. */
    @JvmStatic
    fun checkShareTarget(context: Context, intent: Intent, onResult: (Boolean) -> Unit) {
        val targets = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // onResult is called synchronously, before checkShareTarget returns, and gets false when
        // no activity matches.
        onResult(targets.isNotEmpty())
    }
}
