package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.c
import com.bumptech.glide.load.resource.bitmap.f_2
import com.bumptech.glide.load.resource.bitmap.y
import com.bumptech.glide.load.resource.bitmap.z_2
import java.security.MessageDigest

/**
 * All four corners share a single radius, given in pixels of the transformed bitmap.
 */
class RoundedCorners(radii: Int) : f_2() {
    private val radiusTopLeft: Int
    private val radiusTopRight: Int
    private val radiusBottomRight: Int
    private val radiusBottomLeft: Int
    /**
     * @param radii 统一的圆角半径
     */
    init {
        radiusTopLeft = radii
        radiusTopRight = radii
        radiusBottomRight = radii
        radiusBottomLeft = radii
    }

    override fun c(
        pool: c,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // The radii are passed in the order top-left, top-right, bottom-left, bottom-right.
        return z_2.g(
            pool,
            toTransform,
            y(
                radiusTopLeft.toFloat(),
                radiusTopRight.toFloat(),
                radiusBottomLeft.toFloat(),
                radiusBottomRight.toFloat()
            )
        )
    }

    /**
     * Nothing is written to the cache key, so instances with different radii produce the same key
     * and may share cached results.
     */
    override fun b(messageDigest: MessageDigest) {}

}
