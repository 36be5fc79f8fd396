package app.image

import android.annotation.SuppressLint
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.bumptech.glide.request.RequestOptions

/**
 * The options are mutated in place and the same instance returned, so the return value of each
 * builder call can be ignored.
 */
@SuppressLint("CheckResult")
fun RequestOptions.applyScaleState(scaleState: ScaleState): RequestOptions {
    // NONE and any other state leave the options unchanged.
    if (scaleState == ScaleState.CROP_CENTER) {
        this.t(
            DownsampleStrategy.c,
            i_2()
        )
    } else if (scaleState == ScaleState.FIT_CENTER) {
        this.t(
            DownsampleStrategy.a,
            o_2()
        ).y = true
    }
    return this
}
