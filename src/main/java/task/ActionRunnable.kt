/*
 * A single Runnable that picks one deferred action by taskType and casts target and argument to
 * the types that branch expects. The branches cover completing a camera future, delivering a font,
 * recording a snapped pager position, showing an ad on an activity, handing an OAID string to a
 * callback, and reporting an ad load failure.
 */
package task

import adresult.AdResult
import android.app.Activity
import android.graphics.Typeface
import android.view.View
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.AdError
import com.cf.awevfx.ui.transform.detailList.TransformPlayer
import com.cf.awevfx.widget.PagingScrollListener
import com.cf.ixlador.ocpa.oaid.OAIDHelper
import ad.loader.BaseAdLoader

class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as Camera2CameraControl).addCaptureRequestOptions(CaptureRequestOptions.Builder().build())
                .addListener({ (argument as CallbackToFutureAdapter.Completer<Any?>).set(null) }, Runnable::run)
            1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(
                argument as Typeface
            )
            2 -> {
                val engine = target as TransformPlayer
                val scrollListener = argument as PagingScrollListener
                engine.updateSnapItem()
                val snapView: View? = engine.pagerSnapHelper.findSnapView(engine.linearLayoutManager)
                // If no view is snapped, pos stays NO_POSITION and lastPosition keeps its previous
                // value.
                var pos = RecyclerView.NO_POSITION
                if (snapView != null) {
                    pos = engine.linearLayoutManager.getPosition(snapView)
                }
                if (pos != RecyclerView.NO_POSITION) {
                    scrollListener.lastPosition = pos
                }
            }
            3 -> (target as AdResult).show(argument as Activity)
            4 -> OAIDHelper.deliverOaid(
                target as (String) -> Unit,
                argument as String
            )
            else -> {
                val detail = target as BaseAdLoader
                val errorData = argument as AdError
                // The fixed code 10001 is passed together with the AdError's message.
                detail.loadFail(10001, errorData.message)
            }
        }
    }
}
