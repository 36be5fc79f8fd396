/*
 * Shows the image at cropData.imageUrl in a dialog with a crop overlay and a list of aspect
 * ratios. After the image container is first laid out, a coroutine loads the full-size bitmap with
 * Glide and fits a panel to the container height or the screen width, keeping the image ratio. It
 * then sizes topPanel on the main thread, sets the crop rect to the whole panel and shows the
 * bitmap. A chosen list position becomes a width/height factor for the overlay. cropData must be
 * set before initView runs, or nothing is loaded and no listeners are attached.
 */
package com.cf.awevfx.widget.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnNextLayout
import com.ixlador.framework.dialog.ContentDialog
import com.ixlador.framework.utils.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.cf.awevfx.R
import app.binding.CropBinding
import app.image.GlideUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CropImageDialog(val ctx: Context) : ContentDialog(ctx) {

    var cropData: CropImageDialogBean? = null
    /**
     * Written from the background coroutine and stays null if the Glide load fails.
     */
    var bitmap: Bitmap? = null

    /**
     * Inflated once and shared, so createContentView and initView return the same root.
     */
    val viewBinding by lazy {
        val inflateView: CropBinding = CropBinding.bind(
            LayoutInflater.from(ctx).inflate(R.layout.activity_crop, null)
        )
        inflateView
    }

    /**
     * Width-to-height factors passed to setCropScaleW; the negative value is what turns the crop
     * grid on.
     */
    val scaleMax = -1.0F
    val scale1To1 = 1.0F
    val scale1To2 = 0.5F
    val scale4To3 = 4.0F / 3.0F
    val scale3To4 = 3.0F / 4.0F
    val scale16To9 = 16.0F / 9.0F
    val scale9To16 = 9.0F / 16.0F

    override fun createContentView(): View = viewBinding.root

    override fun initView() {
        setContentView(viewBinding.root)
        viewBinding.imageView.setOnClickListener { dismiss() }
        // Waits for layout so rlCropImageParent.height is measured rather than zero.
        viewBinding.rlCropImageParent.doOnNextLayout { v ->
            cropData?.let {
                // FutureTarget.get blocks until the load finishes, so it runs in a coroutine off
                // the main thread.
                GlobalScope.launch {
                    val options = GlideUtils.defaultOptions()
                        .fitCenter()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    val futureTarget = Glide.with(context).asBitmap().load(it.imageUrl).apply(options).submit()
                    bitmap = try {
                        futureTarget.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // The params are only mutated here; they are applied on the main thread below.
                    val topLayoutParams = viewBinding.topPanel.layoutParams
                    bitmap?.let { bitmap ->
                        val screenWidth = context.resources.displayMetrics.widthPixels
                        val bottomHeight = viewBinding.rlCropImageParent.height
                        // Example: a 1000x500 bitmap gives whScale 2.0; with a height of 800 the
                        // width is 1600, which is wider than a 1080 screen, so the panel becomes
                        // 1080x540.
                        val whScale = 1.0F * bitmap.width / bitmap.height
                        topLayoutParams.height = bottomHeight
                        topLayoutParams.width = (bottomHeight * whScale).toInt()
                        if (topLayoutParams.width > screenWidth) {
                            topLayoutParams.width = screenWidth
                            topLayoutParams.height = (screenWidth / whScale).toInt()
                        }
                        ThreadUtils.runOnMainThread {
                            viewBinding.topPanel.layoutParams = topLayoutParams
                            // The crop rect starts as the whole panel, in panel coordinates.
                            viewBinding.overlayView.setCropViewRect(
                                RectF(
                                    0.0F,
                                    0.0F,
                                    topLayoutParams.width * 1.0F,
                                    topLayoutParams.height * 1.0F
                                )
                            )
                            viewBinding.maskImage.scaleType = ImageView.ScaleType.FIT_CENTER
                            viewBinding.maskImage.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
        cropData?.run {

            // Confirm crops the loaded bitmap, saves it and hands its path to btnCommitClickCallback.
            viewBinding.toolbar.setOnClickListener(CropClickListener(this@CropImageDialog, this, 0))

            viewBinding.cropOptions.setOnItemSelected(object : CropChangeListener {
                override fun onPositionChanged(position: Int) {
                    // Example: position 3 gives 4/3 ≈ 1.333. Any position outside CropItemType
                    // falls back to scaleMax.
                    val factor = when {
                        position == CropItemType.MAX.value -> scaleMax
                        position == CropItemType.SCALE_1_1.value -> scale1To1
                        position == CropItemType.SCALE_1_2.value -> scale1To2
                        position == CropItemType.SCALE_4_3.value -> scale4To3
                        position == CropItemType.SCALE_3_4.value -> scale3To4
                        position == CropItemType.SCALE_16_9.value -> scale16To9
                        position == CropItemType.SCALE_9_16.value -> scale9To16
                        else -> scaleMax
                    }.toFloat()
                    viewBinding.overlayView.setCropScaleW(factor)
                    // The grid is shown only for the scaleMax choice.
                    viewBinding.overlayView.setShowCropGrid(factor == scaleMax)
                }
            })
        }
    }
}
