package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * All four corners share a single radius, given in pixels of the transformed bitmap.
 */
class RoundedCorners(radii: Int) : BitmapTransformation() {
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

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // The radii are passed in the order top-left, top-right, bottom-right, bottom-left.
        return TransformationUtils.roundedCorners(
            pool,
            toTransform,
            radiusTopLeft.toFloat(),
            radiusTopRight.toFloat(),
            radiusBottomRight.toFloat(),
            radiusBottomLeft.toFloat()
        )
    }

    /**
     * The class id and all four radii are written to the cache key, so instances with different radii
     * produce different keys.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.RoundedCorners".toByteArray(Charsets.UTF_8))
        messageDigest.update(
            ByteBuffer.allocate(16)
                .putInt(radiusTopLeft)
                .putInt(radiusTopRight)
                .putInt(radiusBottomRight)
                .putInt(radiusBottomLeft)
                .array()
        )
    }

}
