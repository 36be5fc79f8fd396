/*
 * Passes the first picked item's realPath to successCallback. A null result, a null first item or
 * a cancel calls cancelCallback.
 */
package media.picker

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class ImageSelectCallback(
    val successCallback: ((String) -> Unit)? = null,
    val cancelCallback: (() -> Unit)? = null
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // If successCallback is null, the let yields null, so cancelCallback also runs.
        result?.get(0)?.let { localMedia ->
            successCallback?.invoke(localMedia.realPath)
        } ?: cancelCallback?.invoke()
    }

    override fun onCancel() {
        cancelCallback?.invoke()
    }

}
