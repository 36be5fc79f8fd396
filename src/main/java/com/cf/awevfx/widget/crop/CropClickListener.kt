/*
 * Handles a click in one of two ways chosen by kind. Kind 0 crops the dialog's bitmap to the
 * overlay's crop box, saves it as a JPEG in the temp directory, passes the path to the bean's
 * callback and dismisses the dialog. Other kinds call performClick on a view holder's item view.
 */
package com.cf.awevfx.widget.crop

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.utils.BitmapUtils
import com.youth.banner.adapter.BannerAdapter
import storage.FilePaths
import java.util.UUID

/**
 * 点击监听：kind 为 0 时裁剪并保存图片，其余交给轮播适配器处理
 */
class CropClickListener(
    private val owner: Any, private val data: Any, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 crops the image for `CropImageDialog`. Every other kind runs the banner item's
        // own click (the adapter's `OnBannerListener`).
        when (kind) {
            0 -> {
                // These casts are unchecked, so a kind-0 listener built with any other owner or
                // data type throws ClassCastException on its first click.
                owner as CropImageDialog
                data as CropImageDialogBean
                
                // With no bitmap the block is skipped and outputPath stays null, but the callback
                // still runs and receives an empty string.
                val outputPath = owner.bitmap?.let {
                    // Each click gets a random file name, so repeated crops do not overwrite one
                    // another.
                    val fileName = UUID.randomUUID().toString()
                    // 导出路径
                    val path = "${FilePaths.tempDir}/$fileName.jpg"
                    val cropRect = owner.viewBinding.overlayView.getCropViewRect()
                    // 计算原图像相对于裁剪视图的缩放因子
                    val xScaleFactor = it.width.toFloat() / owner.viewBinding.overlayView.width
                    val yScaleFactor = it.height.toFloat() / owner.viewBinding.overlayView.height
                    // 根据缩放因子将裁剪框坐标映射到原图像尺寸坐标
                    var originalLeft = cropRect.left * xScaleFactor
                    var originalTop = cropRect.top * yScaleFactor
                    var originalCropWidth = (cropRect.right - cropRect.left) * xScaleFactor
                    var originalCropHeight = (cropRect.bottom - cropRect.top) * yScaleFactor
                    val originalRight = originalLeft + originalCropWidth
                    val originalBottom = originalTop + originalCropHeight
                    // For example, a mapped right edge of 2010 on a 2000 px bitmap falls back to
                    // the whole image instead of a partial crop.
                    if (originalRight > it.width || originalBottom > it.height || originalRight < 0 || originalBottom < 0) {
                        // 如果裁剪区域超出原图范围，改为使用整张图
                        originalCropWidth = it.width.toFloat()
                        originalCropHeight = it.height.toFloat()
                        originalLeft = 0F
                        originalTop = 0F
                    }
                    val croppedBitmap = Bitmap.createBitmap(
                        it,
                        originalLeft.toInt(),
                        originalTop.toInt(),
                        originalCropWidth.toInt(),
                        originalCropHeight.toInt()
                    )

                    // 保存裁剪后的 Bitmap 图像到文件
                    BitmapUtils.saveBitmap(croppedBitmap, path, Bitmap.CompressFormat.JPEG)
                    path // 返回导出路径
                }
                data.btnCommitClickCallback?.invoke(outputPath ?: "")

                // The dialog is dismissed only after the callback returns, so the callback runs
                // while the dialog is still shown.
                owner.dismiss()
            }

            else -> {
                (data as RecyclerView.ViewHolder).itemView.performClick()
            }
        }
    }

}
