/*
 * Applies a ScaleState to RequestOptions in place: CROP_CENTER adds centerCrop, FIT_CENTER adds
 * fitCenter, and any other state changes nothing.
 */
package app.image

import android.annotation.SuppressLint
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.request.RequestOptions

@SuppressLint("CheckResult")
fun RequestOptions.applyScaleState(scaleState: ScaleState): RequestOptions {
    if (scaleState == ScaleState.CROP_CENTER) {
        this.centerCrop()
    } else if (scaleState == ScaleState.FIT_CENTER) {
        this.fitCenter()
    }
    return this
}
