/*
 * A Glide bitmap transformation that crops the centered square of the input and draws it as an
 * anti-aliased circle into a pooled bitmap. A fixed id is fed into the disk cache key.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleCropTransform : BitmapTransformation() {
    public override fun transform(pool: BitmapPool, toTransform: Bitmap,
                                  outWidth: Int, outHeight: Int): Bitmap {
        // The square's side is the shorter edge, and the offsets center it; for example, a 400x300
        // input gives size 300 at x=50, y=0. outWidth and outHeight are not used, so the output
        // size follows the input.
        val size = Math.min(toTransform.getWidth(), toTransform.getHeight())
        val x = (toTransform.getWidth() - size) / 2
        val y = (toTransform.getHeight() - size) / 2
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)

        val result: Bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        // The shader samples squared at canvas coordinates, which line up because both bitmaps are
        // size by size. A circle of radius size/2 centered at (r, r) keeps only the inscribed
        // disk.
        paint.setShader(BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        paint.setAntiAlias(true)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        return result
    }

    /**
     * The transform id is fed to the digest, so the disk cache key tells this transform apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The id bytes are UTF-8 encoded, and this fixed string is all the digest receives.
        messageDigest.update("app.transform.CircleCropTransform".toByteArray(Charsets.UTF_8))
    }
}
