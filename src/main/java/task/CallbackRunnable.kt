/*
 * A Runnable that picks one deferred callback by taskType: camera, observable, list scroll, data
 * reporting or ad failure. It casts target and argument per branch. Type 2 works together with
 * ActionRunnable type 2: it first aligns the player's list with the view model's current position,
 * then posts the follow-up that reads the snapped position back into the scroll listener.
 */
package task

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.Observable
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.bytedance.msdk.api.AdError
import com.cf.awevfx.ui.transform.detailList.TransformPlayer
import com.cf.awevfx.widget.PagingScrollListener
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.cf.easypay.OCPAReport
import com.cf.ixlador.ocpa.bean.OcpaResponseBean
import app.json2.DataReportParams
import ad.loader.BaseAdLoader

class CallbackRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as Camera2CameraControl).addCaptureRequestOptions(CaptureRequestOptions.Builder().build())
                .addListener({ (argument as CallbackToFutureAdapter.Completer<Any?>).set(null) }, Runnable::run)
            // The constant observable's value is read synchronously with get() and pushed to the
            // observer.
            1 -> (argument as Observable.Observer<Any?>).onNewData(
                (target as ConstantObservable<*>).fetchData().get()
            )
            
            2 -> {
                val engine = target as TransformPlayer
                val scrollListener = argument as PagingScrollListener
                // currentPosition must hold a value; value!! throws NullPointerException when it
                // is null.
                val requiredPosition = engine.detailListVM.currentPosition.value!!.toInt()
                // The list scrolls only when the positions differ. For example, first visible 3
                // and required 5 scrolls to 5, while equal values skip the jump.
                if (engine.linearLayoutManager.findFirstVisibleItemPosition() != requiredPosition) {
                    engine.binding.recyclerView.scrollToPosition(requiredPosition)
                }
                // Posting defers the snap lookup to a later run on the recycler view's message
                // queue, after this scroll request.
                engine.binding.recyclerView.post(
                    ActionRunnable(
                        engine,
                        scrollListener,
                        2
                    )
                )
            }
            3 -> CFDataReporterSDK.dispatchReportUserInfo(target as CFDataReporterSDK, argument as DataReportParams)
            4 -> OCPAReport.deliverResponse(target as (OcpaResponseBean) -> Unit, argument as OcpaResponseBean)
            else -> {
                val listener = target as BaseAdLoader
                val errorData = argument as AdError
                listener.loadFail(10001, errorData.message)
            }
        }
    }
}
