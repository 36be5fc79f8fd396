/*
 * Writes bitmaps to files and resizes them to an exact target size by scaling and then
 * center-cropping. saveBitmap removes any existing file at the path, makes sure the parent
 * directory exists, creates a fresh file and streams the compressed image into it. Each failed
 * step makes it return false rather than throw. scaleAndCrop first works out the size that covers
 * the target while keeping the source aspect ratio, reaches that size in one or more scaling
 * passes, then cuts out the centered target rectangle.
 */
package com.ixlador.framework.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

/**
 * Desc    : 关于【图片】的工具类
 */
class BitmapUtils {
    companion object BitmapHelper {
        /**
         * 保存bitmap
         *
         * @param src
         * @param filePath
         * @param format   保存的图片格式
         * @param recycle  是否释放原图片
         */
        fun saveBitmap(
            src: Bitmap,
            filePath: String,
            format: Bitmap.CompressFormat,
            recycle: Boolean = false
        ): Boolean {
            var success = false
            // A null or whitespace-only path leaves file null, which later blocks saving.
            val file = if (isBlank(filePath)) null else File(filePath)
            if (!isBitmapEmpty(src)) {
                var canSave = true
                // An existing file must be deleted first; if the delete fails, nothing is written.
                if (file != null && (!file.exists() || file.delete())) {
                    val parent = file?.parentFile
                    // The parent must already be a directory or be created by mkdirs, together
                    // with any missing ancestors.
                    val isDirExist = if (parent != null && parent.exists()) parent.isDirectory
                    else parent != null && parent.mkdirs()
                    if (isDirExist) {
                        try {
                            // createNewFile returns false if the file was recreated in the
                            // meantime, which also blocks the write.
                            canSave = file!!.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            canSave = false
                        }
                    } else canSave = false
                } else canSave = false
                if (canSave) {
                    try {
                        val os = BufferedOutputStream(
                            FileOutputStream(file),
                            65536
                        )
                        // use closes the stream even if compress throws; the result is compress's
                        // own success flag, at quality 100.
                        success = os.use { src.compress(format, 100, it) }
                        // The source is recycled only after the compress call returns, so a
                        // failure to open the stream leaves it intact.
                        if (recycle && !src.isRecycled) {
                            src.recycle()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return success
        }

        fun isBitmapEmpty(bitmap: Bitmap?): Boolean {
            return bitmap == null || bitmap.width == 0 || bitmap.height == 0
        }

        /**
         * True for null, for an empty string and for strings made only of whitespace characters.
         */
        fun isBlank(s: String?): Boolean {
            if (s == null) {
                return true
            }

            val length: Int = s.length
            for (offset in 0 until length) {
                if (!Character.isWhitespace(s[offset])) {
                    return false
                }
            }
            return true
        }

        /**
         * 缩放裁剪图片
         * @param srcBitmap 原 Bitmap
         * @param width 要的宽
         * @param height 要的高
         */
        @JvmStatic
        fun scaleAndCrop(srcBitmap: Bitmap, width: Int, height: Int): Bitmap {
            // Example: source 1000x500, target 200x200. The target ratio 1 is not above the source
            // ratio 2, so height drives the result: finalWidth = 1000*200/500 = 400 and
            // finalHeight = 200.
            val desiredRatio = width.toFloat() / height
            val srcRatio = srcBitmap.width.toFloat() / srcBitmap.height
            val finalWidth =
                if (desiredRatio > srcRatio) width
                else srcBitmap.width * height / srcBitmap.height
            val finalHeight =
                if (desiredRatio > srcRatio) srcBitmap.height * width / srcBitmap.width
                else height
            var tempBitmap = srcBitmap
            // 缩放至符合 宽高比例
            while (tempBitmap.width != finalWidth || tempBitmap.height != finalHeight) {
                val xScale = finalWidth.toFloat() / tempBitmap.width
                val yScale = finalHeight.toFloat() / tempBitmap.height
                // Taking the larger factor makes both sides reach at least the final size.
                val scale = max(xScale, yScale)
                // Enlarging is done in one pass straight to the final size, then the loop ends.
                if (scale > 1) {
                    // 放大缩小失败则不管
                    val temp = if (isBitmapEmpty(tempBitmap)) null
                    else Bitmap.createScaledBitmap(tempBitmap, finalWidth, finalHeight, true)
                    tempBitmap = temp ?: tempBitmap
                    break
                }
                val tempMatrix = Matrix()
                var scaleCap = false
                var tempScale = scale
                // A reduction is applied at most by half per pass, and the loop repeats while
                // capped. In the 1000x500 example, 0.4 becomes 0.5 (500x250), then 0.8 gives
                // 400x200.
                if (tempScale < 0.5) {
                    tempScale = 0.5f
                    scaleCap = true
                }
                tempMatrix.setScale(tempScale, tempScale)
                tempBitmap = Bitmap.createBitmap(
                    tempBitmap,
                    0,
                    0,
                    tempBitmap.width,
                    tempBitmap.height,
                    tempMatrix,
                    true
                )
                if (!scaleCap) break
            }
            // The crop runs only when both sides reach the target. In the example it takes the
            // 200x200 area at x 100..300, y 0..200.
            if (width <= tempBitmap.width && height <= tempBitmap.height) {
                val startX: Int = (tempBitmap.width - width) / 2
                val startY: Int = (tempBitmap.height - height) / 2
                val rect = Rect(
                    startX,
                    startY,
                    startX + width,
                    startY + height
                )
                tempBitmap = Bitmap.createBitmap(
                    tempBitmap,
                    rect.left,
                    rect.top,
                    rect.width(),
                    rect.height()
                )
            }
            return tempBitmap
        }
    }
}
